package unnamed;

/** A timed thing bound to a combatant: its mode lasts until the timer runs out. */
public class Sprite2 {
   public byte state;
   public int x;
   public int y;
   /** Frames a mode set by refresh lasts. */
   public int delay;
   public int power;
   public int effectId;
   public int type;
   public final Timer timer = new Timer();
   public Combatant owner;

   /** One frame: when the timer runs out the mode goes back to 0. */
   public void update() {
      if (timer.step()) {
         state = 0;
      }
   }

   /** Starts the timer over delay frames. */
   public void refresh() {
      timer.start(delay);
   }

   public final void attach(Combatant owner) {
      this.owner = owner;
   }

   public final void setMode(byte mode) {
      state = mode;
   }
}
