/*
 * Creates the canvas and its game thread once. Leaving stops the loop and saves the progress.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/** Starts the game loop on the canvas; leaving saves the progress. */
public final class GameMIDlet extends MIDlet {
   private GameCanvas canvas;

   protected final void startApp() {
      // startApp can run again after a pause, so only the first call builds the canvas.
      if (canvas == null) {
         canvas = new GameCanvas();
         Display.getDisplay(this).setCurrent(canvas);
         new Thread(canvas).start();
      }
   }

   protected final void pauseApp() {
   }

   protected final void destroyApp(boolean unconditional) {
      canvas.running = false;
      Game.save();
   }
}
