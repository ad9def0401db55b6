/*
 * Shows one message in a centered panel; the frame-10 bounds, inset 2 pixels per side, become the
 * screen's drawing area for the message slot.
 */
package unnamed;

public final class MessageBox extends BaseScreen {

	private Bag list = new Bag(1, 1);
	private int selected;
	
	public MessageBox(String msg) {
		super();
		list.add(new Slot(msg));
		layout.setFrame(10);
		layout.setPosition(Config.centerX, Config.centerY);
    	setBounds(layout.getX(0)+2, layout.getY(0)+2, layout.getWidth(0)-4, layout.getHeight(0)-4);
	}
	
	public final void update() {
		super.update();
	}

	public final void draw(Painter g) {		
          int boxHeight = Util.lineHeight * 4;
          // The layout is reset to frame 10 on every draw because the end of draw repositions it
          // as frame 53 near the bottom-right corner.
          layout.setFrame(10);
          layout.setPosition(Config.centerX, Config.centerY);
          ColorPalette.clearScreen(g);
          g.drawString("提示", layout.getCenterX(0), layout.getCenterY(0) - 3, 17, 16776960, true, 0);
		  g.drawSlot((Slot)this.list.get(this.selected), this.x, this.y, this.width, this.height);
		    layout.setFrame(53);
		    layout.setPosition(Config.screenWidth - Util.charWidth * 7 - 5, Config.screenHeight - boxHeight + 5);
		 layout.draw(g);
	}
	
}
