package unnamed;

/** A text of the game's texts ("help." + id) in a box over its owner; the right soft key closes it. */
public final class NpcDialog extends BaseScreen {
   private final Slot text;

   public NpcDialog(int id) {
      text = new Slot(Config.get("help." + id));
      setBounds(Config.centerX - 100, Config.centerY - 100, 200, 200);
   }

   public final void draw(Painter p) {
      ColorPalette.drawFrame(p, x, y, width, height);
      p.drawSlot(text, x + 6, y + 6, width - 12, height - 12);
   }
}
