/*
 * Checks the MIDlet's own start. After loading, the profession choice is on top and key bits move
 * its selection; fire plays the transition into a new game whose hero matches the choice. The
 * second test reads the selection that the first left, which is why the methods run in name order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The MIDlet's own first screen, as GameCanvas.run left it after loading; the tests run in name order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {
   @Test
   public void startLoadsThenShowsTheProfessionChoice() throws Exception {
      Emulator.start();
      assertEquals(100, Config.progress);
      ProfessionScreen screen = (ProfessionScreen) Target.manager.top();
      assertTrue(screen.nextScreen instanceof GameScreen);
      // From 1, two presses of key bit 1024 give 5, wrapping below 0.
      Emulator.press(2048);
      assertEquals(1, Emulator.field(screen, "selected"));
      Emulator.press(1024);
      Emulator.press(1024);
      assertEquals(5, Emulator.field(screen, "selected"));
      Emulator.draw();
   }

   @Test
   public void switchToPlaysTheTransitionIntoTheNewGame() throws Exception {
      Emulator.start();
      ProfessionScreen screen = (ProfessionScreen) Target.manager.top();
      // selected counts from 0, and professions from 1.
      int profession = Emulator.field(screen, "selected") + 1;
      Emulator.press(16384);
      assertSame(screen.nextScreen, Target.manager.mainScreen);
      assertTrue(Target.manager.canvas.transitioning);
      int x = Game.hero.getX(), draws = 0;
      // Key bit 2048 is pressed during the transition and must not move the hero; at most 100
      // draws are allowed.
      for (; Target.manager.canvas.transitioning && draws < 100; draws++) {
         Emulator.press(2048);
         Emulator.draw();
      }
      assertFalse(Target.manager.canvas.transitioning);
      assertTrue(draws > 1);
      assertEquals(x, Game.hero.getX());
      // The hero's id is 8 plus the profession, and the battle names it with the same text as the
      // choice.
      assertEquals(8 + profession, Game.hero.data.id);
      // The battle names the hero as the choice did.
      assertEquals(Config.get("hero." + profession), Config.getName(Game.hero.data.id));
      assertSame(Game.hero, Game.party.get(0));
      assertSame(Game.hero, World.player.actor);
      assertEquals(0, Config.currentMap);
      assertEquals(World.getLevel(0).startY, Game.hero.getY());
      // The new game starts on map 0 at its startY, with two sprites loaded.
      assertEquals(2, GameScreen.sprites.size());
   }
}
