package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class DialogsTest {
   static Object get(Object o, String name) throws Exception {
      Field f = o.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(o);
   }

   static BaseScreen owner() throws Exception {
      Emulator.start();
      BaseScreen owner = new BaseScreen();
      Target.manager.push(owner, false);
      return owner;
   }

   static void key(int bit) {
      Input.keyDown(bit);
      Input.keyUp(bit);
      Input.tick();
   }

   @Test
   public void helpAndGoldOpenOverTheOwnerAndCloseBack() throws Exception {
      BaseScreen owner = owner();
      NpcDialog help = new NpcDialog(3);
      help.open(owner);
      assertTrue(Target.manager.top() == help && !owner.active);
      assertTrue(((Slot) get(help, "text")).text.startsWith("方向键"));
      Emulator.draw();
      Emulator.press(8192);
      assertTrue(Target.manager.top() == owner && owner.active);

      Game.newGame(1);
      Input.setMapId(Util.resourceId((byte) 0, "map", (byte) 3));
      MapView map = MapView.create(Config.currentMap, Game.camera, Game.tileset);
      map.gold = 50;
      Target.manager.scene = map;
      int gold = Config.gold;
      new ItemDialog(map.gold).open(owner);
      Emulator.draw();
      Emulator.press(16384);
      assertEquals(gold + 50, Config.gold);
      assertEquals(0, map.gold);
      assertTrue(Target.manager.top() == owner);
   }

   @Test
   public void messageBoxShowsThePendingMessageOnce() throws Exception {
      BaseScreen owner = owner();
      Config.pendingMessages = 1;
      new MessageBox(Config.getItemName(Config.pendingMessages)).open(owner);
      assertEquals(0, Config.pendingMessages);
      MessageBox box = (MessageBox) Target.manager.top();
      assertEquals(Config.get("msg.1"), ((Slot) ((Bag) get(box, "list")).get(0)).text);
      Emulator.draw();
      Emulator.press(8192);
      assertTrue(Target.manager.top() == owner);
   }

   @Test
   public void bookPagesAndPopup() throws Exception {
      BaseScreen owner = owner();
      BookScreen book = new BookScreen();
      book.open(owner);
      CardSlot[] cards = (CardSlot[]) get(book, "pages");
      for (int i = 0; i < 6; i++) {
         assertEquals(Config.get("card." + (i + 1)), cards[i].getPage().name);
      }
      Emulator.draw();
      Emulator.press(16);
      assertTrue(Target.manager.top() == book);
      Emulator.press(2048);
      assertTrue(cards[1].active && !cards[0].active);
      Emulator.press(16);
      assertTrue(Target.manager.top() instanceof Popup && cards[1].getPage().popupShown);
      Emulator.draw();
      Emulator.press(8192);
      Emulator.press(8192);
      assertTrue(Target.manager.top() == owner);
   }

   @Test
   public void menuListsTasksAndChoosesTheLeader() throws Exception {
      Emulator.start();
      final MenuController[] m = new MenuController[1];
      BaseScreen owner = new BaseScreen() {
         public void update() {
            m[0].refresh();
         }

         public void draw(Painter p) {
            m[0].paint(p);
         }
      };
      Target.manager.push(owner, false);
      m[0] = new MenuController(owner, Image.createImage(126, 20));
      Party party = Game.party;
      Actor leader = Game.hero;
      Game.party = new Party();
      for (int i = 0; i < 2; i++) {
         Actor a = new Actor();
         a.hero = new UnitData();
         a.hero.id = 9 + i;
         Game.party.add(a);
      }
      Quest quest = new Quest();
      for (int i = 0; i < 2; i++) {
         Task t = new Task(quest);
         t.readFrom(Util.openStream(new byte[] {2, 0, 1, 0, 3}));
         quest.tasks.addElement(t);
      }
      World.quests.addElement(quest);
      m[0].setOpen(true);
      Emulator.press(512);
      Emulator.press(16384);
      World.quests.removeElement(quest);
      assertTrue(m[0].locked && Target.manager.top() != owner);
      Emulator.draw();
      Emulator.press(512);
      assertEquals(1, ((ScrollList) get(m[0], "list")).selected);
      Emulator.press(8192);
      Emulator.draw();
      assertTrue(Target.manager.top() == owner && !m[0].locked);
      Emulator.press(256);
      Emulator.press(16384);
      assertTrue(Target.manager.top() instanceof ProfessionScreen);
      Emulator.press(2048);
      Emulator.press(16384);
      assertTrue(Game.hero == Game.party.get(1) && Target.manager.top() == owner);
      Game.party = party;
      Game.hero = leader;
   }

   @Test
   public void updateNoticePlaysOnce() throws Exception {
      Emulator.start();
      Config.events.addElement(new Integer(1));
      GameScreen screen = new GameScreen();
      screen.setActive(true);
      assertEquals(0, Config.pendingEvents().length);
      Painter p = new Painter();
      p.g = Image.createImage(240, 320).getGraphics();
      ImageSprite doc = (ImageSprite) get(screen, "docPopup");
      int ticks = 0;
      for (; (Boolean) get(screen, "paused"); ticks++) {
         doc.draw(p);
      }
      assertEquals(24, ticks); // three frames of eight ticks (make_maps.py)
      screen.setActive(true);
      assertFalse((Boolean) get(screen, "paused"));
   }

   @Test
   public void scrollListKeepsTheSelectionVisible() throws Exception {
      Emulator.start();
      ScrollList list = new ScrollList();
      list.setBounds(0, 0, 100, 3 * Util.lineHeight);
      java.util.Vector rows = new java.util.Vector();
      for (int i = 0; i < 5; i++) {
         rows.addElement(new Row());
      }
      list.setItems(rows);
      int[] keys = {512, 512, 512, 512, 512, 256};
      int[] first = {0, 0, 1, 2, 0, 2};
      for (int i = 0; i < keys.length; i++) {
         key(keys[i]);
         list.update();
         assertEquals(first[i], get(list, "firstVisible"));
      }
   }
}
