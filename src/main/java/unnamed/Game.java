/*
 * Holds the shared static game state that other screens read, and loads all data files at startup
 * while moving the loading bar. After the data is in place, restore reads the saved progress.
 * newGame builds the hero and a one-member party on map 0. save writes gold, the taken-gold bits,
 * the pending message, the pending events, the inventory and the tasks into record 1 of the "save"
 * record store, and restore reads them back in exactly that order.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/** The game's data and the player's state, loaded at the start and saved on leaving. */
public final class Game {
   public static SpriteLibrary spriteLibrary;
   public static FrameTable tileset;
   public static Inventory inventory;
   /** Battle rewards waiting to be picked up in the market. */
   public static final Bag bag = new Bag();
   public static final Shop shop = new Shop();
   public static Party party;
   public static Actor hero;
   public static Camera camera;
   public static boolean fastForward;

   /** Loads the data files while the loading bar fills, then the saved progress. */
   public static final void load() {
      // Config.load runs first: its settings supply the names, card texts and events used later.
      Config.load();
      Input.hud = new Hud();
      Config.setProgress(10);
      spriteLibrary = SpriteLibrary.loadFromResource("/data/sprites.dat");
      Config.setProgress(40);
      tileset = FrameTable.load("/data/tiles.dat");
      World.load("/data/levels.dat");
      // The inventory and world must exist before restore, since restore clears and fills the
      // inventory and reads tasks into the world.
      inventory = Inventory.load("/data/items.dat");
      Config.setProgress(60);
      Input.world = new World();
      World.loadQuests("/data/quests.dat");
      Input.world.startQuests(true);
      // restore runs between the two startQuests calls, so the saved progress is in place before
      // the second call.
      restore();
      Input.world.startQuests(false);
      Config.setProgress(100);
   }

   /** Makes the hero of profession (1 to 6) and puts the party on the first map. */
   public static final void newGame(int profession) {
      // Profession 1 to 6 selects sprite 0 to 5 and unit id 9 to 14; for example, profession 2
      // gives sprite 1 and id 10.
      hero = spriteLibrary.getActor(profession - 1);
      hero.spriteIndex = profession - 1;
      hero.name = Config.get("hero." + profession);
      hero.data = new UnitData();
      hero.data.id = 8 + profession;
      hero.data.level = 1;
      party = new Party();
      party.add(hero);
      camera = new Camera();
      World.player = new Player();
      World.player.actor = hero;
      Config.currentMap = 0;
      LevelInfo start = World.getLevel(0);
      // The hero starts at level 0's start point.
      World.player.moveTo(start.startX, start.startY);
   }

   /** A message box over owner. */
   public static final void showMessage(Target owner, String text) {
      new Popup(owner, text).open(owner);
   }

   /** The book's card id (1 to 6): its text is "card.id"; "card.id.pop=1" gives it a popup. */
   public static final Page cardFor(int id) {
      Page page = new Page();
      page.id = (short) id;
      // The card text becomes both the page name and its slot's content.
      page.slot = new Slot(page.name = Config.get("card." + id));
      page.showPopup = Config.hasFlag("card." + id + ".pop");
      return page;
   }

   public static final void save() {
      try {
         ByteArrayOutputStream bytes = new ByteArrayOutputStream();
         DataOutputStream out = new DataOutputStream(bytes);
         out.writeInt(Config.gold);
         out.writeInt(Config.goldTaken);
         out.writeInt(Config.pendingMessage);
         int[] events = Config.pendingEvents();
         // The count is written as one byte, matching the readByte in restore.
         out.writeByte(events.length);
         for (int i = 0; i < events.length; i++) {
            out.writeInt(events[i]);
         }
         // The inventory and tasks are written last, in the same order restore reads them.
         inventory.save(out);
         World.writeTasks(out);
         byte[] data = bytes.toByteArray();
         RecordStore store = RecordStore.openRecordStore("save", true);
         // On a new store the first added record gets id 1, which later saves overwrite.
         if (store.getNumRecords() == 0) {
            store.addRecord(data, 0, data.length);
         } else {
            store.setRecord(1, data, 0, data.length);
         }
         store.closeRecordStore();
      } catch (IOException e) {
         // Failures are only printed, and the game goes on without a saved record.
         e.printStackTrace();
      } catch (RecordStoreException e) {
         e.printStackTrace();
      }
   }

   /** Reads what save wrote; a first start has nothing to restore. */
   public static final void restore() {
      try {
         // Passing true creates an empty store on a first start, so it has no records and nothing
         // is read.
         RecordStore store = RecordStore.openRecordStore("save", true);
         if (store.getNumRecords() > 0) {
            DataInputStream in = Util.openStream(store.getRecord(1));
            Config.gold = in.readInt();
            Config.goldTaken = in.readInt();
            Config.pendingMessage = in.readInt();
            // The saved events replace the ones loaded from config.txt.
            Config.events.removeAllElements();
            for (int n = in.readByte(); n > 0; n--) {
               Config.events.addElement(new Integer(in.readInt()));
            }
            inventory.clear();
            inventory.readFrom(in);
            World.readTasks(in);
         }
         store.closeRecordStore();
      } catch (IOException e) {
         e.printStackTrace();
      } catch (RecordStoreException e) {
         e.printStackTrace();
      }
   }
}
