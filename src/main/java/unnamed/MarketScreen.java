/*
 * Market screen with two side-by-side lists: a TabBar on the left whose mode decides what
 * confirming does, and a ListPanel over the inventory slots on the right. Each list is wrapped in
 * a BarOverlay, and only the focused overlay is updated; left and right keys move focus and rebind
 * the shared menu. Confirming sells for gold in mode 1, gives items to Game.shop in mode 5 or asks
 * about discarding in mode 4, and mode 4 also lets the player move all of Game.bag into the
 * inventory. Closing empties Game.bag.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class MarketScreen extends BaseScreen implements Interactive
{
	private ListPanel sellPanel;
	private BarOverlay sellBar;
    private BarOverlay tabsBar;
    private TabBar tabs;
    private final Image goldIcon = Config.loadImage("gold");
    private final Image numberIcon = Config.loadImage("shuzi3");
	/**
	 * Indexed by tabIndex, which the constructor derives from the screen number.
	 */
	private static final String[] tabLabels = {"商店","拍卖行","奖励品","银行"};
	private int tabIndex = 0;
	/**
	 * An int argument picks this constructor with screen 1, so new MarketScreen(5) means mode 5;
	 * only a byte argument reaches the screen constructor.
	 */
	public MarketScreen(int mode)
    {
        this((byte)1,mode);
    }

    public MarketScreen(byte screen)
    {
        this(screen,0);
    }

	 public MarketScreen(byte screen, int mode)
	 {
		// Screens 2 and 3 share tab 1, 4 maps to 2, 5 to 3, and any other number keeps tab 0.
		switch (screen)
		{
		case 2:
		case 3:
		   tabIndex = 1;
		   break;
		case 4:
		    tabIndex = 2;
		    break;
		case 5:
		    tabIndex = 3;
		    break;
		}
	    menu = new Menu();
	    layout.setFrame(10);
		layout.setPosition(Config.centerX,Config.centerY);
	    setBounds(layout.getX(0),layout.getY(0),layout.getWidth(0),layout.getHeight(0));
	    tabs = new TabBar(this,6,3,screen,mode);
	    tabs.setBounds(layout.getX(1),
	                   layout.getY(0) + 20,75,layout.getHeight(0) - 45);
	    sellPanel = new ListPanel(this,6,3,Game.inventory.slots);
	    sellPanel.setBounds(layout.getX(1) + 85,
	    layout.getY(0) + 20,75,
	    layout.getHeight(0) - 45);
	    sellPanel.listener = this;
	    sellBar = new BarOverlay(sellPanel);
	    // The sell list starts without focus.
	    sellBar.setFocus(false);
	   
	    tabsBar = new BarOverlay(tabs);
	    // The menu is bound to the sell panel, cleared, then bound to the tabs, so it ends up
	    // serving the tabs.
	    sellPanel.setMenu(menu);
	    menu.clear();
	    tabs.setMenu(menu);
	}
    
    public void close()
    {
    	 super.close();
    	 Game.bag.clear();
    	
    }
    public void onHide()
    {
    	
    }
    
    public final void update()
    {
    	super.update();
    	if(tabs.mode == 4 && Game.bag.size > 0)
		{
    		final Bag bag = Game.bag;
			 // 拾取背包中的所有物品
	        if (Input.isPressed(4096))
	        {
	            // All or nothing: if the bag holds more items than there are empty inventory
	            // slots, nothing moves and the return skips this frame's list update. Example: 4
	            // items and 3 empty slots shows the popup.
	            if(bag.size > Game.inventory.countEmpty())
	            {
	            	new Popup("不能拾取请清理背包").open(this);
	                return;
	            }
	            for(int i = 0; i < bag.size; i++)
	            {
	            	final Item item = (Item)bag.get(i);
	            	// A menu still pointing at an item being moved is cleared so it no longer
	            	// holds that item.
	            	if(menu.getItem() != null && menu.getItem().equals(item))
	            	{
	            		menu.clear();
	            	}
	                Game.inventory.addItem(item);
	            }
	            // close clears Game.bag, so the moved items cannot be picked up again.
	            close();
	        }
		}
    	// Only the focused side is updated, and Item.hovered records whether the tabs side has
    	// focus.
    	if(tabsBar.focused)
    	{
    		Item.hovered = true;
    		tabsBar.update();
    	}
    	else
    	{
    		Item.hovered = false;
    		sellBar.update();
    	}
    	
    }
    
    public final void draw(Painter painter)
    {
    	layout.setFrame(10);
        layout.setPosition(Config.centerX, Config.centerY); 
        ColorPalette.clearScreen(painter);
        int cx = layout.getCenterX(0);
        int cy = layout.getCenterY(0);
        // drawNumberWidth returns the drawn width, which places the gold icon just left of the
        // centered number.
        int w = ColorPalette.drawNumberWidth(painter,
        		                             numberIcon,
        		                             Config.gold,
        		                             cx,
        		                             cy,
        		                             17);
        painter.drawImage(goldIcon, cx - w/2 - 2,cy - 1, 24);
        painter.setColor(0xF9F282);
        painter.drawString(tabLabels[tabIndex] + "->",tabs.x,y,0);
        painter.drawString("<-背包",tabs.x +  85,y,0);
    	// The layout frame is moved to the bottom-right corner of the screen bounds.
    	layout.setFrame(53);
 		layout.setPosition(x + width - layout.getWidth(0) - 1,y + height - layout.getHeight(0));
 		layout.draw(painter);
 		ColorPalette.drawFrame(painter,tabs.x,tabs.getY(),tabs.getWidth(),tabs.getHeight());
 		tabsBar.draw(painter);
 		ColorPalette.drawFrame(painter,sellPanel.x,sellPanel.getY(),sellPanel.getWidth(),sellPanel.getHeight());
 		sellBar.draw(painter);
 		if (menuVisible)
        {
            menu.draw(painter);
        }
 		// In mode 1 the value of the menu's item is shown under the tabs; with no item it shows 0.
 		if(tabs.mode == 1)
 		{
 			final Item item = menu.getItem();
 			int value = 0;
 			if(item != null)
 			{
 				value = item.getValue();
 			}
 			int iy = tabs.getY() + tabs.getHeight() + 5 + goldIcon.getHeight()/2;
 			painter.drawImage(goldIcon,tabs.x + 3, iy, 6);
 			ColorPalette.drawNumberWidth(painter,
 					                         numberIcon,
 					                         value,
 					                         tabs.x + goldIcon.getWidth() + 5,
 					                         iy,
 					                         6);
 		}
 		else
 		{
 			// The bottom-left frame appears under the same condition that enables the bag pickup
 			// in update.
 			if(tabs.mode == 4 && Game.bag.size > 0)
 			{
 				layout.setFrame(37);
 				layout.setPosition(x,y + height - layout.getHeight(0));
 		        layout.draw(painter);
 			}
 	 		
 		}
    }
    
    public final boolean onLeftKey(int x,int y)
    {
    	// Returns false when the tabs already have focus, so the caller can handle the key.
    	if(sellBar.focused)
    	{
    		menu.clear();
    		tabsBar.setFocus(true);
    		sellBar.setFocus(false);
    		tabs.onPointer(x,2);
    		tabs.setMenu(menu);
    		return true;
    	}
    	return false;//不能处理就返回false
    }

    public final boolean onRightKey(int x,int y)
    {
    	// Focus moves to the sell list only when the tabs report items; otherwise false.
    	if(tabs.hasItems)
    	{
    		menu.clear();
    		tabsBar.setFocus(false);
    		sellBar.setFocus(true);
    		sellPanel.onPointer(x, y);
    		sellPanel.setMenu(menu);
    		return true;
    	}
    	return false;
    }
    
    public final void onEvent(byte id,int count)
    {
    	if(id == 4)
    	{
    		// The item is read before the removal so its value is still at hand. Example: value 15
    		// and count 3 add 45 gold.
    		final Item item = sellPanel.selectedSlot().item;
    		Game.inventory.removeItem(sellPanel.selectedIndex(),count);
    		Config.gold += item.getValue() * count;
    	}
    	else if(id == 6)
    	{
    		// For id 6 only a count of 0 removes one item; other counts do nothing.
    		if(count == 0)
    		{
    			Game.inventory.removeOne(sellPanel.selectedIndex());
    		}
    	}
    }
    
    public final void onConfirm()
    {
    	final Item item = sellPanel.selectedSlot().item;
    	if(item == null)
    	{
    		return;
    	}
    	// Modes other than 4, 1 and 5 do nothing, and in mode 4 an item without flag bit 1 also
    	// does nothing.
    	switch(tabs.mode)
    	{
    	case 4:
    		if((item.flags & 1) != 0)
    		{
    			new Popup(this,"是否丢弃？",
    			new String[]{"确定","取消"}).open(this);
    			return;
    		}
    		break;
    	case 1:
    		// Type-1 items with stock open a popup instead of selling at once; otherwise one item
    		// is removed and its value paid.
    		if(item.type == 1 && item.stock > 0)
    		{
    			 new Popup(this,item).open(this);
    		     return;
    		}
            Game.inventory.removeOne(sellPanel.selectedIndex());
    		Config.gold += item.getValue();
    		break;
    	case 5:
    		// No gold is added here; the removed item is passed to Game.shop.
    		Game.inventory.removeOne(sellPanel.selectedIndex());
    		Game.shop.sell(item);
    		break;
    	}
    }
}
