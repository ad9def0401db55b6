/*
 * An array-backed list of objects that grows by a fixed step when full; size counts the filled
 * slots from index 0.
 */
package unnamed;

/** A growable list with a public size. */
public class Bag {
   private Object[] items;
   private final int step;
   public int size;

   public Bag() {
      this(5, 5);
   }

   public Bag(int capacity, int step) {
      items = new Object[capacity];
      this.step = step;
   }

   public final void add(Object item) {
      // When full it grows by step: with the defaults (5, 5), the sixth add copies five items into
      // an array of ten.
      if (size == items.length) {
         Object[] grown = new Object[size + step];
         System.arraycopy(items, 0, grown, 0, size);
         items = grown;
      }
      items[size++] = item;
   }

   public final Object get(int index) {
      return items[index];
   }

   /**
    * Nulls the used slots so the list no longer holds the items.
    */
   public final void clear() {
      for (int i = 0; i < size; i++) {
         items[i] = null;
      }
      size = 0;
   }
}
