package unnamed;

/** Counts frames down. */
public final class Timer {
   private int left;

   /** Runs for n frames, unless it is running already. */
   public final void start(int n) {
      if (left <= 0) {
         left = n;
      }
   }

   public final void stop() {
      left = 0;
   }

   /** One frame; true on the frame it runs out. */
   public final boolean step() {
      return left > 0 && --left == 0;
   }
}
