package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * One bit per key: 256 up, 512 down, 1024 left, 2048 right, 16384 fire, 4096 left soft key,
 * 8192 right soft key, and 1 << n for the number keys 0 to 7 (the map's hotkeys 2, 4, 16 and 128
 * are the keys 1, 2, 4 and 7).
 */
public final class Input {
   private static int held;
   private static int latched;
   private static int pressed;
   private static boolean enabled = true;
   /** The file that holds the maps, set by GameScreen.init. */
   public static String mapPath;
   public static Hud hud;
   public static World world;
   public static ItemRules itemRules;

   public static final int bitFor(int keyCode, int gameAction) {
      if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM7) {
         return 1 << (keyCode - Canvas.KEY_NUM0);
      }
      switch (keyCode) {
      case -6:
         return 4096;
      case -7:
         return 8192;
      }
      switch (gameAction) {
      case Canvas.UP:
         return 256;
      case Canvas.DOWN:
         return 512;
      case Canvas.LEFT:
         return 1024;
      case Canvas.RIGHT:
         return 2048;
      case Canvas.FIRE:
         return 16384;
      }
      return 0;
   }

   public static final void keyDown(int bit) {
      held |= bit;
      latched |= bit;
   }

   public static final void keyUp(int bit) {
      held &= ~bit;
   }

   /** Starts a tick: the keys pressed since the last tick become this tick's presses. */
   public static final void tick() {
      pressed = enabled ? latched : 0;
      latched = 0;
   }

   /** A key in mask went down since the last tick. */
   public static final boolean isPressed(int mask) {
      return (pressed & mask) != 0;
   }

   /** A key in mask is held, or was tapped since the last tick. */
   public static final boolean wasPressed(int mask) {
      return enabled && ((held | pressed) & mask) != 0;
   }

   public static final boolean isAnyHeld(int mask) {
      return (held & mask) != 0;
   }

   public static final void setEnabled(boolean on) {
      enabled = on;
      clear();
   }

   /** Forgets this tick's presses, so one press is handled once. */
   public static final void clear() {
      pressed = 0;
      latched = 0;
   }

   public static final void reset() {
      held = 0;
      clear();
   }

   public static final void setMapPath(String path) {
      mapPath = path;
   }
}
