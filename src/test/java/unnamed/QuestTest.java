/*
 * Checks quest progress and its persistence. play() starts a new game with an empty inventory and
 * resets every quest's done flag between the startQuests calls. actOn() walks the hero under an
 * NPC and presses fire with a chosen HUD selection. onEvent feeds events to the world directly,
 * and task labels are read by reflection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.Test;

public class QuestTest {
   private static Quest quest(int i) {
      return (Quest) World.quests.elementAt(i);
   }

   private static Task task(int q, int t) {
      return (Task) quest(q).tasks.elementAt(t);
   }

   private static String label(Task task) throws Exception {
      return (String) Emulator.get(task, "label");
   }

   /** A new game on map 0 with fresh quests and an empty inventory. */
   private static void play() throws Exception {
      Emulator.play(true);
      Game.inventory.clear();
      Input.world.startQuests(true);
      for (int i = 0; i < World.quests.size(); i++) {
         quest(i).done = false;
      }
      Input.world.startQuests(false);
   }

   /** Walks up from below the NPC standing at tile x until it is highlighted, then presses fire. */
   private static void actOn(int x, int selection) {
      // Tile x maps to pixel x * 16 + 8, the tile's centre, and eight 256 presses walk up from y
      // 120 to the NPC.
      World.player.moveTo(x * 16 + 8, 120);
      for (int i = 0; i < 8; i++) {
         Emulator.press(256);
      }
      Input.hud.selection = selection;
      Emulator.press(16384);
   }

   @Test
   public void questsProgressOnCollectKillDeliverAndRead() throws Exception {
      play();
      int gold = Config.gold;
      // The NPC at tile 14 with no selection completes task 0 of quest 1 and shows a popup.
      actOn(14, -1);
      assertTrue(task(1, 0).done);
      assertTrue(Target.manager.top() instanceof Popup);
      Emulator.press(8192);

      // Each fire press hands one potion; once the task is done, the NPC talks and keeps none.
      Game.inventory.addItemById(1, 5);
      actOn(8, 0);
      for (int i = 1; i <= 3; i++) {
         assertEquals("药水(" + i + "/3)", label(task(0, 0)));
         assertEquals(5 - i, Game.inventory.slotAt(0).item.count);
         Emulator.press(16384);
      }
      assertEquals(2, Game.inventory.slotAt(0).item.count);
      assertTrue(Target.manager.top() instanceof Popup);
      Emulator.press(8192);
      // Event {1, 2} counts one kill toward task 1 of quest 0, and {1} completes it and the quest,
      // paying 100 gold.
      Input.world.onEvent(new int[] {1, 2});
      assertEquals(Config.getName(1) + "(1/2)", label(task(0, 1)));
      assertFalse(quest(0).done);
      Input.world.onEvent(new int[] {1});
      assertTrue(quest(0).done);
      assertEquals(gold + 100, Config.gold);

      // Reaching (40, 44) completes quest 1, raising the total reward to 150.
      World.player.moveTo(40, 44);
      Emulator.step(1);
      assertTrue(task(1, 1).done && quest(1).done);
      assertEquals(gold + 150, Config.gold);
   }

   @Test
   public void questStateIsSavedAndRestored() throws Exception {
      play();
      Input.world.onEvent(new int[] {1});
      // onEvent also takes the event as a "|"-separated string.
      Input.world.onEvent("1|2");
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      // The state is written, reset by startQuests(true) and read back; both labels must survive
      // and the quest must stay open.
      World.writeTasks(new DataOutputStream(bytes));
      Input.world.startQuests(true);
      World.readTasks(Util.openStream(bytes.toByteArray()));
      assertEquals(Config.getName(1) + "(1/2)", label(task(0, 1)));
      assertEquals("药水(2/3)", label(task(0, 0)));
      assertFalse(quest(0).done);
   }
}
