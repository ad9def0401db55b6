package unnamed;

import java.util.Vector;

public final class Combatant {
   public static boolean targeting;
   public int id;
   public int side;
   public int status;
   public int equipIndex = -1;
   public boolean finished;
   public boolean defending;
   public final EffectList effects = new EffectList(this);
   public Bag skills = new Bag();
   public Bag items = new Bag();
   public Vector lastActions;
   public UnitData data;

   public final boolean isDead() {
      return false;
   }

   public final void setSelected(boolean on) {
   }

   public final void record(Vector history) {
   }

   public final void setAction(int targetId, Skill skill) {
   }

   public final Skill getAttackSkill() {
      return null;
   }

   public final boolean isMagicBlocked(int type) {
      return false;
   }

   public final boolean isMeleeBlocked(int type) {
      return false;
   }

   public static final Animation createAnimation(int effectId, int duration, Combatant from, Combatant to) {
      return null;
   }

   public final boolean isImmune(Unit effect) {
      return false;
   }

   public final void addAnimation(Animation anim) {
   }
}
