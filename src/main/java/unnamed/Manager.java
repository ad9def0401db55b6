package unnamed;

import java.util.Vector;

/** The main screen, the dialogs open over it, and the transition between main screens. */
public final class Manager {
   public Target mainScreen;
   public GameCanvas canvas;
   /** The loading bar shows while this is set. */
   public boolean loading = true;
   /** The map scene of the main screen. */
   public Scene scene;
   private final Vector dialogs = new Vector(5, 5);
   private TransitionEffect effect;

   /** Makes screen the main screen: the dialogs close, the old screen is disposed. */
   public final void push(Target screen, boolean transition) {
      dialogs.removeAllElements();
      if (mainScreen != null) {
         mainScreen.setActive(false);
         mainScreen.dispose();
      }
      mainScreen = screen;
      // The loading bar shows while the screen loads.
      loading = true;
      screen.init();
      screen.setActive(true);
      loading = false;
      effect = transition ? new TransitionEffect(false, 1) : null;
      canvas.transitioning = transition;
   }

   /** Adds the map's actors to sprites and makes the map the scene. */
   public final void setScene(MapView map, Vector sprites) {
      scene = map;
      for (int i = 0; i < map.actors.size(); i++) {
         sprites.addElement(map.actors.elementAt(i));
      }
   }

   /** Switches to screen: tag "zhiye" starts a new game as profession n, "mc" goes to level n. */
   public final void switchTo(Target screen, int n, String tag) {
      // The loading bar, not the screen being made, shows until push is done.
      if ("zhiye".equals(tag)) {
         Game.newGame(n);
      } else {
         startLevel(n);
      }
      push(screen, true);
   }

   public final void startLevel(int level) {
      Config.currentMap = level;
   }

   public final void open(BaseScreen dialog, Target owner) {
      dialog.owner = owner;
      owner.setActive(false);
      if (owner instanceof BaseScreen) {
         ((BaseScreen) owner).onHide();
      }
      dialog.prepare(scene);
      dialogs.addElement(dialog);
      dialog.setActive(true);
   }

   public final void remove(BaseScreen dialog) {
      if (!dialogs.removeElement(dialog)) {
         return;
      }
      dialog.setActive(false);
      Target top = top();
      if (top instanceof BaseScreen) {
         ((BaseScreen) top).onResume();
      } else {
         top.setActive(true);
      }
   }

   public final Target top() {
      return dialogs.isEmpty() ? mainScreen : (Target) dialogs.lastElement();
   }

   public final void update() {
      if (effect == null && mainScreen != null) {
         top().update();
      }
   }

   public final void draw(Painter painter) {
      mainScreen.draw(painter);
      for (int i = 0; i < dialogs.size(); i++) {
         ((Target) dialogs.elementAt(i)).draw(painter);
      }
      if (effect != null) {
         effect.paint(painter);
         if (effect.isDone()) {
            effect = null;
            canvas.transitioning = false;
         }
      }
   }
}
