package unnamed;

public final class ItemMenu extends Target implements Stat {
   public ItemMenu(Target owner, int a, int b) {
   }

   public final void setList(Bag list) {
   }

   public final void setIndex(int index) {
   }

   public final int getMaxValue() {
      return 0;
   }

   public final int getValue() {
      return 0;
   }
}
