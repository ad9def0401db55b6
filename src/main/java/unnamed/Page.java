package unnamed;

public final class Page extends Item2 {
   public boolean showPopup;
   public boolean popupShown;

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
