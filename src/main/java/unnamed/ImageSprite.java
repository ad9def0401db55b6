package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Plays an animation file over an image. The file holds a short count of sequences; each is a
 * byte count of frames, each frame a byte tick count and a byte count of parts, each part six
 * shorts: the image region (x, y, w, h) and its offset from the position.
 */
public class ImageSprite extends Frame {
   private static final Hashtable files = new Hashtable();
   public short[][][] sequences;
   public Image image;
   public int id;
   public boolean loop = true;
   public boolean visible = true;
   private int sequence;
   private int frame;
   private int ticks;
   private boolean finished;

   public ImageSprite() {
   }

   public ImageSprite(String animPath, String imagePath) {
      this(animPath, Util.loadImage(imagePath));
   }

   protected ImageSprite(String animPath, Image image) {
      this.image = image;
      sequences = (short[][][]) files.get(animPath);
      if (sequences == null) {
         sequences = read(Util.openStream(Util.readResource(animPath, true)));
         files.put(animPath, sequences);
      }
   }

   private static final short[][][] read(DataInputStream in) {
      try {
         short[][][] data = new short[in.readShort()][][];
         for (int s = 0; s < data.length; s++) {
            data[s] = new short[in.readByte()][];
            for (int f = 0; f < data[s].length; f++) {
               short ticks = in.readByte();
               short[] parts = new short[1 + in.readByte() * 6];
               parts[0] = ticks;
               for (int i = 1; i < parts.length; i++) {
                  parts[i] = in.readShort();
               }
               data[s][f] = parts;
            }
         }
         return data;
      } catch (IOException e) {
         throw new RuntimeException(e.toString());
      }
   }

   public final void setFrame(int n) {
      sequence = n;
      reset();
   }

   public final void reset() {
      frame = 0;
      ticks = 0;
      finished = false;
   }

   /** The current frame's data, or null when the sequence is missing or empty. */
   private final short[] current() {
      if (sequences == null || sequence >= sequences.length || sequences[sequence].length == 0) {
         return null;
      }
      return sequences[sequence][frame];
   }

   private final int part(int i, int field) {
      short[] parts = current();
      return parts == null || 1 + i * 6 >= parts.length ? 0 : parts[1 + i * 6 + field];
   }

   /** Left edge of part i of the current frame. */
   public final int getX(int i) {
      return originX + part(i, 4);
   }

   public final int getY(int i) {
      return originY + part(i, 5);
   }

   public final int getWidth(int i) {
      return part(i, 2);
   }

   public final int getHeight(int i) {
      return part(i, 3);
   }

   public final int getCenterX(int i) {
      return getX(i) + getWidth(i) / 2;
   }

   public final int getCenterY(int i) {
      return getY(i) + getHeight(i) / 2;
   }

   public final void setVisible(boolean on) {
      visible = on;
   }

   /** Stops playing and hides it. */
   public final void stop() {
      finished = true;
      visible = false;
   }

   /** Draws the current frame, then moves on; the end of the sequence calls onDone. */
   public void draw(Painter painter) {
      short[] parts = current();
      if (!visible || parts == null) {
         return;
      }
      for (int i = 1; i < parts.length; i += 6) {
         painter.drawImage(image, parts[i], parts[i + 1], parts[i + 2], parts[i + 3], 0,
               originX + parts[i + 4], originY + parts[i + 5], 20);
      }
      if (!finished && ++ticks >= parts[0]) {
         ticks = 0;
         if (++frame >= sequences[sequence].length) {
            frame = loop ? 0 : frame - 1;
            finished = !loop;
            onDone();
         }
      }
   }

   /** The sequence came to its end. */
   public void onDone() {
   }
}
