package unnamed;

/** The party on the world: the hero that walks the maps. */
public final class Player {
   public Actor actor;
   public boolean moving;

   public final void moveTo(int x, int y) {
      actor.sprite.setPosition(x, y);
   }
}
