/*
 * Checks the market screens reached from the shop dialog and the Inventory behind them: selling,
 * handing items to the bank, picking up the bag, save and restore, and stacking. open() enters a
 * MarketScreen and then empties the inventory and bag, so each test fills known slots itself. at()
 * reads the item in an inventory slot.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MarketTest {
   /** On the map of a new game, the left soft key opens the shop dialog; fire opens its entry n (0 商店, 2 奖励品, 3 银行). */
   private static Target open(int n) throws Exception {
      Emulator.play(true);
      Emulator.press(4096);
      assertTrue(Target.manager.top() instanceof ShopDialog);
      for (int i = 0; i < n; i++) {
         Emulator.press(512);
      }
      Emulator.press(16384);
      // The inventory and bag are emptied after the screen opens, so whatever the new game gave
      // does not occupy the slots.
      Game.inventory.clear();
      Game.bag.clear();
      assertTrue(Target.manager.top() instanceof MarketScreen);
      return Target.manager.top();
   }

   private static Item at(int slot) {
      return Game.inventory.slots[slot].item;
   }

   @Test
   public void sellingAddsTheValueToGoldAndRemovesTheItem() throws Exception {
      open(0);
      // One item of id 3 sells for 25 gold and empties slot 0.
      Game.inventory.addItemById(3, 1);
      Config.gold = 0;
      Emulator.press(16384);
      assertEquals(25, Config.gold);
      assertNull(at(0));
      Game.inventory.addItemById(1, 5);
      // A stack of five opens a count popup. Key bit 256 raises the count to 2, so 2 × 12 gold is
      // paid and 5 − 2 = 3 are left.
      Emulator.press(16384);
      assertTrue(Target.manager.top() instanceof Popup);
      Emulator.press(256);
      Emulator.press(16384);
      assertEquals(25 + 2 * 12, Config.gold);
      assertEquals(3, at(0).count);
      Emulator.draw();
   }

   @Test
   public void handingGivesTheBankOneItemOfItsOwn() throws Exception {
      open(3);
      Game.inventory.addItemById(1, 5);
      // Each fire takes one from the stack, and the shop's last item becomes a new Item of id 1
      // and count 1, separate from the inventory's.
      for (int i = 1; i <= 2; i++) {
         Emulator.press(16384);
         assertEquals(5 - i, at(0).count);
         Item given = (Item) Game.shop.items.get(Game.shop.items.size - 1);
         assertTrue(given != at(0) && given.id == 1 && given.count == 1);
      }
      // Two hands add two separate objects, not one shared item.
      assertTrue(Game.shop.items.get(Game.shop.items.size - 2) != Game.shop.items.get(Game.shop.items.size - 1));
   }

   @Test
   public void pickUpMovesTheBagIntoTheInventoryOrRefuses() throws Exception {
      Target market = open(2);
      // Fifty-five single adds of id 2 take slots 0 to 54, as the later ids in slots 0 and 55
      // show.
      for (int i = 0; i < 55; i++) {
         Game.inventory.addItemById(2, 1);
      }
      Game.bag.add(Inventory.findDefById(1).copy());
      Game.bag.add(Inventory.findDefById(3).copy());
      Emulator.draw();
      // Key bit 4096 refuses with a popup and leaves both bag items in the bag.
      Emulator.press(4096);
      assertTrue(Target.manager.top() instanceof Popup);
      assertEquals(2, Game.bag.size);
      Emulator.press(16384);
      Emulator.press(16384);
      assertTrue(Target.manager.top() instanceof Popup);
      // After these fire presses slot 0 is empty.
      Emulator.press(16384);
      assertNull(at(0));
      // Now the bag moves in whole: id 1 goes into the freed slot 0 and id 3 into slot 55, and the
      // market closes.
      Emulator.press(4096);
      assertEquals(0, Game.bag.size);
      assertEquals(1, at(0).id);
      assertEquals(3, at(55).id);
      assertTrue(Target.manager.top() != market);
   }

   @Test
   public void saveThenRestoreGivesTheSameInventory() throws Exception {
      Emulator.start();
      Game.inventory.clear();
      Game.inventory.addItemById(1, 7);
      Game.inventory.addItemById(5, 1);
      Game.save();
      // The items added after the save are replaced by the restore, which leaves slot 2 empty.
      Game.inventory.clear();
      for (int i = 0; i < 3; i++) {
         Game.inventory.addItemById(2, 1);
      }
      Game.restore();
      assertEquals(1, at(0).id);
      assertEquals(7, at(0).count);
      assertEquals(5, at(1).id);
      assertNull(at(2));
   }

   @Test
   public void stacksRemovesByCountAndMatchesFlags() throws Exception {
      Emulator.start();
      Inventory inv = Game.inventory;
      inv.clear();
      // Id 4 stacks to 10 in slot 0: 6 + 4 fills it and the remaining 1 starts slot 1.
      inv.addItemById(4, 6);
      inv.addItemById(4, 4);
      inv.addItemById(4, 1);
      assertEquals(10, at(0).count);
      assertEquals(1, at(1).count);
      // Removing 3 leaves 7; removing all 7 empties the slot.
      inv.removeItem(0, 3);
      assertEquals(7, at(0).count);
      inv.removeItem(0, 7);
      assertNull(at(0));
      inv.addItemById(2, 5);
      // Two matches come back: the first a Layout of kind 3, the second holding the id-2 item.
      Layout[] found = inv.itemsMatching(1, true);
      assertEquals(2, found.length);
      assertEquals(3, found[0].kind);
      assertEquals(2, found[1].item.id);
      inv.removeItem(0, 5);
      assertNull(at(0));
   }
}
