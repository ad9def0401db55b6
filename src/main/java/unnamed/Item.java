package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class Item extends Item2 {
   public static boolean hovered;
   public int flags;
   public int extraFlags;
   public byte maxStack;
   public byte count;
   public int type;
   public int stock;

   public final void read(DataInputStream in) throws IOException {
   }

   public static final void write(Item item, DataOutputStream out) throws IOException {
   }

   public static final Item readItem(DataInputStream in) throws IOException {
      return null;
   }

   public final Item copy() {
      return null;
   }

   public final int getValue() {
      return 0;
   }

   public final byte getMaxStack() {
      return maxStack;
   }

   public final byte getCurrentStack() {
      return count;
   }

   public final int drawNumbers(Painter painter, int contextId, int alignment, int x, int y) {
      return 0;
   }

   public final boolean apply(Target target) {
      return false;
   }
}
