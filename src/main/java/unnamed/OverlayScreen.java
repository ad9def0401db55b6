package unnamed;

public final class OverlayScreen extends BaseScreen {
}
