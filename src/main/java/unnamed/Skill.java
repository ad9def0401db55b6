package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** An action of a combatant (attack, skill, or what an item does), read from /data/battle.dat. */
public final class Skill extends Item2 {
   /** -1 summons the unit of id power beside the caster. */
   public byte kind;
   /** Bits: 1 enemies, 2 allies, 4 the caster itself (4 alone: only the caster). */
   public short targetType;
   /** Damage (a negative value heals); cost is paid in power. */
   public int power, cost;
   /** Effect flags the skill removes from its targets. */
   public int cure;
   public int effectId;
   /** The effects laid on the targets. */
   public Unit[] effects;
   private int mode, magic, melee;

   /**
    * Record: short id, UTF name, byte icon, byte kind, byte target type, byte target mode (1 one
    * target, 2 all candidates, 3 a random one), byte magic type, byte melee type, short power,
    * short cost, byte cure flags, short effect id, byte effect count, then per effect a
    * Unit.readFrom record and byte rounds, short power, byte type, byte flags, byte effect id.
    */
   public Skill(DataInputStream in) throws IOException {
      id = in.readShort();
      name = in.readUTF();
      icon = in.readByte();
      kind = in.readByte();
      targetType = in.readByte();
      mode = in.readByte();
      magic = in.readByte();
      melee = in.readByte();
      power = in.readShort();
      cost = in.readShort();
      cure = in.readByte();
      effectId = in.readShort();
      effects = new Unit[in.readByte()];
      for (int i = 0; i < effects.length; i++) {
         Unit u = effects[i] = Unit.readFrom(in);
         u.kind = in.readByte();
         u.power = in.readShort();
         u.type = in.readByte();
         u.flags = in.readByte();
         u.effectId = in.readByte();
      }
   }

   public final int getMagicType() {
      return magic;
   }

   public final int getMeleeType() {
      return melee;
   }

   public final int getTargetMode() {
      return mode;
   }

   public final byte getMaxStack() {
      return 0;
   }

   public final byte getCurrentStack() {
      return 0;
   }

   /** The power cost, if any; returns its width. */
   public final int drawNumbers(Painter painter, int contextId, int alignment, int x, int y) {
      return cost > 0 ? ColorPalette.drawNumber(painter, numberImage, cost, 11, x, y, alignment) : 0;
   }

   public final boolean apply(Target target) {
      return false;
   }
}
