package unnamed;

/** The pointer shown beside a chosen entry: frame 6 of the UI box. */
public final class Cursor extends Layout {
   public static final Cursor instance = new Cursor();

   private Cursor() {
      setFrame(6);
   }
}
