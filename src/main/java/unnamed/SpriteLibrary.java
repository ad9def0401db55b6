package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Holds raw per-sprite records and builds Sprite or Actor objects from them on request. Images are
 * cached by image id and animations by file id.
 */
public final class SpriteLibrary extends DataLibrary {
  // The sprite library stores animation data in memory.
  private Image[] images;
  private final Hashtable entryCache = new Hashtable();

  public static final SpriteLibrary loadFromResource(String resourceName) {
    return fromBytes(Util.readResource(resourceName, false));
  }

  public static final SpriteLibrary fromBytes(byte[] data) {
    SpriteLibrary sl = new SpriteLibrary();
    sl.parse(data);
    return sl;
  }

  public final void parse(byte[] data) {
    // Parse region of memory and get properties. No image data yet.
    try {
      // With null data the arrays stay unset.
      if (data == null) {
        return;
      }

      ByteArrayInputStream bais = new ByteArrayInputStream(data);
      DataInputStream dis = new DataInputStream(bais);

      // Read library data.
      short spritesCount = dis.readShort();
      short imagesCount = dis.readShort();
      images = new Image[imagesCount];

      // Initialize arrays to hold sprite data.
      offsets = new int[spritesCount];
      int[] dataLengths = new int[spritesCount];
      entries = new byte[spritesCount][];

      // Read sprite start bytes and data lengths.
      for (int i = 0; i < spritesCount; i++) {
        offsets[i] = dis.readShort();
        dataLengths[i] = dis.readShort();
      }

      // Read sprite data.
      for (int i = 0; i < spritesCount; i++) {
        // Records are read one after another by length; offsets are not used here.
        entries[i] = new byte[dataLengths[i]];
        dis.read(entries[i], 0, dataLengths[i]);
      }
    }
    catch (IOException e) {
      e.printStackTrace();
    }
  }

  public final Sprite getSprite(int index) {
    return (Sprite) readEntry(index, false);
  }

  public final Actor getActor(int index) {
    return (Actor) readEntry(index, true);
  }

  /**
   * Record layout, in this order: category byte, animation file id short, image id short, layer
   * byte, nine property bytes, and a bounds flag with eight optional bytes. A state byte comes
   * next, and actor records add a behavior byte and a movable flag. readImageIndex relies on the
   * same leading fields.
   */
  private final Object readEntry(int index, boolean readActor) {
    try {
      // Sprites
      Sprite sprite = new Sprite();
      DataInputStream dis = openEntry(index);

      // Sprite properties.
      sprite.category = dis.readByte();
      short spriteFilename = dis.readShort();
      short imageID = dis.readShort();

      // Find the image and load it if it is not cached yet.
      if (images[imageID] == null) {
        String imageFile = Util.resourceId((byte) 3, imageID + "", (byte) 0);
        images[imageID] = Util.loadImage(imageFile);
      }

      // Try to get the sprite data. Load the file if non-existent.
      Image image = images[imageID];
      String spriteFileKey = spriteFilename + "";
      // Animations are keyed by file id as a string, so sprites naming the same file share one
      // Animation.
      Object spriteObj = entryCache.get(spriteFileKey);
      if (spriteObj == null) {
        String spriteFile = Util.resourceId((byte) 3, spriteFilename + "", (byte) 2);
        entryCache.put(spriteFileKey, new Animation(spriteFile, image));
      }

      // Sprite and properties.
      sprite.attach((Animation) entryCache.get(spriteFileKey));
      sprite.image = image;
      sprite.layer = dis.readByte();

      sprite.setProperty((byte) 0, dis.readByte());
      sprite.setProperty((byte) 1, dis.readByte());
      sprite.setProperty((byte) 2, dis.readByte());
      sprite.setProperty((byte) 3, dis.readByte());
      sprite.setProperty((byte) 4, dis.readByte());
      sprite.setProperty((byte) 5, dis.readByte());
      sprite.setProperty((byte) 6, dis.readByte());
      sprite.setProperty((byte) 7, dis.readByte());
      sprite.setProperty((byte) 8, dis.readByte());

      // Bounds.
      boolean hasBounds = dis.readBoolean();
      if (hasBounds) {
        byte[] bounds = new byte[8];
        bounds[0] = dis.readByte();
        bounds[1] = dis.readByte();
        bounds[2] = dis.readByte();
        bounds[3] = dis.readByte();
        bounds[4] = dis.readByte();
        bounds[5] = dis.readByte();
        bounds[6] = dis.readByte();
        bounds[7] = dis.readByte();
        sprite.bounds = bounds;
      }

      sprite.state = dis.readByte();

      // Start first animation cycle.
      sprite.setFrame(0);

      // Load actor if needed.
      if (!readActor) {
        return sprite;
      }

      // Actor (sprite + actor properties).
      Actor actor = new Actor();
      actor.behavior = dis.readByte();
      actor.setMovable(dis.readBoolean());
      actor.setSprite(sprite);
      return actor;
    }
    catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Drops every cached animation and every image except the one the player's sprite uses. With no
   * player, or when its image index can't be read, all images go.
   */
  public final void releaseUnused() {
    // Clear sprite data.
    entryCache.clear();

    // Find the current image being used.
    int currentImage = -1;

    if (World.player != null) {
      currentImage = readImageIndex(World.player.actor.spriteIndex);
    }

    for (int i = 0; i < images.length; i++) {
      if (currentImage != -1 && currentImage == i) {
        continue;
      }

      images[i] = null;
    }
  }

  private final int readImageIndex(int spriteIndex) {
    // Parse region of memory and get image index.
    try {
      DataInputStream dis = openEntry(spriteIndex);
      dis.readByte();
      // Skips the category and animation file id to reach the image id, so this must match
      // readEntry's layout.
      dis.readShort();
      return dis.readShort();
    }
    catch (IOException e) {
      e.printStackTrace();
      return -1;
    }
  }
}
