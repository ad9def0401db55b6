package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/** An NPC's quest: its Task rows and the gold it gives once they are all done. */
public final class Quest {
   /** Its Task rows. */
   public final Vector tasks = new Vector();
   public short reward;
   public boolean done;

   /** Layout: short reward, byte task count, then each Task in Task.readFrom's layout. */
   public static final Quest read(DataInputStream in) throws IOException {
      Quest quest = new Quest();
      quest.reward = in.readShort();
      for (int n = in.readByte(); n > 0; n--) {
         Task task = new Task(quest);
         task.readFrom(in);
         quest.tasks.addElement(task);
      }
      return quest;
   }

   /** Called as one of its tasks completes; when all are done the reward is paid, once. */
   public final void complete() {
      if (!done && allDone()) {
         done = true;
         Config.gold += reward;
      }
   }

   public final boolean allDone() {
      for (int i = 0; i < tasks.size(); i++) {
         if (!((Task) tasks.elementAt(i)).done) {
            return false;
         }
      }
      return true;
   }
}
