package unnamed;

import javax.microedition.lcdui.Image;

/** An animation file played over an image that is already loaded. */
public class Animation extends ImageSprite {
   public Animation(String animPath, Image image) {
      super(animPath, image);
   }
}
