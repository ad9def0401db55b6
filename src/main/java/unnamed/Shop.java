package unnamed;

public final class Shop {
   public final void sell(Item item) {
   }
}
