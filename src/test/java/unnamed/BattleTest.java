/*
 * Drives battles headlessly and checks them by the screen's own fields. battle() starts a
 * fast-forward new game, queues monster id and level pairs on Spawner, pushes a fresh Spawner and
 * ticks past its transition. until() steps a battle until its screen reaches a given state or the
 * Spawner's phase is 3. Each test starts a fresh game first, because all of them share the static
 * game state. They press key bits through Emulator and read private fields such as state,
 * menuIndex, menu and skill by reflection.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class BattleTest {
   /** A new game's swordsman (hero 9) meets the monsters {id, level, ...}, as an encounter on the map starts it; its menu is open. */
   static Spawner battle(int... monsters) throws Exception {
      Emulator.play(true);
      Spawner.begin(1);
      // monsters is read as flat pairs, so its length must be even, or monsters[i + 1] reads past
      // the end.
      for (int i = 0; i < monsters.length; i += 2) {
         Spawner.add(monsters[i], monsters[i + 1]);
      }
      Spawner s = new Spawner();
      Target.manager.push(s, true);
      // Draws at most 100 frames, stopping once the canvas transition ends, so that key presses
      // reach the battle screen and not the transition.
      for (int i = 0; i < 100 && Target.manager.canvas.transitioning; i++) {
         Emulator.draw();
      }
      // Five more ticks leave the battle in state 1, the command menu that the first test asserts.
      Emulator.step(5);
      return s;
   }

   static void until(Spawner s, int state) throws Exception {
      // Gives up after 300 ticks, and stops early at phase 3, the phase the tests assert when a
      // battle has ended, so a finished battle never spins the whole loop.
      for (int i = 0; i < 300 && s.phase != 3 && Emulator.field(s.screen, "state") != state; i++) {
         Emulator.step(1);
      }
   }

   @Test
   public void encounterStartsABattleWithItsMonsters() throws Exception {
      // Three monsters: id 1 at level 1, id 2 at level 3, and id 1 at level 5, which lands at
      // index 2 of side 2.
      Spawner s = battle(1, 1, 2, 3, 1, 5);
      assertTrue(Target.manager.top() == s);
      Combatant[] m = Spawner.currentMap.getUnits(2);
      assertEquals(3, m.length);
      assertEquals(5, m[2].data.level);
      // With the same id, the level-5 monster has more max hp than the level-1 one, and it starts
      // at full hp.
      assertTrue(m[2].data.maxHp > m[0].data.maxHp && m[2].data.hp == m[2].data.maxHp);
      // Side 1 holds only the hero.
      assertEquals(1, Spawner.currentMap.getUnits(1).length);
      assertEquals(1, Emulator.field(s.screen, "state"));
      Emulator.draw();
   }

   @Test
   public void roundsArePlayedOutToVictory() throws Exception {
      Spawner s = battle(1, 1);
      Combatant hero = Spawner.currentMap.getUnits(1)[0], m = Spawner.currentMap.getUnits(2)[0];
      // Gold and bag size are recorded to measure the victory reward against them.
      int gold = Config.gold, bag = Game.bag.size;
      // The quests are started so that the kill task, task 1 of quest 0, can count this win.
      Input.world.startQuests(true);
      Task kill = (Task) ((Quest) World.quests.elementAt(0)).tasks.elementAt(1);
      // Allows at most nine rounds. Each round presses fire twice, waits for state 1 again, and
      // must leave both the hero and the monster below max hp.
      for (int r = 1; r < 10 && s.phase != 3; r++) {
         Emulator.press(16384);
         Emulator.press(16384);
         Emulator.draw();
         until(s, 1);
         assertTrue(hero.data.hp < hero.data.maxHp && m.data.hp < m.data.maxHp);
      }
      assertEquals(3, s.phase);
      assertTrue(m.isDead() && !hero.isDead());
      // One level-1 monster of id 1 pays 10 gold and adds one item to the bag.
      assertEquals(gold + 10, Config.gold);
      assertEquals(bag + 1, Game.bag.size);
      assertTrue(Target.manager.top() instanceof Popup);
      // The kill counts once toward the task's two kills.
      assertTrue(((String) Emulator.get(kill, "label")).endsWith("(1/2)"));
   }

   @Test
   public void walkingMeetsMonstersAndEscapeLeadsBackToTheMap() throws Exception {
      // Without fast-forward, walking can start an encounter.
      Emulator.play(false);
      // The player is put back at (100, 200) before each press, with key bits 1024 and 2048
      // alternating, until an encounter makes a Spawner the main screen; this allows at most 500
      // presses.
      for (int i = 0; i < 500 && !(Target.manager.mainScreen instanceof Spawner); i++) {
         World.player.moveTo(100, 200);
         Emulator.press(i % 2 == 0 ? 1024 : 2048);
      }
      Combatant[] m = Spawner.currentMap.getUnits(2);
      // A random encounter holds one to three monsters, each of level 1 to 5.
      assertTrue(m.length >= 1 && m.length <= 3);
      for (int i = 0; i < m.length; i++) {
         assertTrue(m[i].data.level >= 1 && m[i].data.level <= 5);
      }
      Spawner s = (Spawner) Target.manager.mainScreen;
      Combatant hero = Spawner.currentMap.getUnits(1)[0];
      int tries = 0;
      // Loops until the battle hands the main screen back, at most 3000 frames.
      for (int i = 0; i < 3000 && Target.manager.mainScreen == s; i++) {
         Emulator.draw();
         if (Target.manager.top() instanceof Popup) {
            // A failed escape shows this popup, marks the hero finished, and is dismissed with
            // fire.
            assertEquals("逃跑失败!", ((Slot) Emulator.get(Target.manager.top(), "text")).text);
            assertTrue(hero.finished);
            Emulator.press(16384);
         } else if (Emulator.field(s.screen, "state") == 1) {
            // Escape until it succeeds; the hero is healed before each try, so no round kills it.
            hero.data.hp = hero.data.maxHp;
            // Key bit 512 moves menuIndex until it reaches 5, the entry this test uses to escape.
            while (Emulator.field(s.screen, "menuIndex") != 5) {
               Emulator.press(512);
            }
            Emulator.press(16384);
            tries++;
         } else {
            Emulator.step(1);
         }
      }
      assertTrue(Target.manager.mainScreen instanceof GameScreen);
      // The battle ended by escape after at least one try, not through phase 3, and play is back
      // on map 0.
      assertTrue(tries > 0 && s.phase != 3);
      assertEquals(0, Config.currentMap);
   }

   @Test
   public void skillListScrollsAndCancelUndoes() throws Exception {
      Spawner s = battle(1, 1);
      // One 512 press moves menuIndex from 0 to 1, and fire opens the skill list in state 2.
      Emulator.press(512);
      Emulator.press(16384);
      assertEquals(2, Emulator.field(s.screen, "state"));
      ItemMenu list = (ItemMenu) Emulator.get(s.screen, "menu");
      // After three more 512 presses the list's value is 2 and its top row is 1, so the list has
      // scrolled.
      for (int i = 0; i < 3; i++) {
         Emulator.press(512);
      }
      assertEquals(2, list.getValue());
      assertEquals(1, Emulator.field(list, "top"));
      Emulator.draw();
      // Key bit 8192 backs out to state 1 and keeps menuIndex 1.
      Emulator.press(8192);
      assertEquals(1, Emulator.field(s.screen, "state"));
      assertEquals(1, Emulator.field(s.screen, "menuIndex"));
      // Moving back to index 0 and pressing fire opens state 4, which 8192 also undoes.
      Emulator.press(256);
      Emulator.press(16384);
      assertEquals(4, Emulator.field(s.screen, "state"));
      Emulator.press(8192);
      assertEquals(1, Emulator.field(s.screen, "state"));
      assertEquals(0, Emulator.field(s.screen, "menuIndex"));
   }

   @Test
   public void annihilationCosts1000Gold() throws Exception {
      // A single level-1 monster of id 2.
      Spawner s = battle(2, 1);
      Config.gold = 999;
      // Four 512 presses select the menu entry that the test name ties to the 1000-gold cost.
      for (int i = 0; i < 4; i++) {
         Emulator.press(512);
      }
      Emulator.press(16384);
      Emulator.press(16384);
      // With only 999 gold, a popup refuses and the battle stays in phase 0.
      assertTrue(Target.manager.top() instanceof Popup);
      assertEquals(0, s.phase);
      Emulator.press(8192);
      Config.gold = 1000;
      Emulator.press(16384);
      Emulator.press(16384);
      assertEquals(3, s.phase);
      // With exactly 1000 gold the battle ends in phase 3 with 10 gold left.
      assertEquals(10, Config.gold);
   }

   @Test
   public void targetsAndEffects() throws Exception {
      battle(3, 1);
      Battlefield f = Spawner.currentMap;
      Combatant hero = f.getUnits(1)[0], m = f.getUnits(2)[0];
      // findTargets with 1 gives the enemy first; with 4 it gives the hero itself.
      assertSame(m, f.findTargets(1, hero)[0]);
      assertSame(hero, f.findTargets(4, hero)[0]);
      // A UnitData of id 10 is built only so its skills can be borrowed: index 1 is heal and index
      // 2 is seal.
      UnitData mage = new UnitData();
      mage.id = 10;
      mage.reset();
      Skill poison = (Skill) hero.skills.get(0), heal = (Skill) mage.skills.get(1), seal = (Skill) mage.skills.get(2);
      // Two poison hits stack into one effect with 2 stars, and that effect raises bonus(1) to 8.
      m.hit(hero, poison);
      m.hit(hero, poison);
      assertEquals(1, m.effects.count);
      assertEquals(2, m.effects.get(0).stars);
      assertEquals(8, m.data.bonus(1));
      // The monster's hp is raised to 1000 so three rounds of the effect leave it alive; the
      // effect lasts exactly three endRound calls, then bonus(1) is back to 0.
      m.data.hp = 1000;
      for (int i = 0; i < 3; i++) {
         assertEquals(1, m.effects.count);
         m.endRound();
      }
      assertEquals(0, m.effects.count);
      assertEquals(0, m.data.bonus(1));
      // Seal blocks magic type 1 but not type 0, and after a round the hero's status is 3.
      hero.hit(m, seal);
      assertTrue(hero.isMagicBlocked(1) && !hero.isMagicBlocked(0));
      hero.endRound();
      assertEquals(3, hero.status);
      // Heal lifts the seal.
      hero.hit(hero, heal);
      assertFalse(hero.isMagicBlocked(1));
      // Sealing again leaves one effect, not a second.
      hero.hit(m, seal);
      assertEquals(1, hero.effects.count);
      // A sealed monster picks no magic skill; it attacks instead.
      m.hit(hero, seal);
      for (int i = 0; i < 20; i++) {
         m.choose(f);
         assertEquals(0, ((Skill) Emulator.get(m, "skill")).getMagicType());
      }
      // Six effects sharing animation 1 fit past the list's first five slots.
      for (int i = 0; i < 6; i++) {
         // Units 100 to 105, all with effectId 1, put six effects on one animation.
         Unit u = new Unit();
         u.setStat((byte) 5, (short) (100 + i));
         u.type = 1;
         u.effectId = 1;
         u.kind = 2;
         m.effects.add(u);
      }
      m.effects.refreshEffects();
      // After 1000 damage, side 2 offers no target, so findTargets returns null.
      m.damage(1000);
      assertNull(f.findTargets(1, hero));
   }
}
