package unnamed;

/** Base of every UI object: bounds, focus, the layout box and the frame hooks. */
public class Target {
   /** The one screen manager. */
   public static Manager manager;
   public int x;
   public int y;
   public int width;
   public int height;
   public int left;
   public boolean focused;
   public boolean active;
   public Menu menu;
   public Layout layout = new Layout();

   /** Called when the manager makes this the main screen. */
   public void init() {
   }

   /** Called when the manager replaces this main screen. */
   public void dispose() {
   }

   public void update() {
   }

   public void draw(Painter painter) {
   }

   public void setFocus(boolean focus) {
      focused = focus;
   }

   public void setActive(boolean on) {
      active = on;
   }

   public void setPosition(int x, int y) {
      this.x = x;
      this.y = y;
   }

   public void setBounds(int x, int y, int width, int height) {
      setPosition(x, y);
      this.width = width;
      this.height = height;
   }

   public int getY() {
      return y;
   }

   public int getWidth() {
      return width;
   }

   public int getHeight() {
      return height;
   }

   public void setMenu(Menu menu) {
      this.menu = menu;
   }

   /** A reply from a dialog opened by this object. */
   public void onEvent(byte source, int data) {
   }

   /** Moves this panel's selection to the entry at (x, y). */
   public void onPointer(int x, int y) {
   }
}
