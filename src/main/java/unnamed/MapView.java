package unnamed;

import java.util.Vector;

public final class MapView extends Scene {
   public int gold;
   public SpawnTable spawnTable = new SpawnTable();
   public final Vector actors = new Vector();

   public static final MapView create(int id, Camera camera, FrameTable tiles) {
      return new MapView();
   }

   public final boolean isBlocked(Frame f) {
      return false;
   }

   public final boolean checkExit(Frame f) {
      return false;
   }

   public final void clear() {
   }

   public final void bindPlayer(Actor player) {
   }

   public final String getTitle() {
      return "";
   }

   public final void paint(Painter painter) {
   }
}
