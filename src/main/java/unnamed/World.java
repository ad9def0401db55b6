package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

public final class World {
   public static Player player;
   /** The active quests. */
   public static final Vector quests = new Vector();

   private static LevelInfo[] levels;
   /** Every quest's tasks, in order. */
   private static final Vector tasks = new Vector();
   private static final Vector pages = new Vector();

   /**
    * Reads the levels: short n, then per level byte marker, byte stage type, short start x,
    * short start y, short map, byte n and n paths {byte level, byte path animation}.
    */
   public static final void load(String path) {
      try {
         DataInputStream in = Util.openStream(Util.readResource(path, true));
         levels = new LevelInfo[in.readShort()];
         for (int i = 0; i < levels.length; i++) {
            LevelInfo l = levels[i] = new LevelInfo();
            l.markerAnimation = in.readByte();
            l.stageType = in.readByte();
            l.startX = in.readShort();
            l.startY = in.readShort();
            l.nextLevel = in.readShort();
            l.mapPaths = new byte[in.readByte()][2];
            for (int p = 0; p < l.mapPaths.length; p++) {
               in.readFully(l.mapPaths[p]);
            }
         }
      } catch (IOException e) {
         throw new RuntimeException(e.toString());
      }
   }

   public static final LevelInfo getLevel(int id) {
      return levels[id];
   }

   /** The NPC with that id on the current map, or one standing for it elsewhere (its tasks are kept by id). */
   public final Actor npcById(int id) {
      for (int i = 0; i < GameScreen.sprites.size(); i++) {
         Npc npc = (Npc) GameScreen.sprites.elementAt(i);
         if (npc.id == id) {
            return npc;
         }
      }
      return new Npc(id, new Actor());
   }

   /** Opens the text "key.id" over the top screen. */
   public final void showMessage(int id, String key) {
      new Popup(Config.get(key + "." + id)).open(Target.manager.top());
   }

   /** The page is taken off the map. */
   public final void hidePage(Dialog page) {
      pages.removeElement(page);
   }

   /** The page lies on the map, to be read where its bounds are. */
   public final void showPage(Dialog page) {
      pages.addElement(page);
   }

   /** Reads a page the hero stands on: its text opens at the page's x, y and its task is done. */
   public final void readPage(Frame hero) {
      for (int i = 0; i < pages.size(); i++) {
         Dialog page = (Dialog) pages.elementAt(i);
         Bounds b = page.bounds;
         if (Util.overlaps(b.x, b.y, b.width, b.height, hero.getX(), hero.getY() - 1, 1, 1)) {
            Popup popup = new Popup(page.row.text);
            popup.setPosition(page.x, page.y);
            popup.open(Target.manager.top());
            ((Task) page.row).onEvent(null);
            return;
         }
      }
   }

   /** The pages on the map, in map coordinates. */
   public final void drawPages(Painter painter) {
      painter.setColor(0xFFFFFF);
      for (int i = 0; i < pages.size(); i++) {
         Bounds b = ((Dialog) pages.elementAt(i)).bounds;
         painter.fillRect(b.x, b.y, b.width, b.height);
      }
   }

   /** Quest data: short count, then each Quest.read. */
   public static final void loadQuests(String path) {
      try {
         DataInputStream in = Util.openStream(Util.readResource(path, true));
         for (int n = in.readShort(); n > 0; n--) {
            Quest quest = Quest.read(in);
            quests.addElement(quest);
            for (int t = 0; t < quest.tasks.size(); t++) {
               tasks.addElement(quest.tasks.elementAt(t));
            }
         }
      } catch (IOException e) {
         throw new RuntimeException(e.toString());
      }
   }

   /** Resets every task, or activates every task. */
   public final void startQuests(boolean reset) {
      for (int i = 0; i < tasks.size(); i++) {
         if (reset) {
            task(i).reset();
         } else {
            task(i).activate();
         }
      }
   }

   /**
    * Hands an event to the open tasks of its kind: "id|amount" to collect (type 1), an int[] of
    * beaten monster ids to kill (type 2) tasks. True when a task wants it.
    */
   public final boolean onEvent(Object event) {
      int type = event instanceof String ? 1 : 2;
      String id = type == 1 ? Util.split((String) event, '|')[0] : null;
      boolean wanted = false;
      for (int i = 0; i < tasks.size(); i++) {
         Task task = task(i);
         if (task.type == type && !task.done) {
            wanted |= type == 2 || id.equals(String.valueOf(task.id));
            task.onEvent(event);
         }
      }
      return wanted;
   }

   public static final void writeTasks(DataOutputStream out) throws IOException {
      for (int i = 0; i < tasks.size(); i++) {
         task(i).writeTo(out);
      }
   }

   /** Reads what writeTasks wrote; a quest whose tasks are all done is done. */
   public static final void readTasks(DataInputStream in) throws IOException {
      for (int i = 0; i < tasks.size(); i++) {
         task(i).readState(in);
      }
      for (int i = 0; i < quests.size(); i++) {
         Quest quest = (Quest) quests.elementAt(i);
         quest.done = quest.allDone();
      }
   }

   private static final Task task(int i) {
      return (Task) tasks.elementAt(i);
   }
}
