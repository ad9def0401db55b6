package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/** A hero or monster in battle: its stats, effects, chosen action and place on the field. */
public final class Combatant {
   /** Selected units are highlighted while this is set. */
   public static boolean targeting;
   private static final Image HEAD = Util.loadImage(Util.resourceId((byte) 1, "head", (byte) 0));
   public int id;
   /** 1 the party, 2 the monsters. */
   public int side;
   /** 3 = stunned: it does not act this round. */
   public int status;
   public int equipIndex = -1;
   public boolean finished;
   public boolean defending;
   public final EffectList effects = new EffectList(this);
   public Bag skills;
   public Bag items;
   /** This unit's records of the last round's choices (see BattleScreen.pushHistory). */
   public Vector lastActions;
   public UnitData data;
   public int x;
   public int y;
   private boolean selected;
   private Skill skill;
   private int targetId;
   private final Vector animations = new Vector();
   /** The last hp change shown and the frames it still shows. */
   private int change, changeTicks;

   public Combatant(UnitData data, int side, int id) {
      this.data = data;
      this.side = side;
      this.id = id;
      skills = data.skills;
      items = data.items;
   }

   public final boolean isDead() {
      return data.hp <= 0;
   }

   public final void setSelected(boolean on) {
      selected = on;
   }

   /** Keeps this unit's records of the history as its last actions. */
   public final void record(Vector history) {
      lastActions = new Vector();
      for (int i = 0; i < history.size(); i++) {
         byte[] r = (byte[]) history.elementAt(i);
         if (r[2] == (byte) id) {
            lastActions.addElement(r);
         }
      }
   }

   public final void setAction(int targetId, Skill skill) {
      this.targetId = targetId;
      this.skill = skill;
   }

   public final Skill getAttackSkill() {
      return data.attack;
   }

   /** Magic skills are barred by an effect with flag 1. */
   public final boolean isMagicBlocked(int type) {
      return type != 0 && effects.containsFlags(1);
   }

   /** Melee skills are barred by an effect with flag 2. */
   public final boolean isMeleeBlocked(int type) {
      return type != 0 && effects.containsFlags(2);
   }

   /** A mask (type 8) keeps off the effects whose flags its power holds. */
   public final boolean isImmune(Unit effect) {
      for (int i = 0; i < effects.count; i++) {
         Unit m = effects.get(i);
         if (m.type == 8 && effect.type != 8 && (m.power & effect.flags) != 0) {
            return true;
         }
      }
      return false;
   }

   /** The animation /effect/effectId over the target; it plays once, then hides. */
   public static final Animation createAnimation(int effectId, int duration, Combatant from, Combatant to) {
      Animation a = new Animation(Util.resourceId((byte) 2, "" + effectId, (byte) 2),
            Util.loadImage(Util.resourceId((byte) 2, "" + effectId, (byte) 0))) {
         public void onDone() {
            reset();
            setVisible(false);
         }
      };
      a.id = effectId;
      a.loop = false;
      a.setPosition(to.x, to.y);
      return a;
   }

   public final void addAnimation(Animation anim) {
      animations.addElement(anim);
   }

   /** Monsters pick an attack or, at times, a skill on a random candidate. */
   final void choose(Battlefield field) {
      Skill s = skills.size > 0 && Util.chance(40) ? (Skill) skills.get(Util.randomBetween(0, skills.size - 1)) : data.attack;
      if (isMagicBlocked(s.getMagicType())) {
         s = data.attack;
      }
      Combatant[] t = s.kind == -1 ? null : field.findTargets(s.targetType, this);
      setAction(t == null ? 0 : t[Util.randomBetween(0, t.length - 1)].id, t == null ? null : s);
   }

   /** Plays the chosen action out: pays its power, uses up its item, hits its targets. */
   final void act(Battlefield field) {
      Skill s = skill;
      skill = null;
      if (s == null || defending || data.power < s.cost) {
         return;
      }
      data.power -= s.cost;
      for (int i = 0; i < items.size; i++) {
         UsableItem item = (UsableItem) items.get(i);
         if (item.skill == s) {
            if (--item.count <= 0) {
               Bag left = new Bag();
               for (int j = 0; j < items.size; j++) {
                  if (j != i) {
                     left.add(items.get(j));
                  }
               }
               items = data.items = left;
            }
            break;
         }
      }
      if (s.kind == -1) {
         UnitData d = new UnitData();
         d.id = s.power;
         d.level = data.level;
         field.add(d, side);
         return;
      }
      Combatant[] t = field.findTargets(s.targetType, this);
      if (t == null) {
         return;
      }
      boolean hit = false;
      for (int i = 0; i < t.length; i++) {
         if (s.getTargetMode() == 2 || t[i].id == targetId) {
            t[i].hit(this, s);
            hit = true;
         }
      }
      if (!hit) {
         t[Util.randomBetween(0, t.length - 1)].hit(this, s);
      }
   }

   /** The skill's damage (less when defending; a hit costs visible effects a stack), cure and effects. */
   final void hit(Combatant from, Skill s) {
      int d = s.power;
      if (d > 0) {
         d = Math.max(1, d + from.data.getAttack() - data.getDefense());
         if (defending) {
            d /= 2;
         }
         effects.tickDown();
      }
      damage(d);
      effects.removeByFlags(s.cure);
      for (int i = 0; i < s.effects.length && !isDead(); i++) {
         Unit e = s.effects[i];
         Unit u = e.copy();
         u.kind = e.kind;
         u.power = e.power;
         u.type = e.type;
         u.flags = e.flags;
         u.effectId = e.effectId;
         effects.add(u);
      }
      if (s.effectId > 0) {
         addAnimation(createAnimation(s.effectId, 0, from, this));
      }
   }

   final void damage(int d) {
      data.hp = Math.max(0, Math.min(data.maxHp, data.hp - d));
      change = -d;
      changeTicks = 20;
      if (isDead()) {
         effects.clear();
      }
   }

   /** Round end: poison, stun for the next round, effects count down, the turn is free again. */
   final void endRound() {
      if (!isDead() && data.bonus(1) > 0) {
         damage(data.bonus(1));
      }
      status = effects.containsFlags(4) ? 3 : 0;
      effects.decrementTimers();
      effects.refreshEffects();
      finished = false;
      defending = false;
   }

   final void draw(Painter g) {
      for (int i = 0; i < effects.count; i++) {
         effects.get(i).update();
      }
      if (!isDead()) {
         g.drawImage(HEAD, x, y, 40, 40, 0, data.portrait - 1, 3);
         g.fillRect(0x20D020, Util.scale(40, data.hp, data.maxHp), x - 20, y + 22, 40, 3);
         if (selected && targeting) {
            Cursor.instance.setPosition(x, y - 22);
            Cursor.instance.draw(g);
         }
      }
      for (int i = 0; i < animations.size(); i++) {
         ((Animation) animations.elementAt(i)).draw(g);
      }
      if (changeTicks > 0) {
         g.drawString(change > 0 ? "+" + change : "" + change, x, y - changeTicks, 33, change > 0 ? 0x40FF40 : 0xFF4040);
         changeTicks--;
      }
   }
}
