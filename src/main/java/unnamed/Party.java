package unnamed;

/** The heroes (Actors) of the player. */
public final class Party extends Bag {
   /** The highest level among the heroes. */
   public final int getLevel() {
      int level = 1;
      for (int i = 0; i < size; i++) {
         level = Math.max(level, ((Actor) get(i)).data.level);
      }
      return level;
   }
}
