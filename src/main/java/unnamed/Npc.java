package unnamed;

public final class Npc extends Actor {
   public final void addTask(Task t) {
   }

   public final void removeTask(Task t) {
   }
}
