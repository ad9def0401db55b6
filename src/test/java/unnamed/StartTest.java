package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

public class StartTest {
   private static int selected(ProfessionScreen screen) throws Exception {
      Field f = ProfessionScreen.class.getDeclaredField("selected");
      f.setAccessible(true);
      return f.getInt(screen);
   }

   @Test
   public void professionChoiceMovesWithLeftAndRight() throws Exception {
      Emulator.start();
      ProfessionScreen screen = new ProfessionScreen(0);
      screen.nextScreen = new GameScreen();
      Target.manager.push(screen, false);
      assertTrue(Target.manager.top() == screen);
      Emulator.press(2048);
      assertEquals(1, selected(screen));
      Emulator.press(1024);
      Emulator.press(1024);
      assertEquals(5, selected(screen));
      Emulator.draw();
   }
}
