package unnamed;

/** The shop or bank: keeps what the player hands it. */
public final class Shop {
   public final Bag items = new Bag();

   /** Keeps one of item as an item of its own. */
   public final void sell(Item item) {
      Item own = item.copy();
      if (own.maxStack > 0)
         own.count = 1;
      items.add(own);
   }
}
