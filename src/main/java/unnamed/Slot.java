package unnamed;

/** A line of text shown in a box. */
public final class Slot {
   public String text;

   public Slot(String text) {
      this.text = text;
   }
}
