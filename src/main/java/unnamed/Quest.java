package unnamed;

public final class Quest {
   public final void complete() {
   }
}
