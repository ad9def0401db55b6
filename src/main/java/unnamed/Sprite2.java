package unnamed;

public class Sprite2 {
   public byte state;
   public int x;
   public int y;
   public int delay;
   public int power;
   public int effectId;
   public int type;
   public final Timer timer = new Timer();

   public void update() {
   }

   public void refresh() {
   }

   public final void attach(Combatant owner) {
   }

   public final void setMode(byte mode) {
   }
}
