package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/** Screen metrics, the player's counters and the settings and texts of /data/config.txt. */
public final class Config {
   public static int screenWidth = 240;
   public static int screenHeight = 320;
   public static int centerX = 120;
   public static int centerY = 160;
   public static int gold;
   /** Bit n is set once map n's gold is taken. */
   public static int goldTaken;
   public static int pendingMessage;
   public static int currentMap;
   public static int progress;
   /** Event ids still to be handled, e.g. 1 = the update notice. */
   public static final Vector events = new Vector();
   private static final Hashtable settings = new Hashtable();

   /** Reads "key=value" lines; "events" lists the pending event ids, "message" the pending message. */
   public static final void load() {
      String[] lines;
      try {
         lines = Util.split(new String(Util.readResource("/data/config.txt", true), "UTF-8"), '\n');
      } catch (UnsupportedEncodingException e) {
         throw new RuntimeException(e.toString());
      }
      for (int i = 0; i < lines.length; i++) {
         int eq = lines[i].indexOf('=');
         if (eq > 0) {
            settings.put(lines[i].substring(0, eq).trim(), lines[i].substring(eq + 1).trim());
         }
      }
      pendingMessage = getInt("message");
      String[] ids = Util.split(get("events"), ',');
      for (int i = 0; i < ids.length; i++) {
         if (ids[i].length() > 0) {
            events.addElement(Integer.valueOf(ids[i]));
         }
      }
   }

   public static final void setSize(int width, int height) {
      screenWidth = width;
      screenHeight = height;
      centerX = width / 2;
      centerY = height / 2;
   }

   /** A UI image by its short name. */
   public static final Image loadImage(String name) {
      return Util.loadImage(Util.resourceId((byte) 1, name, (byte) 0));
   }

   public static final String get(String key) {
      String value = (String) settings.get(key);
      return value == null ? "" : value;
   }

   /** A monster's or hero's name. */
   public static final String getName(int id) {
      return get("name." + id);
   }

   /** The text of message id; reading the pending message clears it. */
   public static final String getMessage(int id) {
      if (id == pendingMessage) {
         pendingMessage = 0;
      }
      return get("msg." + id);
   }

   public static final boolean hasFlag(String key) {
      return "1".equals(get(key));
   }

   public static final int getInt(String key) {
      String value = get(key);
      return value.length() == 0 ? 0 : Integer.parseInt(value);
   }

   /** Shows the loading bar at percent while the manager is switching screens. */
   public static final void setProgress(int percent) {
      progress = percent;
      if (Target.manager != null && Target.manager.canvas != null) {
         Target.manager.canvas.showProgress();
      }
   }

   public static final int[] pendingEvents() {
      int[] ids = new int[events.size()];
      for (int i = 0; i < ids.length; i++) {
         ids[i] = ((Integer) events.elementAt(i)).intValue();
      }
      return ids;
   }

   public static final void clearEvent(int id) {
      events.removeElement(new Integer(id));
   }
}
