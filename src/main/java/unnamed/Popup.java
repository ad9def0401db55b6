/*
 * Shows a framed box, centred by default, that holds a text slot and, depending on the
 * constructor, a row of options, a count picker or a scrolling page. update acts on one key per
 * frame, in a fixed priority. draw clips the text above a bottom strip that is kept for the
 * options or the count.
 */
package unnamed;

/**
 * A box over its owner: a message, a choice among options (fire replies onEvent(6, option)), a
 * count for an item (onEvent(4, count)) or a page's text that up/down scroll.
 */
public final class Popup extends BaseScreen {
	private final Slot text;
	private String[] options;
	private Item item;
	private boolean scroll;
	private int selected;

	public Popup(String text) {
		this.text = new Slot(text);
		setBounds(Config.centerX - 100, Config.centerY - 50, 200, 100);
	}

	public Popup(Target owner, String text) {
		this(text);
		this.owner = owner;
	}

	public Popup(Target owner, String text, String[] options) {
		this(owner, text);
		this.options = options;
	}

	/** Asks how many of item, from 1 to its stack. */
	public Popup(Target owner, Item item) {
		this(owner, item.name);
		this.item = item;
		// The count starts at 1, so the picker never offers zero.
		selected = 1;
	}

	public Popup(Page page, boolean scroll) {
		this(page.name);
		this.scroll = scroll;
	}

	public final void update() {
		// Key 8192 closes with no reply; 16384 closes first and then replies, so the owner hears
		// back with this box already closed.
		if (Input.isPressed(8192)) {
			close();
		} else if (Input.isPressed(16384)) {
			close();
			if (options != null) {
				owner.onEvent((byte) 6, selected);
			} else if (item != null) {
				owner.onEvent((byte) 4, selected);
			}
		} else if (options != null && Input.isPressed(1024 | 2048)) {
			// 2048 steps forward and 1024 back, wrapping: with 3 options, 0 stepping back gives
			// (0+2)%3 = 2.
			selected = Util.cycle(selected, options.length, Input.isPressed(2048) ? 1 : 0);
		} else if (item != null && Input.isPressed(256 | 512)) {
			// The count is shifted to 0-based for cycle and back again: with stack 5, count 1
			// stepping back (512) gives (0+4)%5+1 = 5. max(1, ...) keeps an empty stack as a range
			// of one.
			selected = Util.cycle(selected - 1, Math.max(1, item.getCurrentStack()), Input.isPressed(256) ? 1 : 0) + 1;
		} else if (scroll && Input.isPressed(256 | 512)) {
			// The offset lives in static Page.scrollY and stops at 0.
			Page.scrollY = Math.max(0, Page.scrollY + (Input.isPressed(512) ? Util.lineHeight : -Util.lineHeight));
		}
	}

	public final void draw(Painter p) {
		ColorPalette.drawFrame(p, x, y, width, height);
		// The caller's clip is saved and restored, so the text clip does not affect later drawing.
		int clipX = p.getClipX(), clipY = p.getClipY(), clipW = p.getClipWidth(), clipH = p.getClipHeight();
		// Keeps a lineHeight strip free at the bottom for the options or the count.
		p.setClip(x + 4, y + 4, width - 8, height - 8 - Util.lineHeight);
		p.drawSlot(text, x + 6, y + 6 - Page.scrollY * (scroll ? 1 : 0), width - 12, height + Page.scrollY);
		p.setClip(clipX, clipY, clipW, clipH);
		int bottom = y + height - 4;
		if (options != null) {
			for (int i = 0; i < options.length; i++) {
				// Options sit in equal columns at width*(2i+1)/(2n): at width 200, two options
				// fall at 50 and 150.
				p.drawString(options[i], x + width * (2 * i + 1) / (2 * options.length), bottom, 33,
						i == selected ? 0xFFFF00 : 0xFFFFFF);
			}
		} else if (item != null) {
			p.drawString("< " + selected + " >", Config.centerX, bottom, 33, 0xFFFF00);
		}
	}
}
