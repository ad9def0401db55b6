package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Wraps the MIDP Graphics with the drawing calls the screens use. */
public final class Painter {
   public Graphics g;

   public final void setColor(int color) {
      g.setColor(color);
   }

   public final void fillRect(int x, int y, int w, int h) {
      g.fillRect(x, y, w, h);
   }

   /** Fills the row (x, y, w, h) in color, no wider than limit. */
   public final void fillRect(int color, int limit, int x, int y, int w, int h) {
      g.setColor(color);
      g.fillRect(x, y, Math.min(w, limit), h);
   }

   public final void drawRect(int x, int y, int w, int h) {
      g.drawRect(x, y, w, h);
   }

   public final void drawLine(int x1, int y1, int x2, int y2) {
      g.drawLine(x1, y1, x2, y2);
   }

   public final int getClipX() {
      return g.getClipX();
   }

   public final int getClipY() {
      return g.getClipY();
   }

   public final int getClipWidth() {
      return g.getClipWidth();
   }

   public final int getClipHeight() {
      return g.getClipHeight();
   }

   public final void setClip(int x, int y, int w, int h) {
      g.setClip(x, y, w, h);
   }

   /** Text anchors may use VCENTER, which MIDP allows only for images. */
   public final void drawString(String s, int x, int y, int anchor) {
      if ((anchor & Graphics.VCENTER) != 0) {
         y -= Util.lineHeight / 2;
         anchor &= ~Graphics.VCENTER;
      }
      if ((anchor & (Graphics.TOP | Graphics.BOTTOM | Graphics.BASELINE)) == 0) {
         anchor |= Graphics.TOP;
      }
      if ((anchor & (Graphics.LEFT | Graphics.RIGHT | Graphics.HCENTER)) == 0) {
         anchor |= Graphics.LEFT;
      }
      g.setFont(Util.font);
      g.drawString(s, x, y, anchor);
   }

   public final void drawString(String s, int x, int y, int anchor, int color) {
      g.setColor(color);
      drawString(s, x, y, anchor);
   }

   public final void drawString(String s, int x, int y, int anchor, int color, boolean outline, int outlineColor) {
      if (outline) {
         g.setColor(outlineColor);
         drawString(s, x - 1, y, anchor);
         drawString(s, x + 1, y, anchor);
         drawString(s, x, y - 1, anchor);
         drawString(s, x, y + 1, anchor);
      }
      drawString(s, x, y, anchor, color);
   }

   /** The slot's text, wrapped to the width, from the top of the box. */
   public final void drawSlot(Slot slot, int x, int y, int w, int h) {
      g.setColor(0xFFFFFF);
      Font font = Util.font;
      String text = slot.text;
      int start = 0;
      for (int i = 1; i <= text.length() && h >= font.getHeight(); i++) {
         if (i == text.length() || font.substringWidth(text, start, i + 1 - start) > w) {
            g.drawSubstring(text, start, i - start, x, y, Graphics.TOP | Graphics.LEFT);
            start = i;
            y += font.getHeight();
            h -= font.getHeight();
         }
      }
   }

   public final void drawImage(Image img, int x, int y, int anchor) {
      g.drawImage(img, x, y, anchor);
   }

   /** The whole image, turned by transform. */
   public final void drawImage(Image img, int x, int y, int transform, int anchor) {
      g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
   }

   /** The image centred in the box (x, y, w, h), and the box outlined in color. */
   public final void drawImage(Image img, int color, int x, int y, int w, int h) {
      drawImage(img, x + w / 2, y + h / 2, x, y, w, h);
      g.setColor(color);
      g.drawRect(x, y, w - 1, h - 1);
   }

   /** The image centred on (cx, cy), cut to the box (x, y, w, h). */
   public final void drawImage(Image img, int cx, int cy, int x, int y, int w, int h) {
      int clipX = g.getClipX(), clipY = g.getClipY(), clipW = g.getClipWidth(), clipH = g.getClipHeight();
      g.clipRect(x, y, w, h);
      g.drawImage(img, cx, cy, Graphics.HCENTER | Graphics.VCENTER);
      g.setClip(clipX, clipY, clipW, clipH);
   }

   /** Frame number frame of an image cut into w x h frames, row by row. */
   public final void drawImage(Image img, int x, int y, int w, int h, int transform, int frame, int anchor) {
      int columns = Math.max(1, img.getWidth() / w);
      drawImage(img, frame % columns * w, frame / columns * h, w, h, transform, x, y, anchor);
   }

   public final void drawImage(Image img, int sx, int sy, int w, int h, int transform, int x, int y, int anchor) {
      w = Math.min(w, img.getWidth() - sx);
      h = Math.min(h, img.getHeight() - sy);
      if (w > 0 && h > 0) {
         g.drawRegion(img, sx, sy, w, h, transform, x, y, anchor);
      }
   }

   /** Covers (x, y, w, h) with a tw x th tile of ARGB pixels. */
   public final void drawTiledRgb(int[] rgb, int tw, int th, int x, int y, int w, int h) {
      for (int ty = y; ty < y + h; ty += th) {
         for (int tx = x; tx < x + w; tx += tw) {
            fillPattern(rgb, 0, tw, tx, ty, Math.min(tw, x + w - tx), Math.min(th, y + h - ty), true);
         }
      }
   }

   /** drawRGB cut to the clip and the screen: MicroEmulator's drawRGB ignores the clip and fails past the image. */
   public final void fillPattern(int[] rgb, int offset, int scan, int x, int y, int w, int h, boolean alpha) {
      int dx = Math.max(0, Math.max(0, g.getClipX()) - x), dy = Math.max(0, Math.max(0, g.getClipY()) - y);
      w = Math.min(x + w, Math.min(g.getClipX() + g.getClipWidth(), Config.screenWidth)) - x - dx;
      h = Math.min(y + h, Math.min(g.getClipY() + g.getClipHeight(), Config.screenHeight)) - y - dy;
      if (w > 0 && h > 0) {
         g.drawRGB(rgb, offset + dy * scan + dx, scan, x + dx, y + dy, w, h, alpha);
      }
   }

   public final void fillPattern(int[] rgb, int scan, int x, int y, int w, int h) {
      fillPattern(rgb, 0, scan, x, y, w, h, true);
   }
}
