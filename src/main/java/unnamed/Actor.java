package unnamed;

/**
 * A walker on the map: a library sprite whose sequences 0-3 stand facing down, up, left, right
 * and 4-7 walk that way. Its position is the sprite's, at its feet.
 */
public class Actor {
   private static final int STEP = 4;
   private static final byte[] DX = {0, 0, -STEP, STEP};
   private static final byte[] DY = {STEP, -STEP, 0, 0};
   public static boolean sceneActive;
   public boolean active;
   public Sprite sprite;
   public byte behavior;
   public int spriteIndex;
   public UnitData data;
   public String name = "";
   /** 0 highlighted, -1 not. */
   public byte mode = -1;
   public boolean movable;
   private byte direction;
   private boolean walking;

   public final void setMode(byte mode) {
      this.mode = mode;
   }

   /** Turns to dir (0 down, 1 up, 2 left, 3 right) and takes a step that way. */
   public final void move(byte dir) {
      if (dir != direction || !walking) {
         sprite.setFrame(4 + dir);
      }
      direction = dir;
      walking = true;
      sprite.setPosition(getX() + DX[dir], getY() + DY[dir]);
   }

   /** Takes the last step back. */
   public final void undoMove() {
      sprite.setPosition(getX() - DX[direction], getY() - DY[direction]);
   }

   public final void idle() {
      if (walking) {
         walking = false;
         sprite.setFrame(direction);
      }
   }

   public final int getX() {
      return sprite.getX();
   }

   public final int getY() {
      return sprite.getY();
   }

   public final void setMovable(boolean movable) {
      this.movable = movable;
   }

   public final void setSprite(Sprite s) {
      sprite = s;
   }

   public final String getName() {
      return name;
   }
}
