package unnamed;

public final class Menu {
   public final void draw(Painter p) {
   }

   public final void clear() {
   }

   public final Item getItem() {
      return null;
   }
}
