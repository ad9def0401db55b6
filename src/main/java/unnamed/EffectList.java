/*
 * Keeps the timed effects on one Combatant and mirrors each addition and removal into the owner's
 * data through applyEffect and removeEffect. The kind field works as a remaining-round counter,
 * with -1 lasting and 0 removed, while stars counts stacks. getRange serves as an effect's
 * identity for merging and lookup. Effects that share an animation id show only one animation at a
 * time, chosen in playEffect. Removals other than clear go through removeAt, which keeps the live
 * entries packed in slots 0 to count-1.
 */
package unnamed;

public final class EffectList
{

	private Combatant owner;

	/**
	 * Starts with 5 slots; append grows it one slot at a time.
	 */
	private Unit[] items;

	public int count;

	/**
	 * @param owner 
	 */
	public EffectList(Combatant owner)
	{
		items = new Unit[5];
		this.owner = owner;
	}

	public final void removeById(int id)
	{
		for (int i = 0; i < count; i++)
		{
			if (items[i].getRange() == id)
			{
			//	手动移除
				removeAt(i);
				// i-- revisits the slot that removeAt just filled with the next effect.
				i--;
			}
		}
	}

	public final void removeByFlags(int flags)
	{
		if (flags == 0)
			return;

		for (int i = 0; i < count; i++)
		{
			if ((items[i].flags & flags) != 0)
			{
				//	手动移除
				removeAt(i);
				i--;
			}
		}
	}

	/**
	 * Update effect.
	 */
	private final void playEffect(Unit effect)
	{
		Animation anim;
		if ((anim = effect.animation) == null)
			return;
		// removeAt sets kind to 0 before calling here, so a removed effect stops and drops its
		// animation, while its id still selects the effects that share it.
		if (anim != null && effect.kind == 0)
		{
			anim.stop();
			effect.animation = null;
		}

		int j = 0;
		Unit[] list = new Unit[count];
		Animation other;
		for (int i = 0; i < count; i++)
		{
			if ((other = items[i].animation) != null
					&& other.id == anim.id)
			{
				other.setVisible(false);
				list[j] = items[i];
				j++;
			}
		}
		// Every effect with the same animation id is hidden first. A lasting effect (kind -1)
		// shows its own animation; otherwise the list is reordered to pick one.
		if (j == 0)
			return;

		if (effect.kind == -1)
		{
			anim.setVisible(true);
			return;
		}
		// Lasting entries stay in place; for the others, a later entry with a kind not lower is
		// swapped forward. For example, kinds [2, 3] become [3, 2], so the effect with 3 rounds
		// left is shown, and [-1, 3] keeps the lasting one first.
		int i1 = 0;
		int i2;
		Unit tt;
		
//	比较回合数并排序	
		while (i1 < j)
		{
			if (list[i1].kind == -1)
				;
			else
			{
				i2 = j - 1;
				while (i2 > i1)
				{
					if (list[i2].kind == -1
							|| list[i2].kind < list[i1].kind)
						;
					else
					{
						tt = list[i2];
						list[i2] = list[i1];
						list[i1] = tt;
					}
					i2--;
				}
			}
			i1++;
		}
		list[0].animation.setVisible(true);
	}

	public final void tickDown()
	{
		for (int i = 0; i < count; i++)
		{
			Unit tmp;
			if ((tmp = items[i]).isVisible())
			{
				// Visible effects lose one stack per call and are removed when only one stack is
				// left.
				if (tmp.stars > 1)
					tmp.stars--;
				else
				{
				
					removeAt(i);
					i--;
				}
			}
		}
	}

	public final boolean containsId(int id)
	{
		for (int i = 0; i < count; i++)
		{
			if (items[i].getRange() == id)
			{
				return true;
			}
		}
		return false;
	}

	public final boolean containsFlags(int flags)
	{
		for (int i = 0; i < count; i++)
		{
			if ((items[i].flags & flags) != 0)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Add effect to this list.
	 * 
	 * @param appendedEffect
	 */
	public final boolean add(Unit appendedEffect)
	{
		// Kind 0 effects and effects the owner is immune to are dropped but still reported as
		// accepted; false is returned only when a different active effect is already present.
		if (appendedEffect.kind == 0)
			return true;

		// Masked by certain buff.
		if (owner.isImmune(appendedEffect))
			return true;

//	判断其他buff影响，被最后的替代
		Unit tmp;
		if ((tmp = findActive()) != null
				&& appendedEffect.isActive())
		{
			// Same range: the active effect's rounds take the larger value, or become lasting if
			// either is -1.
			if (tmp.getRange() == appendedEffect.getRange())
			{
//	当前回合修正为最新的，必须大
				if (appendedEffect.kind != -1
						&& tmp.kind != -1)
				{
					tmp.kind = (short) Math.max(tmp.kind,
							appendedEffect.kind);
				} else
					tmp.kind = -1;
				return true;
			}
			return false;
		}
// 对宿主绑定
		appendedEffect.attach(owner);

		boolean merged = false;
//	检测重复调用
		if (appendedEffect.getCount() >= 0)
		{
			for (int i = 0; i < count; i++)
			{
				//	已存在符合条件特效.
				if ((tmp = items[i]).getRange() != appendedEffect
						.getRange())
					continue;

				appendedEffect.animation = tmp.animation;
				tmp.refresh();
				// Below the cap, stars grows and power becomes the new power times the stars; for
				// example, power 5 at 1 star becomes 2 stars and power 10. At the cap, the
				// stronger power is kept.
				if (appendedEffect.getCount() > 0
						&& tmp.stars < tmp
								.getCount())
				{
					tmp.stars++;
					tmp.power = appendedEffect.power * tmp.stars;
				} else
					tmp.power = Math.max(tmp.power,
							appendedEffect.power);
				merged = true;

				tmp.kind = (short) Math.max(tmp.kind,
						appendedEffect.kind);
				if (appendedEffect.kind < 0)
					tmp.kind = -1;
				appendedEffect.kind = tmp.kind;
				tmp.setMode((byte) 1);

				break;
			}

			// check mask, remove masked effects.
			if (appendedEffect.type == 8)
			{
				// Type 8 may grant new immunities, so held effects the owner is now immune to are
				// removed; this runs only when getCount is not negative.
				for (int i = 0; i < count; i++)
				{
					if (owner.isImmune(items[i]))
					{
						removeAt(i);
						i--;
					}
				}
			}
		}
		if (!merged)
		{
			append(appendedEffect);

			if ((appendedEffect.type == 1
					|| appendedEffect.type == 7
					|| appendedEffect.type == 8
					|| appendedEffect.type == 5 || appendedEffect.type == 9)
					&& appendedEffect.animation == null
					&& appendedEffect.effectId > 0)
			{
				// A new effect of type 1, 5, 7, 8 or 9 with an effectId gets a hidden, non-looping
				// animation on the owner; playEffect later decides which animation shows.
				Animation anim = Combatant.createAnimation(
						appendedEffect.effectId,
						appendedEffect.getDuration(),
						owner, owner);
				anim.setVisible(false);
				anim.loop = false;
				owner.addAnimation(anim);
				appendedEffect.animation = anim;
			}
		}
		return true;
	}

	public final void refreshEffects()
	{
		for (int i = 0; i < count; i++)
		{
			Unit tmp;
			if ((tmp = items[i]).effectId > 0)
			{
				playEffect(tmp);
			}
		}
	}

	private final Unit findActive()
	{
		for (int i = 0; i < count; i++)
		{
			Unit stmp;
			if ((stmp = items[i]).isActive())
			{
				return stmp;
			}
		}
		return null;
	}

	public final Unit get(int index)
	{
		// The index must be below count; slots past it are null or outside the array.
		return items[index];
	}

	/**
	 * @param appendedEffect 
	 */
	private final void append(Unit appendedEffect)
	{
		// A full array grows by one; for example, a sixth effect makes it 6 long.
		if (count == items.length)
		{
			Unit[] newList = new Unit[count + 1];
			System.arraycopy(items, 0, newList, 0, count);
			items = newList;
		}
		owner.data.applyEffect(appendedEffect);
		items[count] = appendedEffect;
		count++;
	}
	
	public final void decrementTimers()
	{
		for (int i = 0; i < count; i++)
		{
			Unit tmp;
			if ((tmp = items[i]).kind != -1)
			{
				tmp.kind--;
				if (tmp.kind <= 0)
				{
				
					removeAt(i);
					i--;
				}
			}
		}
	}
	
	public final void clear()
	{
		for (int i = 0; i < count; i++)
		{
			Unit q;
			// clear stops animations directly instead of going through playEffect, so no shared
			// animation is shown again.
			if ((q = items[i]).effectId > 0)
			{
				// stop effect.
				if (q.animation != null)
				{
					q.animation.stop();
					q.animation = null;
				}
			}
			owner.data.removeEffect(q);
			items[i] = null;
		}
		count = 0;
	}

	/**
	 * Remove an effect at a certain position.
	 * 
	 * @param index
	 * @return 
	 */
	public final boolean removeAt(int index)
	{
		if (count <= 0 || index >= count)
			return false;

		// Kind 0 marks the effect as leaving, so playEffect stops its animation and passes the
		// display to another effect with the same animation id.
		items[index].kind = 0;
		if (items[index].effectId > 0)
			playEffect(items[index]);

		owner.data.removeEffect(items[index]);

		if (count > 1)
		{
			// Later slots shift left by one, and the freed last slot is set to null.
			for (int j = index; j < count; j++)
			{
				if (j < count - 1)
					items[j] = items[j + 1];
			}
		}
		items[--count] = null;

		return true;
	}
}
