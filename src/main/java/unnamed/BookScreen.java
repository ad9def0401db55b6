/*
 * Shows six card pages two at a time, as three spreads, and keeps focus on one page. The left and
 * right keys move pageIndex with Util.cycle, and spreadIndex follows as pageIndex/2, so draw
 * always lays out the pair that holds the focused page. Only the focused page is active and
 * updated each frame. Key 16 zeros the Page scroll offsets and opens that page's popup when it
 * asks for one.
 */
package unnamed;

public final class BookScreen extends BaseScreen
{
	/**
	 * Six slots make three spreads of two; draw reads pages[spreadIndex*2] and
	 * pages[spreadIndex*2+1], so the length must stay even.
	 */
	private final CardSlot[] pages = new CardSlot[6];
	private int pageIndex = 0;
	private int spreadIndex;
    public BookScreen()
    {
        menu = new Menu();
        //设置单元格间距、原点等
        layout.setFrame(10);
        layout.setPosition(Config.centerX, Config.centerY);
        setBounds(layout.getX(0),
        		  layout.getY(0),
        		  layout.getWidth(0),
        		  layout.getHeight(0));
        // Slot i gets card i+1, so card numbers run 1 to 6 while slot indices run 0 to 5; all
        // start inactive until focus reaches them.
        for(int i = 0; i < pages.length; i++)
        {   //创建6个“卡片”
            final CardSlot page = new CardSlot(this,
                                               Game.cardFor(i+1),
                                               7,
                                               i);
            page.setMenu(menu);
            page.setActive(false);
            pages[i] = page; 
        }
        //激活当前界面
        setActive(true);

    }

    public final void setActive(boolean active)
    {
    	super.setActive(active);
        // The page at the current index takes the new state before both indexes return to 0, so
        // showing the screen again starts on the first spread.
        pages[pageIndex].setActive(active);
        pageIndex = 0;
        spreadIndex = 0;
    }

    public final void update()
    {
        super.update();
        if (Input.isPressed(16))
        {
            // The scroll offsets are static on Page, so they are cleared for every page before the
            // popup opens.
            Page.scrollX = Page.scrollY = 0;
            final Page page = pages[pageIndex].getPage();
            if(page.showPopup)
            {
            	// popupShown is set before the popup opens, marking it as seen for that page.
            	page.popupShown = true;
            	new Popup(pages[pageIndex].getPage(),true).open(this);
            }
        }
        pages[pageIndex].update();
    }

    public final void draw(Painter canvas)
    {
        layout.setFrame(10);
        layout.setPosition(Config.centerX, Config.centerY);
        ColorPalette.clearScreen(canvas);
        canvas.drawString("文献",
                          layout.getCenterX(0),
                          layout.getCenterY(0) - 3, 
                          17,
                          0XFFFF00,true,0);
        
        final int oldClipX = canvas.getClipX();
        final int oldClipY = canvas.getClipY();
        final int oldClipWidth = canvas.getClipWidth();
        final int oldClipHeight = canvas.getClipHeight();
        // Clipping to the screen bounds keeps tall pages inside the frame; the old clip is saved
        // first and restored once both pages are drawn.
        canvas.setClip(x, y, width, height);
        int iy = y + 10;
        for(int i = 0; i < 2; i++)
        {
            // Example: pageIndex 3 gives spreadIndex 1, so slots 2 and 3 are drawn, each 10 px
            // below the bottom of the one before.
            int index = spreadIndex * 2 + i;
            pages[index].setPosition(x + 5, iy);
            pages[index].draw(canvas);
            iy += pages[index].getHeight() + 10;
        }
        //恢复原来的裁剪区域
        canvas.setClip(oldClipX,oldClipY,oldClipWidth,oldClipHeight);
        iy += 5;
        // The shown spread number is 1-based, so spread 1 prints 2.
        ColorPalette.drawDigits(canvas,
        		Item2.numberImage,
		(spreadIndex + 1),10,3,Config.centerX,iy,
        11,
        17);

        iy += (Item2.numberImage.getHeight() + 1);
        canvas.drawString("上|下键翻页",Config.centerX,iy,
                             17,
                             0xFF0000);

        if (menuVisible)
        {
            menu.draw(canvas);
        }
    }

    public final boolean onLeftKey(int x,int y)
    {
        pages[pageIndex].setActive(false);
        pageIndex = Util.cycle(pageIndex,
        		              pages.length,0);
        // Recomputing the spread keeps the focused page on screen; integer division puts slots 4
        // and 5 on spread 2.
        spreadIndex = pageIndex/2;
        // The old page is deactivated before the index moves, so focus changes without leaving the
        // old page active; onPointer(0,0) runs before activation.
        pages[pageIndex].onPointer(0, 0);
        pages[pageIndex].setActive(true);
        return true;
    }

    public final boolean onRightKey(int x,int y)
    {
        // Same steps as onLeftKey, except Util.cycle gets 1 rather than 0 as its last argument; it
        // always returns true.
        pages[pageIndex].setActive(false);
        pageIndex = Util.cycle(pageIndex,
        		              pages.length,1);
        spreadIndex = pageIndex/2;
        pages[pageIndex].onPointer(0, 0);
        pages[pageIndex].setActive(true);
        return true;
    }



}
