/*
 * Paints full-screen transitions in one of five modes, driven by a step counter from 0 to 10 that
 * each paint call moves by one. Fading in counts up and holds at 10, while fading out counts down
 * with no floor. isDone reports completion only when fading out.
 */
package unnamed;

public final class TransitionEffect {
  // Mode 0 is a solid fill
  // Mode 1 is the closing bars effect
  // Mode 2 is the alpha blend effect
  // Mode 3/4 is a tiled fill between black bars
  private int color;
  private boolean fadingIn;
  private int mode;
  private int stepSize;
  private int step;
  /**
   * A 16x16 tile of ARGB values for drawTiledRgb, shared by modes 2 to 4 and created only once.
   */
  private int[] pixels;

  public TransitionEffect(boolean fadingIn, int mode) {
    this(fadingIn, mode, 0);
  }

  public TransitionEffect(boolean fadingIn, int mode, int color) {
    this.color = color;
    this.mode = mode;
    configure(fadingIn);
  }

  public final void configure(boolean fadingIn) {
    this.fadingIn = fadingIn;
    step = fadingIn ? 0 : 10;

    switch (mode) {
      case 0:
        break;

      case 1: // closing bars
        // Bar height grows by centerY/10 per step, so the two bars roughly meet at step 10; with
        // centerY 160, step 5 gives 80-pixel bars.
        stepSize = Config.centerY / 10;
        break;

      case 2: // blend
        // Alpha is step*25, so step 10 gives 250, which is nearly opaque, and step 0 gives full
        // transparency.
        stepSize = 25;

        if (pixels == null) {
          pixels = new int[256];
        }

        break;

      case 3: // bars with tiled fill
      case 4:
        if (mode == 4) {
          // Mode 4 starts at the opposite end of the range from mode 3.
          step = fadingIn ? 10 : 0;
        }

        stepSize = 2;

        if (pixels == null) {
          pixels = new int[256];
        }

        for (int i = 0; i < pixels.length; i++) {
          pixels[i] = color;
        }

        break;

      default:
        return;
    }
  }

  public final boolean isDone() {
    if (fadingIn) {
      return false;
    }

    switch (mode) {
      case 0: // fill
      case 4: // bars with tiled fill
        return true;
      case 1: // closing bars
      case 2: // blend
      case 3: // bars with tiled fill
        return step <= 0;

      default:
        return false;
    }
  }

  public final void paint(Painter painter) {
    switch (mode) {
      case 0: // fill
        painter.setColor(color);
        painter.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
        break;

      case 1: // closing bars
        painter.setColor(color);
        painter.fillRect(0, 0, Config.screenWidth, step * stepSize);
        // The bottom bar is centerY tall and starts at screenHeight minus the top bar's height, so
        // part of it can lie past the screen edge.
        painter.fillRect(0, Config.screenHeight - step * stepSize, Config.screenWidth, Config.centerY);
        break;

      case 2: // blend
        for (int i = 0; i < pixels.length; i++) {
          pixels[i] = (step * stepSize) << 24 | color;
        }

        painter.drawTiledRgb(pixels, 16, 16, 0, 0, Config.screenWidth, Config.screenHeight);
        break;

      case 3: // bars with tiled fill
      case 4:
        // The tile fills the band between the black bars, each of which is step*2 pixels tall, at
        // most 20.
        painter.drawTiledRgb(pixels, 16, 16, 0, step * stepSize, Config.screenWidth, Config.screenHeight - step * stepSize * 2);
        painter.setColor(0);
        painter.fillRect(0, 0, Config.screenWidth, step * stepSize);
        painter.fillRect(0, Config.screenHeight - step * stepSize, Config.screenWidth, Config.centerY);
        break;
    }

    if (fadingIn) {
      step++;

      if (step >= 10) {
        step = 10;
      }
    }
    else {
      step--;
    }
  }
}
