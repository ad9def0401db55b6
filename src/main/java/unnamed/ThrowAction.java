package unnamed;

/** Acting on an NPC: its deliveries complete and one of the selected item goes to the quests that collect it. */
public final class ThrowAction {
   private final Npc npc;

   public ThrowAction(Npc npc) {
      this.npc = npc;
   }

   /** slot is the inventory slot of the item handed over, or -1 for none. */
   public final void perform(int slot) {
      boolean acted = npc.deliver();
      Item item = slot >= 0 ? Game.inventory.slotAt(slot).item : null;
      if (item != null && Input.world.onEvent(item.id + "|1")) {
         Game.inventory.removeItem(slot, 1);
         acted = true;
      }
      if (!acted) {
         Input.world.showMessage(npc.id, "talk");
      }
   }
}
