package unnamed;

/**
 * A sprite from the sprite library playing a shared Animation, and an entry of the tile frame
 * table (type, size, subtype and frames).
 */
public class Sprite extends ImageSprite {
   public byte category;
   public byte layer;
   public byte state;
   public byte type;
   public int width;
   public int height;
   public int subtype;
   public final short[] frames = new short[2];
   public byte[] bounds;
   public final byte[] properties = new byte[9];

   /** Plays anim's sequences over its image, with a position and frame of its own. */
   public final void attach(Animation anim) {
      sequences = anim.sequences;
      image = anim.image;
   }

   public final void setProperty(byte index, byte value) {
      properties[index] = value;
   }
}
