/*
 * Overlays a vertical scroll bar on the right edge of a wrapped target that must also implement
 * Stat. Updates and focus changes go to the wrapped target, and draw paints it before the bar.
 */
package unnamed;

public final class BarOverlay extends Target {

	private int barHeight;
	private Stat stat;
	private Target wrapped;

	public BarOverlay(Stat stat) {
		this.wrapped = (Target) stat;
		this.stat = stat;
	}

	public final void update() {
		this.wrapped.update();
	}

	public final void setFocus(boolean focus) {
		super.setFocus(focus);
		this.wrapped.setFocus(focus);
	}

	public final void draw(Painter g) {
		this.barHeight = this.wrapped.getHeight();
		int progress = 0;
		int section;
		// With no positive maximum, the thumb fills the whole height at offset 0. Otherwise the
		// thumb is half the height and moves over the other half. In plain arithmetic, height 100,
		// maximum 10 and value 5 give a 50-pixel thumb offset by 25.
		if (this.stat.getMaxValue() > 0) {
			this.barHeight /= 2;
			section = MathUtil.divide(MathUtil.scale(this.wrapped.getHeight() - this.barHeight),
					MathUtil.scale(this.stat.getMaxValue()));
			progress = MathUtil.round(MathUtil.product(
					MathUtil.scale(this.stat.getValue()), section));
		}

		this.wrapped.draw(g);

		// 滚动条背景
		g.setColor(4934476);
		g.fillRect(this.wrapped.x + this.wrapped.getWidth() - 6,
				this.wrapped.getY(), 6, this.wrapped.getHeight());

		// 滑块
		g.setColor(14176850);
		g.fillRect(this.wrapped.x + this.wrapped.getWidth() - 5,
				this.wrapped.getY() + progress, 4, this.barHeight);

		g.setColor(16240334);
		g.fillRect(this.wrapped.x + this.wrapped.getWidth() - 6,
				this.wrapped.getY() + progress, 1, this.barHeight);

		g.setColor(5833218);
		g.fillRect(this.wrapped.x + this.wrapped.getWidth() - 1,
				this.wrapped.getY() + progress, 1, this.barHeight);
	}

}
