package unnamed;

public final class UsableItem extends Item2 {
   public Skill skill;
   public int type;

   public final byte getMaxStack() {
      return 0;
   }

   public final byte getCurrentStack() {
      return 0;
   }

   public final int drawNumbers(Painter painter, int contextId, int alignment, int x, int y) {
      return 0;
   }

   public final boolean apply(Target target) {
      return false;
   }
}
