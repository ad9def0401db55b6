package unnamed;

public final class ItemDialog extends BaseScreen {
   public ItemDialog(int gold) {
   }
}
