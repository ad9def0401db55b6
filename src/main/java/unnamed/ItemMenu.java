package unnamed;

/** A list of skills or items over the battle menu; fire hands the chosen one to the BattleScreen. */
public final class ItemMenu extends Target implements Stat {
   private static final int CELL = 20;
   private final Target owner;
   private final int rows;
   private final int gap;
   private Bag list;
   private int index;
   private int top;

   /** rows entries show at a time, gap pixels apart. */
   public ItemMenu(Target owner, int rows, int gap) {
      this.owner = owner;
      this.rows = rows;
      this.gap = gap;
      int h = rows * (CELL + gap) + gap;
      setBounds(Config.centerX - 78, Config.screenHeight - 34 - h, 156, h);
   }

   public final void setList(Bag list) {
      this.list = list;
   }

   public final void setIndex(int index) {
      this.index = Math.min(index, list.size - 1);
      top = 0;
      move(0);
   }

   /** Moves the selection by step within the list and scrolls it into view. */
   private final void move(int step) {
      if (index + step >= 0 && index + step < list.size) {
         index += step;
      }
      if (index < top) {
         top = index;
      } else if (index >= top + rows) {
         top = index - rows + 1;
      }
   }

   public final void update() {
      if (Input.isPressed(20480)) {
         ((BattleScreen) owner).select((Item2) list.get(index), index);
      } else if (Input.isPressed(1280)) {
         move(-1);
      } else if (Input.isPressed(2560)) {
         move(1);
      }
   }

   public final void draw(Painter g) {
      ColorPalette.drawFrame(g, x, y, width, height);
      for (int i = top; i < list.size && i < top + rows; i++) {
         int cy = y + gap + (i - top) * (CELL + gap);
         Item2 item = (Item2) list.get(i);
         if (i == index) {
            g.fillRect(ColorPalette.highlight, width, x + 2, cy, width - 10, CELL);
         }
         item.drawIcon(g, x + 4, cy, CELL);
         g.drawString(item.name, x + CELL + 8, cy + CELL / 2, 6, 0xFFFFFF);
         item.drawNumbers(g, i, 10, x + width - 10, cy + CELL / 2);
      }
   }

   /** The last index: the scroll bar's range. */
   public final int getMaxValue() {
      return list.size - 1;
   }

   public final int getValue() {
      return index;
   }
}
