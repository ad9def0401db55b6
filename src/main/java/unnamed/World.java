package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class World {
   public static Player player;
   /** The active quests. */
   public static final Vector quests = new Vector();

   private static LevelInfo[] levels;

   /**
    * Reads the levels: short n, then per level byte marker, byte stage type, short start x,
    * short start y, short map, byte n and n paths {byte level, byte path animation}.
    */
   public static final void load(String path) {
      try {
         DataInputStream in = Util.openStream(Util.readResource(path, true));
         levels = new LevelInfo[in.readShort()];
         for (int i = 0; i < levels.length; i++) {
            LevelInfo l = levels[i] = new LevelInfo();
            l.markerAnimation = in.readByte();
            l.stageType = in.readByte();
            l.startX = in.readShort();
            l.startY = in.readShort();
            l.nextLevel = in.readShort();
            l.mapPaths = new byte[in.readByte()][2];
            for (int p = 0; p < l.mapPaths.length; p++) {
               in.readFully(l.mapPaths[p]);
            }
         }
      } catch (IOException e) {
         throw new RuntimeException(e.toString());
      }
   }

   public static final LevelInfo getLevel(int id) {
      return levels[id];
   }

   /** The NPC with that id on the current map, or null. */
   public final Actor npcById(int id) {
      for (int i = 0; i < GameScreen.sprites.size(); i++) {
         Npc npc = (Npc) GameScreen.sprites.elementAt(i);
         if (npc.id == id) {
            return npc;
         }
      }
      return null;
   }

   public final void showMessage(int id, String key) {
   }

   public final void openPage(Dialog page) {
   }

   public final void showPage(Dialog page) {
   }
}
