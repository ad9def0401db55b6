package unnamed;

import javax.microedition.lcdui.Image;

/** The battle's ARGB patterns and its gauge. */
public final class Drawing {
   /** Translucent red, 40 rows of the screen width (its drawRGB scan). */
   public static final int[] hpPattern = fill(new int[Config.screenWidth * 40], 0x90E02020);
   /** Translucent grey over disabled menu icons, 32 rows at a scan of centerX. */
   public static final int[] disabledPattern = fill(new int[Config.centerX * 32], 0xB0303030);
   /** A 16x16 tile of the banners: dark blue with a lighter top row. */
   public static final int[] bannerPattern = fill(new int[256], 0xFF1C2C50);

   static {
      for (int i = 0; i < 16; i++) {
         bannerPattern[i] = 0xFF34487A;
      }
   }

   private static final int[] fill(int[] rgb, int argb) {
      for (int i = 0; i < rgb.length; i++) {
         rgb[i] = argb;
      }
      return rgb;
   }

   /** The gauge image cut to the share value/max of width w at (x, y); the rest is unused here. */
   public static final void drawGauge(Painter p, Image img, int w, int value, int max, int x, int y, boolean a, int b, boolean c) {
      p.drawImage(img, 0, 0, Util.scale(w, value, max), img.getHeight(), 0, x, y, 20);
   }
}
