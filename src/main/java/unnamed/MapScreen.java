/*
 * Lets the player pick one of the current level's map paths, shown with a blinking cursor and a
 * selector animation. Confirming disables input, places the player at the chosen level's start,
 * plays that path's non-looping animation and opens an overlay. draw moves on to the next screen
 * only after that animation ends and an event with source -1 has arrived.
 */
package unnamed;

import javax.microedition.lcdui.Image;

// Level selection on the world map.
public final class MapScreen extends BaseScreen {
  private Image mapImage = Util.loadImage(Util.resourceId((byte) 1, "wrodMap", (byte) 0));
  private Image selectImage = Util.loadImage(Util.resourceId((byte) 1, "mapSelect", (byte) 0));
  private Animation mapSelector = new Animation(Util.resourceId((byte) 1, "mapSelect", (byte) 1), selectImage);
  private Animation waySelector;
  private boolean wayStarted;
  private byte[][] paths;
  private int selectedIndex;
  private int cursorX;
  private int cursorY;
  private boolean wayChosen;
  private boolean confirmed;
  private short targetLevel ;
  private long lastBlinkTime;
  private boolean blinkOn;

  public MapScreen(int level) {
    mapSelector.setPosition(Config.centerX, Config.centerY);
    // The path animation does not loop, so its onDone marks the way as chosen, and draw waits for
    // this before switching screens.
    waySelector = new Animation(Util.resourceId((byte) 1, "mapWay", (byte) 1), selectImage) {
      public final void onDone() {
        MapScreen.setWayChosen(MapScreen.this, true);
      }
    };
    waySelector.loop = false;
    waySelector.setPosition(Config.centerX, Config.centerY);
    LevelInfo currentLevel = World.getLevel(level);
    paths = currentLevel.mapPaths;
    mapSelector.setFrame(currentLevel.markerAnimation);
    // The cursor stays fixed at point 0 of the current level's marker frame, which is read before
    // the selector moves to the first path.
    cursorX = mapSelector.getX(0);
    cursorY = mapSelector.getY(0);
    // Each paths row holds a level index in [0] and a path animation in [1]. The level index
    // is also used as the selector animation.
    mapSelector.setFrame(paths[0][0]);
  }

  public final void prepare(Scene scene) {
    scene.setVisible(false);
    super.prepare(scene);
  }

  public final void onResume() {
    super.onResume();
    nextScreen.setActive(true);
  }

  public final void onEvent(byte eventSource, int eventData) {
    if (eventSource == -1) {
      confirmed = true;
      nextScreen = manager.mainScreen;
    }
  }

  public final void update() {
    super.update();

    if (Input.wasPressed(2560)) {
      // Both directions wrap through paths, so selectedIndex always names a valid row, and the
      // selector frame follows that row's level index.
      selectedIndex = Util.cycle(selectedIndex, paths.length, 1);
      mapSelector.setFrame(paths[selectedIndex][0]);

    }
    else if (Input.wasPressed(1280)) {
      selectedIndex = Util.cycle(selectedIndex, paths.length, 0);
      mapSelector.setFrame(paths[selectedIndex][0]);
    }
    else if (Input.wasPressed(16384)) {
      wayStarted = true;

      // Set properties for the level transition.
      Input.setEnabled(false);
      // Cleared here so that only onEvent sets the destination, at the same time as it sets
      // confirmed.
      nextScreen = null;
      LevelInfo level = World.getLevel(paths[selectedIndex][0]);
      GameCanvas.stageType = level.stageType;
      World.player.moveTo(level.startX, level.startY);
      World.player.moving = false;

      targetLevel = level.nextLevel;
      waySelector.setFrame(paths[selectedIndex][1]);
      new OverlayScreen().open(this);
    }
  }

  public final void draw(Painter canvas) {
    canvas.drawImage(mapImage, Config.centerX, Config.centerY, 3);
    layout.setFrame(6);

    // Toggles roughly every 300 ms, lifting the cursor 2 pixels on alternate phases.
    if (System.currentTimeMillis() - lastBlinkTime > 300) {
      lastBlinkTime = System.currentTimeMillis();
      blinkOn = !blinkOn;
    }

    layout.setPosition(cursorX, cursorY - (blinkOn ? 2 : 0));
    layout.draw(canvas);

    if (wayStarted) {
      waySelector.draw(canvas);

      // The path animation must have ended and the confirming event must have arrived, in either
      // order, and input stays disabled until both are true.
      if (wayChosen && confirmed) {
        manager.remove(this);
        manager.switchTo(nextScreen, targetLevel, "mc");
        Input.setEnabled(true);
      }
    }
    else {
      mapSelector.draw(canvas);
    }
  }

  /**
   * Static setter used by the anonymous path animation; it returns the value it stored.
   */
  public static final boolean setWayChosen(MapScreen mapScreen, boolean val) {
    mapScreen.wayChosen = val;
    return val;
  }
}
