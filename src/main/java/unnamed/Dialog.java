package unnamed;

/** A quest's page: its row's text, shown at (x, y) on the map and read inside bounds. */
public final class Dialog {
   public final Row row;
   public boolean modal;
   public int x;
   public int y;
   public final Bounds bounds = new Bounds();

   public Dialog(Row row, boolean modal) {
      this.row = row;
      this.modal = modal;
   }
}
