package unnamed;

/**
 * A grid of items, rows x columns of it visible: up/down step the selection, which the menu shows,
 * and fire tells the listener. Its cursor shows while Item.hovered says it has the selection.
 */
public class ListPanel extends Target implements Stat {
   public Interactive listener;
   private final Layout[] slots;
   private final int rows;
   private final int columns;
   private int selected;
   private int first;

   public ListPanel(Target owner, int rows, int columns, Layout[] slots) {
      this.rows = rows;
      this.columns = columns;
      this.slots = slots;
   }

   int count() {
      return slots.length;
   }

   Item itemAt(int i) {
      return slots[i].item;
   }

   public final Layout selectedSlot() {
      return slots[selected];
   }

   public final int selectedIndex() {
      return selected;
   }

   public final void update() {
      if (Input.isPressed(256 | 512)) {
         selected = Util.cycle(selected, count(), Input.isPressed(512) ? 1 : 0);
         if (slots == Game.inventory.slots) {
            Input.hud.selection = selected;
         }
         int row = selected / columns;
         first = Math.min(row, Math.max(first, row - rows + 1));
      } else if (listener != null && Input.isPressed(16384)) {
         listener.onConfirm();
      }
      setMenu(menu);
   }

   /** Also puts the selected item into menu. */
   public final void setMenu(Menu menu) {
      super.setMenu(menu);
      menu.clear();
      if (selected < count() && itemAt(selected) != null) {
         itemAt(selected).apply(this);
      }
   }

   /** Selects the visible entry nearest to (px, py). */
   public final void onPointer(int px, int py) {
      int c = Math.max(0, Math.min(columns - 1, (px - x) * columns / (width - 6)));
      int r = Math.max(0, Math.min(rows - 1, (py - y) * rows / height));
      selected = Math.max(0, Math.min(count() - 1, (first + r) * columns + c));
   }

   /** The last first row. */
   public final int getMaxValue() {
      return Math.max(0, (count() + columns - 1) / columns - rows);
   }

   /** The first visible row. */
   public final int getValue() {
      return first;
   }

   public void draw(Painter p) {
      int cw = (width - 6) / columns, ch = height / rows;
      for (int i = first * columns; i < count() && i < (first + rows) * columns; i++) {
         int cx = x + i % columns * cw, cy = y + (i / columns - first) * ch;
         p.setColor(i == selected && Item.hovered == (this instanceof TabBar) ? 0xFFFF00 : ColorPalette.highlight);
         p.drawRect(cx + 1, cy + 1, cw - 3, ch - 3);
         if (itemAt(i) != null) {
            itemAt(i).drawIcon(p, cx + (cw - Layout.cellSize) / 2, cy + (ch - Layout.cellSize) / 2, Layout.cellSize);
         }
      }
   }
}
