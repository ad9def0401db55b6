package unnamed;

/**
 * The UI box (the frames of /ui/box.ui) that screens lay themselves out by, and an inventory
 * cell holding an item (kind 0; kind 3 is the "empty" entry of a list).
 */
public class Layout extends ImageSprite {
   public static final int cellSize = 20;
   public byte kind;
   public Item item;

   public Layout() {
      super(Util.resourceId((byte) 1, "box", (byte) 1), Util.resourceId((byte) 1, "box", (byte) 0));
   }

   public Layout(byte kind) {
      this.kind = kind;
   }

   /** Takes the item into an empty cell, or adds its count to the same stackable item up to maxStack. */
   public final boolean tryStore(Item other) {
      if (item == null) {
         item = other;
         return true;
      }
      if (item.id == other.id && item.maxStack > 0 && item.count + other.count <= item.maxStack) {
         item.count += other.count;
         return true;
      }
      return false;
   }
}
