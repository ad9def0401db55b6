package unnamed;

import javax.microedition.lcdui.Image;

public final class MenuController {
   public boolean locked;
   public boolean open;

   public MenuController(Target owner, Image icon) {
   }

   public final void setOpen(boolean on) {
      open = on;
   }

   public final void refresh() {
   }

   public final void paint(Painter p) {
   }
}
