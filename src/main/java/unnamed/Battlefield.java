package unnamed;

import java.util.Vector;

/** The combatants of one battle: the party (side 1) below, the monsters (side 2) above. */
public final class Battlefield {
   private Combatant[] units = new Combatant[0];

   /** Brings data in at full strength as the next unit of side. */
   public final void add(UnitData data, int side) {
      data.reset();
      Combatant c = new Combatant(data, side, units.length + 1);
      c.x = 50 + 70 * getUnits(side).length;
      c.y = side == 1 ? 215 : 125;
      Combatant[] all = new Combatant[units.length + 1];
      System.arraycopy(units, 0, all, 0, units.length);
      all[units.length] = c;
      units = all;
   }

   /** The units of side, dead ones too; side 0 gives all. */
   public final Combatant[] getUnits(int side) {
      return list(side, 0, null);
   }

   /** The living units a skill of targetType can reach from unit, or null when there are none. */
   public final Combatant[] findTargets(int targetType, Combatant unit) {
      Combatant[] t = list(0, targetType, unit);
      return t.length == 0 ? null : t;
   }

   private final Combatant[] list(int side, int type, Combatant unit) {
      Vector v = new Vector();
      for (int i = 0; i < units.length; i++) {
         Combatant u = units[i];
         if (unit == null ? side == 0 || u.side == side
               : !u.isDead() && ((type & 1) != 0 && u.side != unit.side
                     || (type & 2) != 0 && u.side == unit.side || (type & 4) != 0 && u == unit)) {
            v.addElement(u);
         }
      }
      Combatant[] t = new Combatant[v.size()];
      v.copyInto(t);
      return t;
   }
}
