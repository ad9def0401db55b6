package unnamed;

/** Something drawn at a position that plays numbered frames. */
public abstract class Frame {
   public int originX;
   public int originY;

   public void setPosition(int x, int y) {
      originX = x;
      originY = y;
   }

   public final int getX() {
      return originX;
   }

   public final int getY() {
      return originY;
   }

   /** Selects frame sequence n and plays it from its start. */
   public abstract void setFrame(int n);

   /** Plays the current sequence again from its start. */
   public abstract void reset();

   public abstract void draw(Painter painter);
}
