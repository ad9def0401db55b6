package unnamed;

import java.util.Vector;

public final class Quest {
   /** Its Task rows. */
   public final Vector tasks = new Vector();

   public final void complete() {
   }
}
