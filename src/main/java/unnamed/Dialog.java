package unnamed;

public final class Dialog {
   public boolean modal;
   public int x;
   public int y;
   public final Bounds bounds = new Bounds();

   public Dialog(Row row, boolean b) {
   }
}
