package unnamed;

public final class World {
   public static Player player;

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
