/*
 * Converts, multiplies, divides and rounds 16.16 fixed point values.
 */
package unnamed;

/** Fixed point numbers with 16 fraction bits. */
public final class MathUtil {
   public static final int scale(int n) {
      return n << 16;
   }

   public static final int divide(int a, int b) {
      return (int) (((long) a << 16) / b);
   }

   public static final int product(int a, int b) {
      return (int) (((long) a * b) >> 16);
   }

   public static final int round(int a) {
      // Adds one half first: 1.5 (98304) rounds to 2.
      return (a + (1 << 15)) >> 16;
   }
}
