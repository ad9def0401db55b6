package unnamed;

/** A map character with an id, made from a library actor. */
public final class Npc extends Actor {
   public int id;

   public Npc(int id, Actor from) {
      this.id = id;
      name = Config.get("npc." + id);
      active = true;
      behavior = from.behavior;
      movable = from.movable;
      sprite = from.sprite;
   }

   public final void addTask(Task t) {
   }

   public final void removeTask(Task t) {
   }
}
