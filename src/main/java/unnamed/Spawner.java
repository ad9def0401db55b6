package unnamed;

public final class Spawner extends Target {
   public static Battlefield currentMap;
   public int round;
   public int flags;
   public int phase;

   public static final void begin(int groupId) {
   }

   public static final void add(int id, int level) {
   }

   public final void triggerUltimate(boolean on) {
   }
}
