package unnamed;

/** A line of a list. */
public class Row {
   public int span;
   public int kind;
   public String text;

   public void draw(Painter painter, int x, int y) {
      painter.drawString(text, x, y, 0);
   }
}
