package unnamed;

import javax.microedition.lcdui.Image;

// Level selection on the world map.
public final class MapScreen extends Screen {
  private Image mapImage = Utils.loadImage(Utils.buildPath((byte) 1, "wrodMap", (byte) 0));
  private Image selectImage = Utils.loadImage(Utils.buildPath((byte) 1, "mapSelect", (byte) 0));
  private Animation mapSelector = new Animation(Utils.buildPath((byte) 1, "mapSelect", (byte) 1), selectImage);
  private Animation waySelector;
  private boolean wayStarted;
  private byte[][] mapLayout;
  private int selectedIndex;
  private int cursorX;
  private int cursorY;
  private boolean wayChosen;
  private boolean confirmed;
  private short targetLevel ;
  private long lastBlinkTime;
  private boolean blinkOn;

  public MapScreen(int level) {
    mapSelector.setPosition(GameCanvas.centerX, GameCanvas.centerY);
    // When the path animation finishes it sets wayChosen, and paint waits for that before leaving
    // the map.
    waySelector = new Animation(Utils.buildPath((byte) 1, "mapWay", (byte) 1), selectImage) {
      public final void onFinished() {
        MapScreen.setWayChosen(MapScreen.this, true);
      }
    };
    waySelector.repeatCount = 0;
    waySelector.setPosition(GameCanvas.centerX, GameCanvas.centerY);
    // The marker animation is loaded only to read the cursor position from its first part. It is
    // then replaced by the first path's selector.
    LevelInfo currentLevel = World.getLevel(level);
    mapLayout = currentLevel.mapPaths;
    mapSelector.setAnimation(currentLevel.markerAnimation);
    cursorX = mapSelector.getPartX(0);
    cursorY = mapSelector.getPartY(0);
    // Each mapLayout row holds a level index in [0] and a path animation in [1]. The level index
    // is also used as the selector animation.
    mapSelector.setAnimation(mapLayout[0][0]);
  }

  public final void prepare(Scene scene) {
    scene.setVisible(false);
    super.prepare(scene);
  }

  public final void onResume() {
    super.onResume();
    target.setActive(true);
  }

  public final void onEvent(byte eventSource, int eventData) {
    // Source -1 confirms the choice and makes the main screen the destination.
    if (eventSource == -1) {
      confirmed = true;
      target = manager.mainScreen;
    }
  }

  public final void update() {
    super.update();

    if (Input.wasPressed(2560)) {
      selectedIndex = Utils.stepIndex(selectedIndex, mapLayout.length, 1);
      mapSelector.setAnimation(mapLayout[selectedIndex][0]);

    }
    else if (Input.wasPressed(1280)) {
      selectedIndex = Utils.stepIndex(selectedIndex, mapLayout.length, 0);
      mapSelector.setAnimation(mapLayout[selectedIndex][0]);
    }
    else if (Input.wasPressed(16384)) {
      wayStarted = true;

      // Set properties for the level transition.
      Input.setEnabled(false);
      // target stays null until onEvent supplies it.
      target = null;
      LevelInfo level = World.getLevel(mapLayout[selectedIndex][0]);
      GameCanvas.stageType = level.stageType;
      World.player.moveTo(level.startX, level.startY);
      World.player.moving = false;

      targetLevel = level.nextLevel;
      waySelector.setAnimation(mapLayout[selectedIndex][1]);
      manager.push(new OverlayScreen(), this);
    }
  }

  public final void paint(Painter canvas) {
    canvas.drawImage(mapImage, GameCanvas.centerX, GameCanvas.centerY, 3);
    cursor.setFrame(6);

    // The cursor toggles a 2-pixel lift every 300 ms.
    if (System.currentTimeMillis() - lastBlinkTime > 300) {
      lastBlinkTime = System.currentTimeMillis();
      blinkOn = !blinkOn;
    }

    cursor.setPosition(cursorX, cursorY - (blinkOn ? 2 : 0));
    cursor.paint(canvas);

    if (wayStarted) {
      waySelector.paint(canvas);

      // Leaving needs both the finished path animation and the confirming event, which can arrive
      // in either order.
      if (wayChosen && confirmed) {
        manager.remove(this);
        manager.switchTo(target, targetLevel, "mc");
        Input.setEnabled(true);
      }
    }
    else {
      mapSelector.paint(canvas);
    }
  }

  /**
   * A static setter lets the anonymous animation set the private field.
   */
  public static final boolean setWayChosen(MapScreen mapScreen, boolean val) {
    mapScreen.wayChosen = val;
    return val;
  }
}
