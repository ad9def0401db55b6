package unnamed;

import java.util.Hashtable;
import java.util.Vector;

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

   /** The delivery tasks waiting at each NPC id, so they outlast the map's NPC objects. */
   private static final Hashtable tasks = new Hashtable();

   private final Vector tasks() {
      Vector list = (Vector) tasks.get(new Integer(id));
      if (list == null) {
         tasks.put(new Integer(id), list = new Vector());
      }
      return list;
   }

   public final void addTask(Task t) {
      if (!tasks().contains(t)) {
         tasks().addElement(t);
      }
   }

   public final void removeTask(Task t) {
      tasks().removeElement(t);
   }

   /** Completes the deliveries waiting here; false when there are none. */
   public final boolean deliver() {
      Task[] list = new Task[tasks().size()];
      tasks().copyInto(list);
      for (int i = 0; i < list.length; i++) {
         list[i].onEvent(null);
      }
      return list.length > 0;
   }
}
