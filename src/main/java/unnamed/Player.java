package unnamed;

public final class Player {
   public Actor actor;
   public boolean moving;

   public final void moveTo(int x, int y) {
   }
}
