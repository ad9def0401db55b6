/*
 * Runs the game on its own thread. It loads the data while the loading bar is shown, opens the
 * profession screen, and then each 50 ms updates input and the manager and repaints. Key events
 * become input bits.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/** The game loop: loads the data, then each tick updates the top screen and paints. */
public final class GameCanvas extends Canvas implements Runnable {
   public static int stageType;
   /** A transition is playing over the main screen. */
   public boolean transitioning;
   volatile boolean running = true;
   private final Painter painter = new Painter();

   public GameCanvas() {
      // The manager and its canvas link are set here so that Config.setProgress calls during
      // Game.load can repaint the loading bar.
      setFullScreenMode(true);
      Config.setSize(getWidth(), getHeight());
      Target.manager = new Manager();
      Target.manager.canvas = this;
   }

   public final void run() {
      Game.load();
      ProfessionScreen first = new ProfessionScreen(0);
      // The game screen is where the profession screen leads once it is done.
      first.nextScreen = new GameScreen();
      Target.manager.push(first, false);
      while (running) {
         step();
         showProgress();
         try {
            Thread.sleep(50);
         } catch (InterruptedException e) {
            return;
         }
      }
   }

   final void step() {
      Input.tick();
      Target.manager.update();
   }

   public final void showProgress() {
      repaint();
      serviceRepaints();
   }

   protected final void paint(Graphics g) {
      painter.g = g;
      g.setClip(0, 0, getWidth(), getHeight());
      Manager manager = Target.manager;
      if (manager.loading || manager.mainScreen == null) {
         g.setColor(0);
         g.fillRect(0, 0, getWidth(), getHeight());
         g.setColor(0xFFFFFF);
         g.drawRect(20, Config.centerY - 5, Config.screenWidth - 40, 10);
         // The bar spans the screen less 40; on a 240-wide screen, 60% fills 120 of 200.
         g.fillRect(20, Config.centerY - 5, (Config.screenWidth - 40) * Config.progress / 100, 10);
      } else {
         manager.draw(painter);
      }
   }

   protected final void keyPressed(int keyCode) {
      Input.keyDown(bitFor(keyCode));
   }

   protected final void keyReleased(int keyCode) {
      Input.keyUp(bitFor(keyCode));
   }

   private final int bitFor(int keyCode) {
      int action = 0;
      // getGameAction throws for codes with no game action, which leaves the action at 0.
      try {
         action = getGameAction(keyCode);
      } catch (IllegalArgumentException e) {
         // not a game key
      }
      return Input.bitFor(keyCode, action);
   }
}
