package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** An item a combatant uses in battle: it does its skill and is used up. */
public final class UsableItem extends Item2 {
   public Skill skill;
   /** 1 and 2 are equipment. */
   public int type;
   public byte count;

   public UsableItem() {
   }

   /** Record: short id, UTF name, byte icon, byte type, byte skill id, byte count. */
   public UsableItem(DataInputStream in, Skill[] skills) throws IOException {
      id = in.readShort();
      name = in.readUTF();
      icon = in.readByte();
      type = in.readByte();
      skill = skills[in.readByte()];
      count = in.readByte();
   }

   public final UsableItem copy() {
      UsableItem item = new UsableItem();
      copyTo(item);
      item.skill = skill;
      item.type = type;
      item.count = count;
      return item;
   }

   public final byte getMaxStack() {
      return 9;
   }

   public final byte getCurrentStack() {
      return count;
   }

   /** The count is drawn on the icon already. */
   public final int drawNumbers(Painter painter, int contextId, int alignment, int x, int y) {
      return 0;
   }

   public final boolean apply(Target target) {
      return false;
   }
}
