package unnamed;

/** The map's shop menu: up/down pick a market screen, fire opens it over the map. */
public final class ShopDialog extends BaseScreen {
   private static final String[] labels = {"商店", "拍卖行", "奖励品", "银行"};
   /** Each entry's MarketScreen screen and TabBar mode: sell, hand to the auction, rewards, hand to the bank. */
   private static final byte[] screens = {1, 2, 4, 5};
   private static final byte[] modes = {1, 5, 4, 5};
   private int selected;

   public ShopDialog() {
      setBounds(Config.centerX - 50, Config.centerY - 2 * Util.lineHeight - 6, 100, 4 * Util.lineHeight + 12);
   }

   public final void update() {
      super.update();
      if (Input.isPressed(256 | 512)) {
         selected = Util.cycle(selected, 4, Input.isPressed(512) ? 1 : 0);
      } else if (Input.isPressed(16384)) {
         close();
         new MarketScreen(screens[selected], modes[selected]).open(owner);
      }
   }

   public final void draw(Painter p) {
      ColorPalette.drawFrame(p, x, y, width, height);
      for (int i = 0; i < 4; i++) {
         p.drawString(labels[i], Config.centerX, y + 6 + i * Util.lineHeight, 17, i == selected ? 0xFFFF00 : 0xFFFFFF);
      }
   }
}
