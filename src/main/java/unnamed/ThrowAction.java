package unnamed;

public final class ThrowAction {
   public ThrowAction(Npc npc) {
   }

   public final void perform(int selection) {
   }
}
