package unnamed;

/** The heroes (Actors) of the player. */
public final class Party extends Bag {
   public final int getLevel() {
      return 1;
   }
}
