package unnamed;

/** The centre of the view on the map, kept inside the map's width and height. */
public final class Camera {
   public int width;
   public int height;
   private int x;
   private int y;

   public final void follow(Actor a) {
      x = Math.max(Config.centerX, Math.min(a.getX(), width - Config.centerX));
      y = Math.max(Config.centerY, Math.min(a.getY(), height - Config.centerY));
   }

   public final int getX() {
      return x;
   }

   public final int getY() {
      return y;
   }
}
