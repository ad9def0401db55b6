package unnamed;

public final class CardSlot extends Target {
   public CardSlot(Target owner, Page page, int a, int index) {
   }

   public final Page getPage() {
      return null;
   }
}
