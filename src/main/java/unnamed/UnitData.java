package unnamed;

public final class UnitData {
   public int id;
   public int portrait;
   public int maxHp;
   public int power;
   public int powerType;
   public int level;
   public int nameId;

   public final int getHp() {
      return 0;
   }

   public final int getMaxPower() {
      return 0;
   }

   public final void applyEffect(Unit effect) {
   }

   public final void removeEffect(Unit effect) {
   }
}
