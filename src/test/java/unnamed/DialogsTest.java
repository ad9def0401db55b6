/*
 * Checks the dialogs that key bits open over a new game's GameScreen: help, the one-time gold, the
 * pending message, the book pages and their popup, the menu's task list and leader choice, the
 * update notice, and ScrollList scrolling. Most tests press keys through Emulator, close with key
 * bit 8192 and expect the GameScreen back on top. The list test uses key() instead, so nothing but
 * the list's own update reacts to the key.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

/** The dialogs that the map's keys open over the GameScreen of a new game. */
public class DialogsTest {
   /**
    * Unlike Emulator.press, only Input ticks here; the canvas does not step, so the caller must
    * run the component's update itself.
    */
   static void key(int bit) {
      Input.keyDown(bit);
      Input.keyUp(bit);
      Input.tick();
   }

   @Test
   public void helpAndGoldOpenOverTheMapAndCloseBack() throws Exception {
      GameScreen g = Emulator.play(true);
      // Key bit 128 opens the help NpcDialog and makes the map inactive; 8192 reactivates it.
      Emulator.press(128);
      NpcDialog help = (NpcDialog) Target.manager.top();
      assertTrue(!g.active && ((Slot) Emulator.get(help, "text")).text.startsWith("方向键"));
      Emulator.draw();
      Emulator.press(8192);
      assertTrue(Target.manager.top() == g && g.active);

      int gold = Config.gold;
      // Key bit 16 offers the gold in an ItemDialog, and fire takes exactly 50.
      Emulator.press(16);
      assertTrue(Target.manager.top() instanceof ItemDialog);
      Emulator.draw();
      Emulator.press(16384);
      assertEquals(gold + 50, Config.gold);
      assertTrue(Target.manager.top() == g);
      // Taken once: neither a new map load nor a saved and restored game brings it back.
      Game.save();
      // goldTaken is cleared after the save, so only restore() can bring back the taken flag that
      // the assertion below relies on.
      Config.goldTaken = 0;
      Game.restore();
      // A fresh map load after the restore still offers no gold: key bit 16 opens nothing.
      g = Emulator.play(true);
      Emulator.press(16);
      assertTrue(Target.manager.top() == g);
      assertEquals(gold + 50, Config.gold);
   }

   @Test
   public void messageBoxShowsThePendingMessageOnce() throws Exception {
      GameScreen g = Emulator.play(true);
      // Key bit 2 opens the MessageBox, clears pendingMessage to 0, and shows the text of msg.1 as
      // its first row.
      Emulator.press(2);
      MessageBox box = (MessageBox) Target.manager.top();
      assertEquals(0, Config.pendingMessage);
      assertEquals(Config.get("msg.1"), ((Slot) ((Bag) Emulator.get(box, "list")).get(0)).text);
      Emulator.draw();
      Emulator.press(8192);
      // Once the message has been shown, key bit 2 opens nothing more.
      Emulator.press(2);
      assertTrue(Target.manager.top() == g);
   }

   @Test
   public void bookPagesAndPopup() throws Exception {
      GameScreen g = Emulator.play(true);
      // Key bit 4 opens the book, whose six pages carry the names card.1 to card.6 in order.
      Emulator.press(4);
      BookScreen book = (BookScreen) Target.manager.top();
      CardSlot[] cards = (CardSlot[]) Emulator.get(book, "pages");
      for (int i = 0; i < 6; i++) {
         assertEquals(Config.get("card." + (i + 1)), cards[i].getPage().name);
      }
      Emulator.draw();
      // Key bit 16 on the first page opens nothing.
      Emulator.press(16);
      assertTrue(Target.manager.top() == book);
      // Key bit 2048 moves the active page to the second.
      Emulator.press(2048);
      assertTrue(cards[1].active && !cards[0].active);
      Emulator.press(16);
      // On the second page, key bit 16 opens a popup and marks that page's popupShown.
      assertTrue(Target.manager.top() instanceof Popup && cards[1].getPage().popupShown);
      Emulator.draw();
      // The first 8192 closes the popup, and the second closes the book.
      Emulator.press(8192);
      Emulator.press(8192);
      assertTrue(Target.manager.top() == g);
   }

   @Test
   public void menuListsTheQuestTasksAndChoosesTheLeader() throws Exception {
      GameScreen g = Emulator.play(true);
      MenuController m = (MenuController) Emulator.get(g, "menu");
      // Key bit 8192 opens the menu.
      Emulator.press(8192);
      assertTrue(m.open);
      Emulator.press(512);
      // Its second entry locks the menu and pushes a screen over the map.
      Emulator.press(16384);
      assertTrue(m.locked && Target.manager.top() != g);
      Emulator.draw();
      ScrollList list = (ScrollList) Emulator.get(m, "list");
      int tasks = 0;
      // The list holds one row for each task of each quest.
      for (int i = 0; i < World.quests.size(); i++) {
         tasks += ((Quest) World.quests.elementAt(i)).tasks.size();
      }
      assertEquals(tasks, ((java.util.Vector) Emulator.get(list, "items")).size());
      Emulator.press(512);
      assertEquals(1, list.selected);
      // Cancel unlocks the menu and returns to the map.
      Emulator.press(8192);
      Emulator.draw();
      assertTrue(Target.manager.top() == g && !m.locked);
      Emulator.press(256);
      Emulator.press(16384);
      ProfessionScreen choice = (ProfessionScreen) Target.manager.top();
      // The first entry opens a ProfessionScreen with one slot per party member; fire makes party
      // member 0 the hero.
      assertEquals(Game.party.size, ((Frame[]) Emulator.get(choice, "slots")).length);
      Emulator.draw();
      Emulator.press(16384);
      assertTrue(Game.hero == Game.party.get(0) && Target.manager.top() == g);
   }

   @Test
   public void updateNoticePlaysOnce() throws Exception {
      GameScreen g = Emulator.play(true);
      Config.load(); // the notice pending again, as data/config.txt lists it on a first start
      // Key bits 128 and 8192 consume the pending notice, so no events remain.
      Emulator.press(128);
      Emulator.press(8192);
      assertEquals(0, Config.pendingEvents().length);
      int ticks = 0;
      // Counts the ticks the notice keeps the map paused, pressing 128 and drawing each tick.
      for (; (Boolean) Emulator.get(g, "paused"); ticks++) {
         Emulator.press(128);
         Emulator.draw();
      }
      assertEquals(24, ticks); // three frames of eight ticks (make_maps.py)
      assertTrue(Target.manager.top() == g);
      // Played once, the notice does not pause the map again.
      Emulator.press(128);
      Emulator.press(8192);
      assertFalse((Boolean) Emulator.get(g, "paused"));
   }

   @Test
   public void scrollListKeepsTheSelectionVisible() throws Exception {
      Emulator.start();
      ScrollList list = new ScrollList();
      // The list is three lines tall and holds five rows.
      list.setBounds(0, 0, 100, 3 * Util.lineHeight);
      java.util.Vector rows = new java.util.Vector();
      for (int i = 0; i < 5; i++) {
         rows.addElement(new Row());
      }
      list.setItems(rows);
      // firstVisible stays 0 until the selection passes the third visible line, then follows it to
      // 1 and 2. The fifth down press shows the top again and the up press shows the bottom, as if
      // the selection wraps between the ends.
      int[] keys = {512, 512, 512, 512, 512, 256};
      int[] first = {0, 0, 1, 2, 0, 2};
      for (int i = 0; i < keys.length; i++) {
         key(keys[i]);
         list.update();
         assertEquals(first[i], Emulator.get(list, "firstVisible"));
      }
   }
}
