package unnamed;

public final class Timer {
   public final void start(int rounds) {
   }

   public final void stop() {
   }
}
