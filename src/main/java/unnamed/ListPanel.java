package unnamed;

public final class ListPanel extends Target implements Stat {
   public Interactive listener;

   public ListPanel(Target owner, int a, int b, Layout[] slots) {
   }

   public final Layout selectedSlot() {
      return null;
   }

   public final int selectedIndex() {
      return 0;
   }

   public final int getMaxValue() {
      return 0;
   }

   public final int getValue() {
      return 0;
   }
}
