package unnamed;

/**
 * A screen or dialog over an owner. Left and right go to onLeftKey/onRightKey, and the right soft
 * key calls close, which shows the owner again.
 */
public class BaseScreen extends Target {
   public boolean menuVisible;
   /** Where the screen leads when it is done. */
   public Target nextScreen;
   public Target owner;

   public void update() {
      if (Input.isPressed(8192)) {
         close();
         return;
      }
      if (Input.isPressed(1024)) {
         onLeftKey(x, y);
      } else if (Input.isPressed(2048)) {
         onRightKey(x, y);
      }
      menuVisible = menu != null && menu.getItem() != null;
   }

   /** Opens this over owner. */
   public void open(Target owner) {
      manager.open(this, owner);
   }

   /** Closes this and shows the owner again. */
   public void close() {
      manager.remove(this);
   }

   /** A dialog was opened over this screen. */
   public void onHide() {
   }

   /** This screen is on top again. */
   public void onResume() {
      setActive(true);
   }

   /** Called as this opens over the map scene. */
   public void prepare(Scene scene) {
   }

   public boolean onLeftKey(int x, int y) {
      return false;
   }

   public boolean onRightKey(int x, int y) {
      return false;
   }
}
