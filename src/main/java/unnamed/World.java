package unnamed;

import java.util.Vector;

public final class World {
   public static Player player;
   /** The active quests. */
   public static final Vector quests = new Vector();

   public static final LevelInfo getLevel(int id) {
      return null;
   }

   public final Actor npcById(int id) {
      return null;
   }

   public final void showMessage(int id, String key) {
   }

   public final void openPage(Dialog page) {
   }

   public final void showPage(Dialog page) {
   }
}
