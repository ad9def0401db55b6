/*
 * ListPanel calls onConfirm on its listener when fire is pressed.
 */
package unnamed;

public interface Interactive {
   void onConfirm();
}
