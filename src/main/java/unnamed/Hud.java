package unnamed;

/** The map's selection: the inventory slot chosen last in the bag, or -1. */
public final class Hud {
   public int selection = -1;

   public final int getSelection() {
      return selection;
   }
}
