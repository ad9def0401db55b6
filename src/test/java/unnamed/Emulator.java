package unnamed;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

/** Starts the game once in MicroEmulator's headless 240x320 device; tests then step it by hand. */
final class Emulator {
   private static GameCanvas canvas;

   static synchronized void start() throws Exception {
      if (canvas != null) {
         return;
      }
      System.setProperty("java.awt.headless", "true");
      org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system",
            "--device", "org/microemu/device/large/device.xml", "unnamed.GameMIDlet"});
      for (int i = 0; i < 400 && (Target.manager == null || Target.manager.mainScreen == null); i++) {
         Thread.sleep(50);
      }
      canvas = Target.manager.canvas;
      canvas.running = false;
      Thread.sleep(200);
   }

   /** A new game as profession 1 on map 0 without the update notice; fast-forward stops encounters. */
   static GameScreen play(boolean fastForward) throws Exception {
      start();
      Config.events.removeAllElements();
      Game.fastForward = fastForward;
      Input.setEnabled(true);
      Game.newGame(1);
      GameScreen screen = new GameScreen();
      Target.manager.loading = true;
      Target.manager.push(screen, false);
      return screen;
   }

   /** A press and release of the key bit, then one tick. */
   static void press(int bit) {
      Input.keyDown(bit);
      Input.keyUp(bit);
      step(1);
   }

   static void step(int ticks) {
      for (int i = 0; i < ticks; i++) {
         canvas.step();
      }
   }

   /** Paints the screens once into an off-screen image, as the canvas does. */
   static void draw() {
      Painter painter = new Painter();
      painter.g = Image.createImage(240, 320).getGraphics();
      Target.manager.draw(painter);
   }

   /** The private field name of o, declared by o's own class. */
   static Object get(Object o, String name) throws Exception {
      Field f = o.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(o);
   }

   static int field(Object o, String name) throws Exception {
      return ((Number) get(o, name)).intValue();
   }
}
