package unnamed;

public final class Battlefield {
   public final Combatant[] getUnits(int side) {
      return null;
   }

   public final Combatant[] findTargets(int targetType, Combatant unit) {
      return null;
   }
}
