package unnamed;

public final class MessageBox extends BaseScreen {

	private Bag list = new Bag(1, 1);
	private int selected;
	
	public MessageBox(String msg) {
		super();
		list.add(new Slot(msg));
		box.setMargin(10);
		box.setPosition(Config.centerX, Config.centerY);
    	// The content area is inset 2 px inside the box after it has been sized and centred.
    	setBounds(box.getX(0)+2, box.getY(0)+2, box.getWidth(0)-4, box.getHeight(0)-4);
	}
	
	public final void update() {
		super.update();
	}

	public final void paint(Painter g) {		
		  int boxMargin = 53;
          int boxHeight = Util.lineHeight * 4;
          // paint moves the box to the corner at the end, so the message layout must be restored
          // before drawing the title.
          box.setMargin(10);
          box.setPosition(Config.centerX, Config.centerY);
          ColorPalette.apply(g);
          g.drawString("提示", box.getCenterX(0), box.getCenterY(0) - 3, 17, 16776960, true, 0);
		  g.drawSlot((Slot)this.list.get(this.selected), this.x, this.y, this.width, this.height);
		    box.setMargin(boxMargin);
		    box.setPosition(Config.width - Util.charWidth * 7 - 5, Config.height - boxHeight + 5);
		 box.paint(g);
	}
	
}
