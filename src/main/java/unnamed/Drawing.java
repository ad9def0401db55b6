package unnamed;

import javax.microedition.lcdui.Image;

public final class Drawing {
   public static int[] hpPattern = new int[240 * 40];
   public static int[] disabledPattern = new int[240 * 40];
   public static int[] bannerPattern = new int[256];

   public static final void drawGauge(Painter p, Image img, int w, int value, int max, int x, int y, boolean a, int b, boolean c) {
   }
}
