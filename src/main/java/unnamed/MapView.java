package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * One map of the maps file (Input.mapPath): per map a short length, then byte columns, byte rows,
 * the cells (tile subtypes of the tile table), short gold, byte n and n shorts of monster ids,
 * byte group, byte min level, byte max level, byte n and n NPCs {short id, short sprite record,
 * short column, short row}. A tile entry's type is its kind (0 floor, 1 blocked, 2 exit), its
 * frames the image id (/map/<id>.png) and the frame in it.
 */
public final class MapView extends Scene {
   public int gold;
   public SpawnTable spawnTable = new SpawnTable();
   public final Vector actors = new Vector();
   public int id;
   private int columns;
   private int rows;
   private int tileW;
   private int tileH;
   /** Each cell's entry in the tile table. */
   private byte[] cells;
   private FrameTable tiles;
   private Image[] images;
   private Camera camera;
   private Actor player;
   private boolean onExit;

   public static final MapView create(int id, Camera camera, FrameTable tiles) {
      MapView m = new MapView();
      m.id = id;
      m.camera = camera;
      m.tiles = tiles;
      m.tileW = tiles.entries[0].width;
      m.tileH = tiles.entries[0].height;
      m.images = new Image[tiles.entries.length];
      for (int i = 0; i < m.images.length; i++) {
         m.images[i] = Util.loadImage(Util.resourceId((byte) 0, tiles.entries[i].frames[0] + "", (byte) 0));
      }
      try {
         DataInputStream in = Util.openStream(Util.readResource(Input.mapPath, true));
         for (int i = 0; i < id; i++) {
            in.skipBytes(in.readShort());
         }
         in.readShort();
         m.columns = in.readByte();
         m.rows = in.readByte();
         m.cells = new byte[m.columns * m.rows];
         for (int i = 0; i < m.cells.length; i++) {
            m.cells[i] = (byte) tiles.indexOfSubtype(in.readByte());
         }
         m.gold = in.readShort();
         if ((Config.goldTaken & 1 << id) != 0) {
            m.gold = 0;
         }
         SpawnTable s = m.spawnTable;
         int n = in.readByte();
         if (n > 0) {
            s.ids = new int[n];
         }
         for (int i = 0; i < n; i++) {
            s.ids[i] = in.readShort();
         }
         s.groupId = in.readByte();
         s.minLevel = in.readByte();
         s.maxLevel = in.readByte();
         for (n = in.readByte(); n > 0; n--) {
            Npc npc = new Npc(in.readShort(), Game.spriteLibrary.getActor(in.readShort()));
            npc.sprite.setPosition(in.readShort() * m.tileW + m.tileW / 2, (in.readShort() + 1) * m.tileH);
            m.actors.addElement(npc);
         }
      } catch (IOException e) {
         throw new RuntimeException(e.toString());
      }
      camera.width = m.columns * m.tileW;
      camera.height = m.rows * m.tileH;
      return m;
   }

   /** The kind of the tile at (x, y); outside the map is blocked. */
   private final int kind(int x, int y) {
      if (x < 0 || y < 0 || x >= columns * tileW || y >= rows * tileH) {
         return 1;
      }
      return tiles.entries[cells[y / tileH * columns + x / tileW]].type;
   }

   /** Whether a blocked tile lies under the 12x8 box at the feet of f. */
   public final boolean isBlocked(Frame f) {
      for (int i = 0; i < 4; i++) {
         if (kind(f.getX() - 6 + (i & 1) * 11, f.getY() - 1 - (i >> 1) * 7) == 1) {
            return true;
         }
      }
      return false;
   }

   /** Opens the world map when f has just stepped onto an exit tile. */
   public final boolean checkExit(Frame f) {
      // The map runs again, so no world map covers it any more.
      visible = true;
      Input.world.readPage(f);
      boolean on = kind(f.getX(), f.getY() - 1) == 2;
      boolean entered = on && !onExit;
      onExit = on;
      if (entered) {
         new MapScreen(id).open(Target.manager.mainScreen);
      }
      return entered;
   }

   public final void clear() {
      actors.removeAllElements();
      player = null;
   }

   public final void bindPlayer(Actor player) {
      this.player = player;
   }

   public final String getTitle() {
      return Config.get("map." + id);
   }

   /** The tiles in view around the camera, the NPCs (a frame round the highlighted) and the hero. */
   public final void paint(Painter painter) {
      if (!visible) {
         return;
      }
      int ox = Config.centerX - camera.getX();
      int oy = Config.centerY - camera.getY();
      painter.g.translate(ox, oy);
      int c0 = Math.max(0, -ox / tileW);
      int r0 = Math.max(0, -oy / tileH);
      int c1 = Math.min(columns, c0 + Config.screenWidth / tileW + 2);
      int r1 = Math.min(rows, r0 + Config.screenHeight / tileH + 2);
      for (int r = r0; r < r1; r++) {
         for (int c = c0; c < c1; c++) {
            int t = cells[r * columns + c];
            painter.drawImage(images[t], c * tileW, r * tileH, tileW, tileH, 0, tiles.entries[t].frames[1], 20);
         }
      }
      Input.world.drawPages(painter);
      for (int i = 0; i <= actors.size(); i++) {
         Actor a = i < actors.size() ? (Actor) actors.elementAt(i) : player;
         Sprite s = a.sprite;
         s.draw(painter);
         if (a.mode == 0) {
            painter.setColor(0xFFFF00);
            painter.drawRect(s.getX(0) - 1, s.getY(0) - 1, s.getWidth(0) + 1, s.getHeight(0) + 1);
         }
      }
      painter.g.translate(-ox, -oy);
   }
}
