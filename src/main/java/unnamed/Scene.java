/*
 * Holds a visible flag, true from the start, which setVisible sets.
 */
package unnamed;

public class Scene {
   public boolean visible = true;

   public final void setVisible(boolean on) {
      visible = on;
   }
}
