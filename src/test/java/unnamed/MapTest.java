/*
 * Checks movement on the map and the exit flow. Walls and an NPC stop the hero, and an exit opens
 * the world MapScreen, whose choice loads another map. Positions are set with World.player.moveTo,
 * keys are pressed through Emulator, and results are read from the hero actor, Config.currentMap
 * and the screen stack.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MapTest {
   @Test
   public void wallsAndNpcsStopTheHero() throws Exception {
      Emulator.play(true);
      Actor hero = Game.hero;
      // From x 32, four presses of key bit 1024 stop at x 24, at a wall.
      World.player.moveTo(32, 144);
      for (int i = 0; i < 4; i++) {
         Emulator.press(1024);
      }
      assertEquals(24, hero.getX());
      Actor npc = new World().npcById(1);
      // From y 120 under NPC 1, eight presses of key bit 256 stop at y 96, and the NPC's mode
      // stays 0 until key bit 512 sets it to -1.
      World.player.moveTo(136, 120);
      for (int i = 0; i < 8; i++) {
         Emulator.press(256);
      }
      assertEquals(96, hero.getY());
      assertEquals(0, npc.mode);
      Emulator.press(512);
      assertEquals(-1, npc.mode);
      Emulator.draw();
   }

   @Test
   public void anExitOpensTheWorldMapThenTheChosenMap() throws Exception {
      GameScreen g = Emulator.play(true);
      // Stepping right from (364, 100) onto the exit opens the MapScreen.
      World.player.moveTo(364, 100);
      Emulator.press(2048);
      Emulator.step(1);
      assertTrue(Target.manager.top() instanceof MapScreen);
      // Closed, it opens again only when the hero steps onto the exit anew.
      Emulator.press(8192);
      Emulator.step(1);
      assertSame(g, Target.manager.top());
      assertTrue(Target.manager.scene.visible);
      // The hero steps off the exit and back on.
      Emulator.press(1024);
      Emulator.press(2048);
      Emulator.step(1);
      assertTrue(Target.manager.top() instanceof MapScreen);
      // Key bit 2048 then fire choose map 2; the loop waits at most 40 frames for the map to be
      // back on top.
      Emulator.press(2048);
      Emulator.press(16384);
      for (int i = 0; i < 40 && Target.manager.top() != g; i++) {
         Emulator.draw();
         Emulator.step(1);
      }
      assertEquals(2, Config.currentMap);
      // The hero stands at map 2's startX, and only one sprite is loaded.
      assertEquals(World.getLevel(2).startX, Game.hero.getX());
      assertEquals(1, GameScreen.sprites.size());
      Emulator.draw();
   }
}
