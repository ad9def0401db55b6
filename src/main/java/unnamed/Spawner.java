package unnamed;

import java.util.Vector;

/**
 * The battle session, the main screen while a battle lasts: the BattleScreen takes the party's
 * choices (phase 0), then the round is played out one action at a time (phase 2), until one side
 * is down (phase 3: the result shows, then the map comes back).
 */
public final class Spawner extends Target {
   public static Battlefield currentMap;
   /** The monsters of the next encounter: {id, level}. */
   private static final Vector pending = new Vector();
   public int round;
   /** Bit 2 allows escape, bit 4 allows 灭. */
   public int flags;
   public int phase;
   public BattleScreen screen;
   private int turn, wait;

   /** Starts the list of an encounter's monsters. */
   public static final void begin(int groupId) {
      pending.removeAllElements();
   }

   public static final void add(int id, int level) {
      pending.addElement(new int[] {id, level});
   }

   public final void init() {
      currentMap = new Battlefield();
      for (int i = 0; i < Game.party.size; i++) {
         currentMap.add(((Actor) Game.party.get(i)).data, 1);
      }
      for (int i = 0; i < pending.size(); i++) {
         int[] m = (int[]) pending.elementAt(i);
         UnitData d = new UnitData();
         d.id = m[0];
         d.level = m[1];
         currentMap.add(d, 2);
      }
      flags = 6;
      round = 1;
      screen = new BattleScreen(this);
      screen.beginTurn((byte) 5);
   }

   public final void update() {
      if (phase == 3) {
         manager.push(new GameScreen(), true);
      } else if (phase != 2) {
         screen.update();
      } else if (--wait <= 0) {
         wait = 8;
         Combatant[] all = currentMap.getUnits(0);
         if (turn == 0) {
            for (int i = 0; i < all.length; i++) {
               if (all[i].side == 2) {
                  all[i].choose(currentMap);
               }
            }
         }
         while (turn < all.length) {
            Combatant c = all[turn++];
            if (!c.isDead() && c.status != 3 && !c.finished) {
               c.act(currentMap);
               checkEnd();
               return;
            }
         }
         for (int i = 0; i < all.length; i++) {
            all[i].endRound();
         }
         if (!checkEnd()) {
            round++;
            turn = 0;
            phase = 0;
            screen.beginTurn((byte) 5);
         }
      }
   }

   /** Ends the battle when a side is down. */
   private final boolean checkEnd() {
      if (!alive(2)) {
         finish(true);
      } else if (!alive(1)) {
         finish(false);
      }
      return phase == 3;
   }

   private final boolean alive(int side) {
      Combatant[] u = currentMap.getUnits(side);
      for (int i = 0; i < u.length; i++) {
         if (!u[i].isDead()) {
            return true;
         }
      }
      return false;
   }

   /** Victory brings 10 gold a monster level and a reward item (ids 1 to 3) into Game.bag, and tells the quests which monsters fell. */
   private final void finish(boolean won) {
      phase = 3;
      String text = "战斗失败";
      if (won) {
         Combatant[] m = currentMap.getUnits(2);
         int gold = 0;
         int[] beaten = new int[m.length];
         for (int i = 0; i < m.length; i++) {
            gold += 10 * m[i].data.level;
            beaten[i] = m[i].data.id;
         }
         Input.world.onEvent(beaten);
         Config.gold += gold;
         text = "战斗胜利! 金币+" + gold;
         Item item = Inventory.findDefById(Util.randomBetween(1, 3)).copy();
         Game.bag.add(item);
         text += " " + item.name;
      }
      Game.showMessage(this, text);
   }

   /** 灭: side 2 (on) or side 1 falls at once. */
   public final void triggerUltimate(boolean on) {
      Combatant[] u = currentMap.getUnits(on ? 2 : 1);
      for (int i = 0; i < u.length; i++) {
         u[i].damage(u[i].data.hp);
      }
      checkEnd();
   }

   public final void draw(Painter g) {
      g.setColor(0x2A4A2A);
      g.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
      Combatant[] all = currentMap.getUnits(0);
      for (int i = 0; i < all.length; i++) {
         all[i].draw(g);
      }
      screen.draw(g);
   }
}
