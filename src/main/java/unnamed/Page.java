package unnamed;

/** A page of the book: its text is name (and slot); showPopup when it has a popup with its whole text. */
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
