package unnamed;

public final class TabBar extends Target implements Stat {
   public int mode;
   public boolean hit;

   public TabBar(Target owner, int a, int b, byte screen, int mode) {
   }

   public final int getMaxValue() {
      return 0;
   }

   public final int getValue() {
      return 0;
   }
}
