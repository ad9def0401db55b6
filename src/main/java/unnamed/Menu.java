/*
 * ListPanel.setMenu clears it, then the selected item's apply fills it; draw shows nothing while
 * empty.
 */
package unnamed;

/** The selected item's name and value in a small box. */
public final class Menu {
   Item item;

   public final void draw(Painter p) {
      if (item == null) {
         return;
      }
      int x = Config.centerX - 60, y = Config.screenHeight - 90;
      ColorPalette.drawFrame(p, x, y, 120, 2 * Util.lineHeight + 8);
      p.drawString(item.name, x + 6, y + 4, 0, 0xFFFFFF);
      // The value goes one text line under the name.
      item.drawNumbers(p, 0, 0, x + 6, y + 4 + Util.lineHeight);
   }

   public final void clear() {
      item = null;
   }

   public final Item getItem() {
      return item;
   }
}
