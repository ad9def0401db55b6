package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/** A hero's or monster's battle stats: its kind's record of /data/battle.dat at its level. */
public final class UnitData {
   /** The kinds by id: monsters 1 to 3, heroes by portrait sprite 9 to 14. */
   private static final Hashtable kinds = new Hashtable();
   public int id;
   public int portrait;
   public int hp;
   public int maxHp;
   public int power;
   public int maxPower;
   public int powerType;
   public int level;
   public int nameId;
   public int atk;
   public int def;
   public Skill attack;
   public Bag skills;
   public Bag items = new Bag();
   /** The effects on it (types 1 poison, 2 attack, 3 defence count their power). */
   private final Vector applied = new Vector();

   /**
    * /data/battle.dat: byte skill count, the Skill records (ids 1..n); byte item count, the
    * UsableItem records (ids 1..n); byte unit count, each unit: short id, short hp, short power,
    * byte power type, short attack, short defence, short name id, byte portrait, byte attack
    * skill, byte count and the skill ids, byte count and the item ids.
    */
   static {
      DataInputStream in = Util.openStream(Util.readResource("/data/battle.dat", true));
      try {
         Skill[] skills = new Skill[in.readByte() + 1];
         for (int i = 1; i < skills.length; i++) {
            skills[i] = new Skill(in);
         }
         UsableItem[] items = new UsableItem[in.readByte() + 1];
         for (int i = 1; i < items.length; i++) {
            items[i] = new UsableItem(in, skills);
         }
         for (int n = in.readByte(); n > 0; n--) {
            UnitData k = new UnitData();
            k.id = in.readShort();
            k.maxHp = in.readShort();
            k.maxPower = in.readShort();
            k.powerType = in.readByte();
            k.atk = in.readShort();
            k.def = in.readShort();
            k.nameId = in.readShort();
            k.portrait = in.readByte();
            k.attack = skills[in.readByte()];
            k.skills = new Bag();
            for (int i = in.readByte(); i > 0; i--) {
               k.skills.add(skills[in.readByte()]);
            }
            for (int i = in.readByte(); i > 0; i--) {
               k.items.add(items[in.readByte()]);
            }
            kinds.put(new Integer(k.id), k);
         }
      } catch (IOException e) {
         throw new RuntimeException(e.toString());
      }
   }

   /** Takes its kind's stats at its level, full hp and power, fresh items and no effects. */
   public final void reset() {
      UnitData k = (UnitData) kinds.get(new Integer(id));
      hp = maxHp = k.maxHp * (9 + level) / 10;
      power = maxPower = k.maxPower;
      powerType = k.powerType;
      atk = k.atk + level;
      def = k.def + level / 2;
      nameId = k.nameId;
      portrait = k.portrait;
      attack = k.attack;
      skills = k.skills;
      items = new Bag();
      for (int i = 0; i < k.items.size; i++) {
         items.add(((UsableItem) k.items.get(i)).copy());
      }
      applied.removeAllElements();
   }

   public final int getHp() {
      return hp;
   }

   public final int getMaxPower() {
      return maxPower;
   }

   public final int getAttack() {
      return atk + bonus(2);
   }

   public final int getDefense() {
      return def + bonus(3);
   }

   /** The summed power of the effects of a type on it. */
   public final int bonus(int type) {
      int sum = 0;
      for (int i = 0; i < applied.size(); i++) {
         Unit u = (Unit) applied.elementAt(i);
         if (u.type == type) {
            sum += u.power;
         }
      }
      return sum;
   }

   public final void applyEffect(Unit effect) {
      applied.addElement(effect);
   }

   public final void removeEffect(Unit effect) {
      applied.removeElement(effect);
   }
}
