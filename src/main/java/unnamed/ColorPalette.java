package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** The UI colours, the frame image and the number and box drawing they share. */
public final class ColorPalette {
   public static final int background = 0x18284A;
   public static final int highlight = 0x3C5A96;
   public static final int border = 0xC8A050;
   public static final Image frameImage = Config.loadImage("frame");

   /** Clears the screen to the panel background and sets the text colour. */
   public static final void clearScreen(Painter painter) {
      painter.setColor(background);
      painter.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
      painter.setColor(0xFFFFFF);
   }

   /** A number in a digit strip of ten frames across; returns its width. */
   public static final int drawNumberWidth(Painter painter, Image digits, int value, int x, int y, int anchor) {
      return drawNumber(painter, digits, value, digits.getWidth() / 10, x, y, anchor);
   }

   public static final int drawNumber(Painter painter, Image digits, int value, int digitWidth, int x, int y, int anchor) {
      return drawDigits(painter, digits, value, 10, 1, x, y, digitWidth, anchor);
   }

   /** value in the given base, padded with zeros to at least minDigits; returns its width. */
   public static final int drawDigits(Painter painter, Image digits, int value, int base, int minDigits,
         int x, int y, int digitWidth, int anchor) {
      String text = Integer.toString(Math.abs(value), base);
      while (text.length() < minDigits) {
         text = "0" + text;
      }
      int width = text.length() * digitWidth;
      int height = digits.getHeight();
      if ((anchor & Graphics.HCENTER) != 0) {
         x -= width / 2;
      } else if ((anchor & Graphics.RIGHT) != 0) {
         x -= width;
      }
      if ((anchor & Graphics.VCENTER) != 0) {
         y -= height / 2;
      } else if ((anchor & Graphics.BOTTOM) != 0) {
         y -= height;
      }
      for (int i = 0; i < text.length(); i++) {
         painter.drawImage(digits, x + i * digitWidth, y, digitWidth, height, 0,
               Character.digit(text.charAt(i), base), Graphics.TOP | Graphics.LEFT);
      }
      return width;
   }

   /** A filled panel with a border. */
   public static final void drawFrame(Painter painter, int x, int y, int w, int h) {
      painter.setColor(background);
      painter.fillRect(x, y, w, h);
      painter.setColor(border);
      painter.drawRect(x, y, w - 1, h - 1);
   }
}
