/*
 * Something with a current value and a maximum to read.
 */
package unnamed;

public interface Stat {
   int getMaxValue();

   int getValue();
}
