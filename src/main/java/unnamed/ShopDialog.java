package unnamed;

public final class ShopDialog extends BaseScreen {
}
