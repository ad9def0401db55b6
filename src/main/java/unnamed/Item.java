package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** An item of the inventory, a copy of one of the definitions of /data/items.dat. */
public final class Item extends Item2 {
   /** Set while the market's tab list, not the bag, has the selection. */
   public static boolean hovered;
   /** Bit 1: discarding asks first. */
   public int flags;
   public int extraFlags;
   /** Greater than 0 for a stackable item: the most one slot holds. */
   public byte maxStack;
   public byte count;
   public int type;
   public int stock;
   public int value;

   /** A definition: short id, UTF name, short icon frame, byte type, flags, extraFlags, maxStack, short stock, int value; it counts one. */
   public final void read(DataInputStream in) throws IOException {
      id = in.readShort();
      name = in.readUTF();
      icon = in.readShort();
      type = in.readByte();
      flags = in.readByte();
      extraFlags = in.readByte();
      maxStack = in.readByte();
      stock = in.readShort();
      value = in.readInt();
      count = 1;
   }

   /** The saved item: short id, byte count. */
   public static final void write(Item item, DataOutputStream out) throws IOException {
      out.writeShort(item.id);
      out.writeByte(item.count);
   }

   public static final Item readItem(DataInputStream in) throws IOException {
      Item item = Inventory.findDefById(in.readShort()).copy();
      item.count = in.readByte();
      return item;
   }

   public final Item copy() {
      Item item = new Item();
      copyTo(item);
      item.flags = flags;
      item.extraFlags = extraFlags;
      item.maxStack = maxStack;
      item.count = count;
      item.type = type;
      item.stock = stock;
      item.value = value;
      return item;
   }

   /** The gold one of it sells for. */
   public final int getValue() {
      return value;
   }

   public final byte getMaxStack() {
      return maxStack;
   }

   public final byte getCurrentStack() {
      return count;
   }

   /** Draws the value in the gold digits; returns its width. */
   public final int drawNumbers(Painter painter, int contextId, int alignment, int x, int y) {
      return ColorPalette.drawNumberWidth(painter, valueImage, getValue(), x, y, alignment);
   }

   /** Makes this the item that the target's menu shows. */
   public final boolean apply(Target target) {
      target.menu.item = this;
      return true;
   }
}
