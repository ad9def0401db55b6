package unnamed;

public final class Camera {
   public final void follow(Actor a) {
   }

   public final int getX() {
      return 0;
   }

   public final int getY() {
      return 0;
   }
}
