package unnamed;

/** Plays a transition over its owner, then confirms to the owner (source -1) and closes. */
public final class OverlayScreen extends BaseScreen {
   private final TransitionEffect effect = new TransitionEffect(false, 1);

   public final void update() {
      if (effect.isDone()) {
         owner.onEvent((byte) -1, 0);
         manager.remove(this);
      }
   }

   public final void draw(Painter painter) {
      effect.paint(painter);
   }
}
