/*
 * Receives the chosen hero actor together with its portrait frame.
 */
package unnamed;

public interface HeroListener {
   void select(Actor hero, Frame portrait);
}
