package unnamed;

public final class Skill extends Item2 {
   public byte kind;
   public short targetType;

   public final int getMagicType() {
      return 0;
   }

   public final int getMeleeType() {
      return 0;
   }

   public final int getTargetMode() {
      return 0;
   }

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
