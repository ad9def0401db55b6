package unnamed;

/**
 * The market screen's own list: the rewards bag in mode 4, else what the shop holds. mode 1 sells,
 * 4 picks up or discards rewards, 5 hands items to the shop or bank.
 */
public final class TabBar extends ListPanel {
   public int mode;
   /** The list has an entry to move right from. */
   public boolean hasItems;
   private final Bag list;

   public TabBar(Target owner, int rows, int columns, byte screen, int mode) {
      super(owner, rows, columns, null);
      this.mode = mode;
      list = mode == 4 ? Game.bag : Game.shop.items;
      hasItems = list.size > 0;
   }

   int count() {
      return list.size;
   }

   Item itemAt(int i) {
      return (Item) list.get(i);
   }

   public final void draw(Painter p) {
      hasItems = list.size > 0;
      super.draw(p);
   }
}
