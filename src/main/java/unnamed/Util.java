/*
 * Static helpers shared by the program: building resource paths, loading images through a cache,
 * reading whole resources and wrapping them as data streams, wrapping indexes, splitting strings,
 * testing rectangle overlap, making random picks and measuring text with the default font. Load
 * failures throw RuntimeException. The one exception is readResource called with required false,
 * which returns null.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/** Resource loading, text metrics and small number helpers. */
public final class Util {
   public static final Font font = Font.getDefaultFont();
   public static final int lineHeight = font.getHeight();
   public static final int charWidth = font.charWidth('国');
   public static final int margin = 20;
   // Path codes: directory 0 map data, 1 UI, 2 effects, 3 sprites; extension 0 image,
   // 1 UI animation, 2 sprite animation, 3 map.
   private static final String[] DIRS = {"map", "ui", "effect", "sprite"};
   private static final String[] EXTS = {".png", ".ui", ".ani", ".dat"};
   private static final Hashtable images = new Hashtable();
   private static final Random random = new Random();

   /**
    * dir and ext index DIRS and EXTS, e.g. (1, "menu", 1) gives "/ui/menu.ui"; an index outside
    * 0..3 throws.
    */
   public static final String resourceId(byte dir, String name, byte ext) {
      return "/" + DIRS[dir] + "/" + name + EXTS[ext];
   }

   /** Images are cached by path, so every screen shares one copy. */
   public static final Image loadImage(String path) {
      Image img = (Image) images.get(path);
      // On a cache miss the image is loaded once and stored; a missing image throws, so null is
      // never cached.
      if (img == null) {
         try {
            img = Image.createImage(path);
         } catch (IOException e) {
            throw new RuntimeException("missing image " + path);
         }
         images.put(path, img);
      }
      return img;
   }

   /** Returns null when the resource is missing, unless required is set. */
   public static final byte[] readResource(String path, boolean required) {
      InputStream in = Util.class.getResourceAsStream(path);
      if (in == null) {
         if (required) {
            throw new RuntimeException("missing resource " + path);
         }
         return null;
      }
      try {
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         byte[] buf = new byte[1024];
         // Copies in 1024-byte chunks until read returns 0 or -1, then hands back the whole
         // content as one array.
         for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
         }
         in.close();
         return out.toByteArray();
      } catch (IOException e) {
         throw new RuntimeException(e.toString());
      }
   }

   public static final DataInputStream openStream(byte[] data) {
      return new DataInputStream(new ByteArrayInputStream(data));
   }

   /** Steps index through 0..count-1 and wraps; dir 0 is previous, 1 is next. */
   public static final int cycle(int index, int count, int dir) {
      // An empty range returns 0 instead of taking a remainder by zero.
      if (count <= 0) {
         return 0;
      }
      // Stepping back adds count-1, so the sum never goes negative: with count 4, index 0 back
      // gives 3 and index 3 forward gives 0.
      return (index + (dir == 0 ? count - 1 : 1)) % count;
   }

   public static final String[] split(String s, char sep) {
      Vector parts = new Vector();
      int start = 0;
      // Each separator closes a part, so adjacent separators give empty parts: "a||b" gives "a",
      // "", "b".
      for (int i = s.indexOf(sep); i >= 0; i = s.indexOf(sep, start)) {
         parts.addElement(s.substring(start, i));
         start = i + 1;
      }
      // The text after the last separator is always added, so a string with no separator gives a
      // single part.
      parts.addElement(s.substring(start));
      String[] result = new String[parts.size()];
      parts.copyInto(result);
      return result;
   }

   public static final boolean overlaps(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
      // The comparisons are strict, so boxes that only share an edge do not overlap.
      return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
   }

   /** True with the given percent chance. */
   public static final boolean chance(int percent) {
      // randomBetween(0, 99) gives 0..99, so percent 30 is true for 30 of the 100 values.
      return randomBetween(0, 99) < percent;
   }

   public static final int randomBetween(int min, int max) {
      // Math.abs folds negative remainders of nextInt into 0..max-min, so the result lies in
      // min..max.
      return min + Math.abs(random.nextInt() % (max - min + 1));
   }

   public static final int pickFrom(int[] values) {
      // values must hold at least one entry.
      return values[randomBetween(0, values.length - 1)];
   }

   /** The share value/total of size, e.g. scale(40, 30, 120) = 10. */
   public static final int scale(int size, int value, int total) {
      // A zero total gives 0 instead of dividing by zero.
      return total == 0 ? 0 : size * value / total;
   }

   public static final int stringWidth(String s) {
      return font.stringWidth(s);
   }
}
