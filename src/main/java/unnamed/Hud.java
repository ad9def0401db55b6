package unnamed;

public final class Hud {
   public final int getSelection() {
      return 0;
   }
}
