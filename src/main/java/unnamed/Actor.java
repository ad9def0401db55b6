package unnamed;

public class Actor {
   public static boolean sceneActive;
   public boolean active;
   public Sprite sprite;
   public byte behavior;
   public int spriteIndex;
   public UnitData hero;

   public final void setMode(byte mode) {
   }

   public final void setDirection(byte dir) {
   }

   public final void undoMove() {
   }

   public final void idle() {
   }

   public final int getX() {
      return 0;
   }

   public final int getY() {
      return 0;
   }

   public final void setMovable(boolean movable) {
   }

   public final void setSprite(Sprite s) {
      sprite = s;
   }

   public final String getName() {
      return "";
   }
}
