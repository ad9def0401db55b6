package unnamed;

public final class Popup extends BaseScreen {
   public Popup(String text) {
   }

   public Popup(Target owner, Item item) {
   }

   public Popup(Page page, boolean b) {
   }

   public Popup(Target owner, String text) {
   }

   public Popup(Target owner, String text, String[] options) {
   }
}
