/*
 * Runs the command phase of a battle round: it walks the units of side 1 in order and lets each
 * one attack, use a skill or item, defend, use 灭 or escape, then picks targets and hands the
 * chosen action to the unit. The state field drives both update and draw. In state 5 the command
 * bar opens by raising menuLevel to 4. States 1, 2 and 3 are the main menu and the skill and item
 * lists shown through panel, 4 is target picking, 6 closes the bar and sets session.phase to 2,
 * and -1 shows only the round banner. Each confirmed step is pushed onto history, so the cancel
 * key can walk back through earlier choices, including those of earlier units. beginTurn must run
 * before update, because advanceUnit and restoreLast index units.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class BattleScreen extends Target
{

	public Combatant target;
	
	public Spawner session;

	/**
	 * Units of side 1 for this turn, filled by beginTurn; unitIndex and the history records index
	 * into this array.
	 */
	private Combatant[] units;

	/**
	 * Candidates for the current skill, set by confirmAction; in state 4 targetIndex chooses among
	 * them.
	 */
	private Combatant[] targets;

	private byte state;

	// 0-5
	private int menuIndex;

	/**
	 * Position in targets during state 4; update moves it and draw reads it every frame.
	 */
	private int targetIndex;

	/**
	 * Position of activeUnit in units; it is -1 between beginTurn and the first advanceUnit, which
	 * raises it to 0.
	 */
	private int unitIndex;

	public Combatant activeUnit;

	private Skill currentSkill;
	private ItemMenu menu;
	public BarOverlay panel;
	private Battlefield battleMap;
	private Image longHeadImage;

	private Image headFrameImage;

	private final Image headImage;

	private final Image levelImage = Config.loadImage("lv");
	private final Image[] gaugeImages = new Image[]{
			Config.loadImage("rtiao"),
			Config.loadImage("btiao"),
			Config.loadImage("ytiao"),
	};
	private final Image nameImage = Config.loadImage("name");
	/**
	 * Order matches menuIndex and the frames of menuImage: 0 attack, 1 skills, 2 items, 3 defend,
	 * 4 灭, 5 escape.
	 */
	private static final String[] menuNames = new String[]{"攻击", "技能", "物品", "防御", "灭", "逃跑"};
	private final Image menuImage = Util.loadImage(Util.resourceId((byte) 1, "figMenu", (byte) 0));

	// menu open step, 4 = fully open.
	private byte menuLevel = -1;

	/*
	 * 行动记录，数据格式：type, index, unitId, unitIndex
	 */
	private final Vector history = new Vector(5, 1);

	/**
	 * @param s
	 */
	public BattleScreen(Spawner s)
	{
		session = s;
		battleMap = Spawner.currentMap;

		menu = new ItemMenu(this, 2, 5);
		panel = new BarOverlay(menu);

		layout.setFrame(2);
		layout.setPosition(Config.centerX, Config.screenHeight);

		headFrameImage = Util.loadImage(
				Util.resourceId((byte) 1, "headFrame", (byte) 0));
		longHeadImage = Util.loadImage(Util.resourceId((byte) 1, "longHead", (byte) 0));
		headImage = Util.loadImage(Util.resourceId((byte) 1, "head", (byte) 0));
	}

	/**
	 * init each round
	 */
	public final void beginTurn(byte state)
	{
		// The loop stops at the first unit that is not in status 3, is alive and is unfinished,
		// and highlights it; each unit passed over is marked finished so advanceUnit skips it
		// later. unitIndex is then reset to -1, so advanceUnit, run when the opening bar reaches
		// menuLevel 4, starts again at index 0 and lands on the same unit. If no unit qualifies,
		// activeUnit is left on the last one.
		units = battleMap.getUnits(1);
		this.state = state;
		unitIndex = -1;
		while (unitIndex < units.length - 1)
		{
			activeUnit = units[++unitIndex];
			if (activeUnit.status != 3 && activeUnit.isDead() == false
					&& activeUnit.finished == false)
			{
				activeUnit.setSelected(true);

				break;
			}
			activeUnit.finished = true;
		}
		unitIndex = -1;
	}

	public final void draw(Painter g)
	{
		renderInfo(g);
		switch (state)
		{
		case -1:
			renderMenu(g);

			break;

		// State 6 has no break, so it draws the top banner and then the bottom command frame as in
		// states 1 and 5.
		case 6:
			renderMenu(g);

		case 1:
		case 5:
			renderCharge(g);

			break;

		case 2:
		case 3:
			renderCharge(g);
			panel.draw(g);

			break;

		case 4:
			// The highlighted target is re-read from targets every frame, so targetIndex must stay
			// within targets.
			target = targets[targetIndex];
			target.setSelected(true);

			renderCharge(g);

			break;
		}
		renderActions(g);
	}

	private final void renderMenu(Painter g)
	{
		// The top banner slides down as menuLevel falls: level 1 puts it at -32+20 = -12 and level
		// 3 at -22. Only level 0 shows it fully at y 0 with the round number; at -1 or 4 it sits
		// at -32, off screen.
		int offsetY = 0;
		if (menuLevel == 3)
			offsetY = 10;
		if (menuLevel == 2)
			offsetY = 15;
		if (menuLevel == 1)
			offsetY = 20;
		drawBanner(g, -BANNER_HEIGHT
				+ (menuLevel == 0 ? BANNER_HEIGHT : offsetY), true);

		if (menuLevel != 0)
			return;

		// 第?回合.
		g.setColor(0xF9F282);
		g.drawString("第" + session.round + "回合", Config.centerX, 5, 17);
	}

	private final void renderInfo(Painter g)
	{
		if (activeUnit == null)
		{
			return;
		}

		// off pushes the portrait panel left while the bar opens: level 1 shifts it 60 pixels,
		// level 3 20 and level 4 none; at 0 or below nothing is drawn.
		int off = 0;
		if (menuLevel == 3)
			off = 20;
		if (menuLevel == 2)
			off = 40;
		if (menuLevel == 1)
			off = 60;
		if (menuLevel > 0)
		{
			int clipX = g.getClipX();
			int clipY = g.getClipY();
			int clipW = g.getClipWidth();
			int clipH = g.getClipHeight();
			layout.setFrame(0);
			layout.setPosition(-2 - off, -5);

			int selectId = 1;
			int hh = 40, ww = 40;
			UnitData data = activeUnit.data;
			// yOff comes from Util.scale with the 40-pixel height, current HP and maxHp. The clip
			// starts yOff below the portrait top, so the hp pattern covers only the part beneath
			// it; the previous clip is restored right after.
			int yOff = Util.scale(hh, data.getHp(), data.maxHp);
			g.drawImage(headImage, layout.getCenterX(selectId),
					layout.getCenterY(selectId), ww, hh, 0, data.portrait - 1,
					3);
			g.setClip(layout.getCenterX(selectId) - ww / 2,
					layout.getCenterY(selectId) - hh / 2 + yOff, ww, hh);

			g.fillPattern(Drawing.hpPattern, 0,
					Config.screenWidth, layout.getCenterX(selectId) - ww / 2,
					layout.getCenterY(selectId) - hh / 2, ww, hh,
					true);
			g.setClip(clipX, clipY, clipW, clipH);

		
			// gauge and its value.
			int barX = layout.getX(0);
			int barY = layout.getY(0);
			int barW = layout.getWidth(0);
			int power = data.power;
			Drawing.drawGauge(g, gaugeImages[data.powerType],
					barW, power, data.getMaxPower(), barX, barY, false, 0,
					false);
			ColorPalette.drawNumber(g, Item2.numberImage, power,
					11, barX + barW / 2,
					barY + layout.getHeight(0) / 2,
					3);

			g.drawImage(headFrameImage, layout.originX, layout.getY(), 0);
			
			
			int scx = layout.getCenterX(0);
			int scy = layout.getCenterY(0);
			ColorPalette.drawNumber(g, Item2.numberImage, activeUnit
					.data.level, 11, scx, scy,
					3);

			// 名字
			g.drawImage(nameImage, layout.getCenterX(2), layout.getCenterY(2), 38, 13,
					0, data.portrait - 1, 3);
			
			int idx = 0;

			// effects.
			int xoff = headFrameImage.getWidth() + 8;
			int count = activeUnit.effects.count;

			// Only effects with a level above 0 get an icon, six per row 19 pixels apart. From the
			// seventh icon on, they go to y 35, so idx 7 draws at xoff + 19, y 35.
			for (int i = 0; i < count; i++)
			{
				Unit effect;
				if ((effect = activeUnit.effects.get(i)).getLevel() > 0)
				{
					int y = 10;
					if (idx > 5)
						y = 35;
					effect.draw(g, xoff + 19 * (idx % 6), y, 16);
					idx++;
				}
			}
		}
	}

	private final void renderActions(Painter g)
	{
		int h = BANNER_HEIGHT;
		int y = Config.screenHeight - h;
		drawBanner(g, y, false);
		switch (state)
		{
		case -1:
		case 4:
			// Target details need both a candidate list and a chosen target.
			if (targets != null && target != null)
			{
				final int my = y + h / 2;
				UnitData data = target.data;

				// hp gauge.
				final int gaugeW = Util.scale(
						Config.screenWidth, data.getHp(), data.maxHp);
				// The gauge width is the screen width scaled by current HP over maxHp; the name,
				// level and effect icons are drawn over it.
				g.fillPattern(Drawing.hpPattern, Config.screenWidth, 0,
						y + 2, gaugeW, h);

				String str = Config.getName(data.nameId);
				int sw = Util.stringWidth(str);
				int tx = sw + 5;
				g.drawString(str, 2, my, 6, 0xFFFFFF);

				// level.
				g.drawImage(levelImage, tx, my, 6);
				ColorPalette.drawNumber(g, Item2.numberImage, data.level, 11, tx + levelImage.getWidth(), my + levelImage.getHeight() / 2,
						36);
				final int count = target.effects.count;
				int j = 0;

				// At most six effect icons fit, 18 pixels apart starting just right of the centre;
				// j counts only the icons actually drawn.
				for (int i = 0; i < count; i++)
				{
					if (j > 5)
						break;

					Unit effect;
					if ((effect = target.effects.get(i)).getLevel() > 0)
					{
						effect.draw(g, Config.centerX + 10
								+ 18 * j, y
								+ h / 2, 16);
						j++;
					}
				}
				
			}
			break;

		case 1:
			g.setColor(0xF9F282);
			g.drawString(menuNames[menuIndex], Config.centerX, y + h / 2, 3);
			break;

		case 2:
			g.setColor(0xF9F282);
			g.drawString("技能界面", Config.centerX, y + h / 2, 3);
			break;

		case 3:
			g.setColor(0xF9F282);
			g.drawString("物品界面", Config.centerX, y + h / 2, 3);
			break;

		default:
			break;
		}


	}

	private final void renderCharge(Painter g)
	{
		if (menuLevel <= 0)
			return;
		// Each menuLevel from 1 to 4 sets a larger frame and slides the two head images in by ofs.
		// For example, level 2 gives a 78 by 15 frame with the heads 35 pixels beyond the screen
		// edges. The menu icons appear only at level 4.
		int w = 0, h = 0, ofs = 0;
		if (menuLevel == 1)
		{
			w = 31;
			h = 9;
			ofs = 50;
		}
		if (menuLevel == 2)
		{
			w = 78;
			h = 15;
			ofs = 35;
		}
		if (menuLevel == 3)
		{
			w = 124;
			h = 24;
			ofs = 15;
		}
		if (menuLevel == 4)
		{
			w = 156;
			h = 30;
			ofs = 0;
		}

		ColorPalette.drawFrame(g, (Config.screenWidth - w) / 2, Config.screenHeight
				- 50 - h / 2, w, h);

		g.drawImage(longHeadImage, 0 - ofs, Config.screenHeight
				- BANNER_HEIGHT, 36);

		g.drawImage(longHeadImage, 0, 0, longHeadImage.getWidth(),
				longHeadImage.getHeight(), 2, Config.screenWidth + ofs,
				Config.screenHeight - BANNER_HEIGHT,
				40);

		if (menuLevel != 4)
			return;

		int x = 48;
		int y = Config.screenHeight - 50;
		final int n = menuNames.length;
		// menuImage is a strip with one frame per menu entry, so each frame is width/6 wide, and
		// the icons are placed imgW+5 apart starting at x 48.
		final int imgW = menuImage.getWidth() / n;
		final int ww = imgW + 5;
		for (int i = 0; i < n; i++)
		{
			int xx = x + i * ww;
			g.drawImage(menuImage, xx, y, imgW, menuImage
					.getHeight(), 0, i, 6);

			g.setColor(0xFF0000);
			switch (i)
			{
			// Entries that cannot be used are shaded. Skills and items are shaded when the unit
			// has none, 灭 when flag bit 4 is clear and escape when bit 2 of session.flags is
			// clear. executeMenuChoice checks the same conditions.
			case 1:
				if (activeUnit.skills.size <= 0)
					g.fillPattern(Drawing.disabledPattern, Config.centerX, xx, y - 10, imgW, menuImage
							.getHeight());

				break;

			case 2:
				if (activeUnit.items.size <= 0)
					g.fillPattern(Drawing.disabledPattern, Config.centerX, xx, y - 10, imgW, menuImage
							.getHeight());

				break;

			case 5:
				if ((session.flags & 2) == 0)
					g.fillPattern(Drawing.disabledPattern, Config.centerX, xx, y - 10, imgW, menuImage
							.getHeight());

				break;

			case 4:
				if ((session.flags & 4) == 0)
					g.fillPattern(Drawing.disabledPattern, Config.centerX, xx, y - 10, imgW, menuImage
							.getHeight());

				break;
			}

			// 光标指示所选择的对象.
			if (state == 1 && i == menuIndex)
			{
				Cursor.instance.setPosition(xx + 10, y);
				Cursor.instance.draw(g);
			}

		}

	}

	private static final int BANNER_HEIGHT = 32;

	private final void drawBanner(Painter g, int y, boolean shadow)
	{
		g.drawTiledRgb(Drawing.bannerPattern, 16, 16, 0, y, 240, BANNER_HEIGHT);
		// With shadow, the two edge lines go under the banner instead of over it, so the top
		// banner is edged at its bottom and the bottom banner at its top.
		if (shadow)
			y += BANNER_HEIGHT;
		g.setColor(0x999999);
		g.drawLine(left, y, left + 240, y);
		g.setColor(0x040404);
		g.drawLine(left, y + 1, left + 240, y + 1);
	}

	public final void update()
	{
		switch (state)
		{
		case 1:
			// Util.cycle steps menuIndex through the six entries; the two key masks pass opposite
			// direction flags, and the third mask carries out the choice.
			if (Input.isPressed(2560))
				menuIndex = Util.cycle(menuIndex,
						menuNames.length, 1);
			if (Input.isPressed(1280))
				menuIndex = Util.cycle(menuIndex,
						menuNames.length, 0);

			if (Input.isPressed(20480))
			{
				executeMenuChoice();
			}
			break;

		case 2:
		case 3:
			panel.update();

			break;

		case 4:
			if (Input.isPressed(1280))
			{
				// The old target is unhighlighted before targetIndex moves, so only one target
				// stays selected.
				targets[targetIndex]
						.setSelected(false);
				targetIndex = Util.cycle(targetIndex,
						targets.length, 0);
				targets[targetIndex]
						.setSelected(true);
			}

			if (Input.isPressed(2560))
			{
				targets[targetIndex]
						.setSelected(false);
				targetIndex = Util.cycle(targetIndex,
						targets.length, 1);
				targets[targetIndex]
						.setSelected(true);
			}

			if (Input.isPressed(20480))
			{
				targets[targetIndex]
						.setSelected(false);
				// A refused use, such as a blocked melee skill or a self target, undoes the choice
				// through restoreLast.
				if (!useSkillOn(targets[targetIndex].id))
				{
					restoreLast();
				}
			}

			if (Input.isPressed(8192))
			{
				targets[targetIndex]
						.setSelected(false);
				restoreLast();
				// Returning here keeps the general cancel check at the end from undoing a second
				// record on the same key press.
				return;
			}
			break;

		case 5:
			// Each update opens the bar by one step. At 4, advanceUnit picks the first acting unit
			// and recallStep moves the state to 1, which stops the count; if no unit is left, the
			// state moves to 6 instead.
			menuLevel++;
			if (menuLevel >= 4)
			{
				Combatant.targeting = true;
				advanceUnit();
			}
			break;

		case 6:
			// Closing counts menuLevel back to 0, then hands control to the session by setting
			// phase 2 and parks the screen in state -1.
			menuLevel--;
			if (menuLevel <= 0)
			{
				session.phase = 2;
				state = -1;
			}
			break;
		}

		// cancel last command.
		if (Input.isPressed(8192))
		{
			// The general cancel works in every state, including 5 and 6; restoreLast does nothing
			// when history is empty.
			restoreLast();
			return;
		}
	}

	/**
	 * @param state 
	 */
	public final void setState(byte state, int index)
	{
		this.state = state;
		// Targeting is on only in state 4, so every state switch turns it off first.
		Combatant.targeting = false;
		switch (state)
		{
		case 1:
			menuIndex = index;

			break;

		case 2:
			menu.setList(activeUnit.skills);
			menu.setIndex(index);

			break;

		case 3:
			menu.setList(activeUnit.items);
			menu.setIndex(index);

			break;

		case 4:
			Combatant.targeting = true;
			targetIndex = index;

			break;

		default:
			break;
		}
	}

	/**
	 * @param selected
	 * @param index
	 */
	public final void select(Item2 selected, int index)
	{
		switch (state)
		{
		case 2:
			currentSkill = (Skill) selected;

			break;

		case 3:
			UsableItem item = (UsableItem) selected;
			currentSkill = item.skill;
			// Items of type 1 or 2 are also recorded as the unit's equipIndex; restoreLast resets
			// the active unit's equipIndex to -1 on undo.
			boolean weapon = (item.type == 1 || item.type == 2);
			if (weapon)
				activeUnit.equipIndex = index;

			break;

		default:
			break;
		}

		// targetIndex takes the list position for now; confirmAction resets it to 0 when it moves
		// on to target picking.
		targetIndex = index;
		confirmAction(index);
	}

	/**
	 * @param index 
	 */
	private final void confirmAction(int index)
	{
		// The blocked check runs before any history record, so a refused skill leaves the undo
		// stack unchanged.
		if (activeUnit.isMagicBlocked(currentSkill
				.getMagicType()))
		{
			Game.showMessage(session, "已被禁止使用魔法技能");
			return;
		}

		// Kind -1 summons: it needs no target, only a free place, so it is refused when more than
		// two units are already on this side. Otherwise it is used at once with target id -1,
		// which setAction receives as 0.
		if (currentSkill.kind == -1)
		{
			targets = battleMap.getUnits(activeUnit.side);
			if (targets.length > 2)
			{
				Game.showMessage(session, "没有可召唤的位置");
				return;
			}

			// 保留行动记录.
			pushHistory(state, index, unitIndex, activeUnit.id);

			useSkillOn(-1);
			return;
		}
		short targetType = currentSkill.targetType;

		Combatant[] tars = null;
		if ((tars = battleMap.findTargets(targetType, activeUnit)) == null)
		{
			Game.showMessage(session, "没有可选目标");
			return;
		}
		targets = tars;

		// 保留行动记录.
		pushHistory(state, index, unitIndex, activeUnit.id);

		// Target modes above 2 pick a random candidate; for example, with three candidates,
		// randomBetween(0, 2) selects the index.
		if (currentSkill.getTargetMode() > 2)
		{
			int r = Util.randomBetween(0, tars.length - 1);
			useSkillOn(targets[r].id);

			return;
		}

		// Target type 4 acts on the unit itself; any other type goes to state 4 at the first
		// candidate.
		if (targetType == 4)
		{
			useSkillOn(activeUnit.id);
		} else
		{
			// go on.
			setState((byte) 4, 0);
		}
	}

	private final void executeMenuChoice()
	{
		switch (menuIndex)
		{
		case 0:
			currentSkill = activeUnit
					.getAttackSkill();
			confirmAction(menuIndex);

			break;

		// The record pushed here holds state 1 and this menu index, so cancelling in the list
		// returns to this entry. recallStep then opens the list at the position stored in the
		// unit's lastActions entry 1, if that entry is for the same list.
		case 1:
			if (activeUnit.skills.size > 0)
			{
				// 保留行动记录.
				pushHistory(1, menuIndex, unitIndex, activeUnit.id);
				recallStep((byte) 2, 1);
			}

			break;

		case 2:
			if (activeUnit.items.size > 0)
			{
				// 保留行动记录.
				pushHistory(1, menuIndex, unitIndex, activeUnit.id);
				recallStep((byte) 3, 1);
			}

			break;

		// Defending ends the unit's turn at once; its record keeps state 1, so undo reopens the
		// menu on defend.
		case 3:
			// 保留行动记录.
			pushHistory(1, menuIndex, unitIndex, activeUnit.id);

			// defend.
			activeUnit.defending = true;
			activeUnit.setSelected(false);
			activeUnit.record(history);
			advanceUnit();
			
			break;

		case 4:
			if ((session.flags & 4) != 0)
			{
				// The popup is opened with this screen as its listener; the paid use is handled in
				// onEvent.
				new Popup(this, "是否使用灭?需要1000金币!",
						new String[]{"确定", "取消"}).open(this);
			}
			break;

		case 5:
			// Escape marks the unit finished whether or not it works and pushes no history record.
			// Util.chance(40) decides the outcome; success pushes a new GameScreen, and failure
			// moves on to the next unit.
			if ((session.flags & 2) != 0)
			{
				// 逃跑
				activeUnit.finished = true;
				if (Util.chance(40))
				{
					manager.push(new GameScreen(), true);
				} else
				{
					Game.showMessage(this, "逃跑失败!");
					activeUnit.setSelected(false);
					advanceUnit();
				}
			}
			break;
		}
	}

	public final void onEvent(byte type, int option)
	{
		// Type 6 with option 0 is handled as the confirmation of 灭: 1000 gold is taken from
		// Config.gold before session.triggerUltimate runs, or a shortage popup is shown instead.
		if (type == 6 && option == 0)
		{
			if (Config.gold < 1000)
			{
				new Popup(this, "余额不足！").open(this);
			} else
			{
				Config.gold -= 1000;
				session.triggerUltimate(true);
			}
		}
	}

	/**
	 * Use the current skill on the target.
	 * @param id 
	 * @return 
	 */
	private final boolean useSkillOn(int id)
	{
		if (id != -1)
		{
			if (activeUnit.isMeleeBlocked(currentSkill
					.getMeleeType()))
			{
				Game.showMessage(session, "已被禁止使用近程技能！");
				return false;
			}

			// 找到选中的目标.
			for (int i = 0; i < targets.length; i++)
			{
				// If no candidate has this id, target keeps its previous value.
				if (targets[i].id == id)
				{
					target = targets[i];

					break;
				}
			}

			// Without bit 4 in targetType, the skill may not be used on the acting unit itself.
			if ((currentSkill.targetType & 4) == 0
					&& target.equals(activeUnit))
			{
				Game.showMessage(session, "不能对自己使用！");
				return false;
			}

			activeUnit.setAction(target.id, currentSkill);
		} else
		{
			activeUnit.setAction(0, currentSkill);
		}
		activeUnit.record(history);

		activeUnit.setSelected(false);

		// keep only records made from the main menu.
		byte[] data = null;
		// Example: a skill from the list leaves [1, 1, ...] from the menu and [2, i, ...] from
		// confirmAction. The second is dropped here, so a later undo returns to this unit's main
		// menu.
		if ((data = (byte[]) history.elementAt(history.size() - 1))[0] != 1)
		{
			history.removeElement(data);
		}
		advanceUnit();

		return true;
	}

	/**
	 * Go on with next unit.
	 */
	private final void advanceUnit()
	{
		// Units in status 3, dead or finished are marked finished and skipped by recursion, at
		// most units.length deep. Past the last unit the index resets, history is cleared so
		// nothing from this round can be undone, and state 6 closes the bar.
		currentSkill = null;
		unitIndex++;
		if (unitIndex >= units.length)
		{
			Combatant.targeting = false;
			unitIndex = 0;
			state = 6;
			history.removeAllElements();

			return;
		}
		// next unit.
		activeUnit = units[unitIndex];
		if (activeUnit.status == 3
				|| activeUnit.isDead() || activeUnit.finished)
		{
			activeUnit.finished = true;
			advanceUnit();
			return;
		}
		// After the highlight, recallStep(1, 0) reads lastActions entry 0; if it is a menu record,
		// the menu opens on the entry chosen last time.
		activeUnit.setSelected(true);

		// restore the unit's last menu choice.
		recallStep((byte) 1, 0);
	}

	/**
	 * Undo last selection in battle.
	 */
	private final void restoreLast()
	{
		// The last record names the unit to return to by its position. The unit now shown loses
		// its highlight and equipIndex, the restored one loses defending, and setState reopens the
		// recorded state at the recorded index.
		if (history == null || history.size() <= 0)
			return;
		byte[] data = (byte[]) history
				.elementAt(history.size() - 1);

		unitIndex = data[3];
		activeUnit.setSelected(false);
		activeUnit.equipIndex = -1;
		activeUnit = units[unitIndex];
		activeUnit.setSelected(true);
		activeUnit.defending = false;

		setState(data[0], data[1]);
		history.removeElement(data);
	}

	/**
	 * Save status data.
	 * @param state
	 * @param index
	 * @param unitIndex
	 * @param unitId
	 */
	private final void pushHistory(int state, int index, int unitIndex, int unitId)
	{
		// Stored order is state, menu index, unit id, unitIndex. Every value is cut to a byte.
		history.addElement(new byte[]{(byte) state, (byte) index,
				(byte) unitId, (byte) unitIndex});
	}

	/**
	 * Recall info from status data.
	 * @param type
	 * @param index
	 */
	private final void recallStep(byte type, int index)
	{
		byte[] data = null;
		// lastActions is read as records shaped like the history entries, with byte 0 a state and
		// byte 1 an index. If the requested entry is missing or belongs to another state, that
		// state opens at index 0.
		if (activeUnit.lastActions != null
				&& activeUnit.lastActions.size() > index
				&& (data = (byte[]) activeUnit.lastActions
						.elementAt(index))[0] == type)
		{
			setState(type, data[1]);

			return;
		}

		setState(type, 0);
	}

}
