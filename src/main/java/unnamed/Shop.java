package unnamed;

/** The shop or bank: keeps what the player hands it. */
public final class Shop {
   public final Bag items = new Bag();

   public final void sell(Item item) {
      items.add(item);
   }
}
