package unnamed;

/** The gold lying on the map: fire takes it, the right soft key leaves it there. */
public final class ItemDialog extends BaseScreen {
   private final int gold;
   private MapView map;

   public ItemDialog(int gold) {
      this.gold = gold;
      setBounds(Config.centerX - 80, Config.centerY - 30, 160, 60);
   }

   public final void prepare(Scene scene) {
      map = (MapView) scene;
   }

   public final void update() {
      super.update();
      if (Input.isPressed(16384)) {
         Config.gold += gold;
         map.gold = 0;
         Config.goldTaken |= 1 << map.id;
         close();
      }
   }

   public final void draw(Painter p) {
      ColorPalette.drawFrame(p, x, y, width, height);
      p.drawString("发现金币 " + gold, Config.centerX, y + 8, 17, 0xFFFF00);
      p.drawString("确定拾取", Config.centerX, y + height - 6, 33, 0xFFFFFF);
   }
}
