package unnamed;

import java.io.DataInputStream;

/** Records kept as raw bytes and read on request. */
public class DataLibrary {
   public int[] offsets;
   public byte[][] entries;

   public final DataInputStream openEntry(int index) {
      return Util.openStream(entries[index]);
   }
}
