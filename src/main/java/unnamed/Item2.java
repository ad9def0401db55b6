/*
 * Abstract base for items: it holds id, name, level, icon and slot, and draws the icon with an
 * optional frame and stack count. Subclasses supply the stack limits, number drawing and the apply
 * action. The images are static and load once when the class is initialized, so all items share
 * them.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public abstract class Item2
{
	public short id;
	public String name;
	public byte level;
	public short icon;
	public Slot slot;
	public final static Image numberImage = Config.loadImage("num3");
	public final static Image iconImage = Config.loadImage("icon");
	public final static ItemRules rules = Input.itemRules;
	public final static Image valueImage = Config.loadImage("shuzi3");
	private final static Image countImage = Config.loadImage("num4");
	/**
	 * Static, so one pair of offsets is shared by every item.
	 */
	public static int scrollX;
	public static int scrollY;
	
    /**
     * Copies only id, name, level and icon. The slot is not copied.
     */
    public final void copyTo(Item2 target)
    {
    	target.id = id;
    	target.name = name;
    	target.level = level;
    	target.icon = icon;
    }

	public void drawIcon(Painter painter,int x,int y,
			int size)
	{
		// The frame is selected and the count drawn only for stackable items (max above 0) with a
		// nonzero count; max 20 with count 0 draws a plain icon.
		final byte maxStack = getMaxStack();
		final byte count = getCurrentStack();
		drawFrame(painter,x,y,size,(maxStack > 0)
				                         && (count != 0));
		if (maxStack > 0&&count!=0) 
		{
		     // The count is placed half a standard cell (Layout.cellSize/2) from x and y, whatever
		     // size was passed.
		     ColorPalette.drawNumberWidth(painter,
					                             countImage,
					                             count,
					                             x + (Layout.cellSize/2),
					                             y + (Layout.cellSize/2),
					                             3);
		}
	}

	/** 
	 * @param  selected 是否处于被选择的状态（选用时才绘制图片边框） 
	*/
	public final void drawFrame(Painter painter,
						        int x,int y,
						        int size,
						        boolean selected)
	{
		// Both branches draw the same icon; selected only adds the frame image on top, offset 2 px
		// from x and y.
		if(selected)
		{
			// The icon frame is icon - 1, so icon must be at least 1.
			painter.drawImage(iconImage,
                              x + size/2,
                              y + size/2,
                              16, 16, 0,
                              icon - 1,
                              3);

			painter.drawImage(ColorPalette.frameImage,
                    Config.centerX,x + 2,y + 2,18, 18);
		}
		else
		{
			painter.drawImage(
	                iconImage,
	                x + size/2,
	                y + size/2,
	                16, 16, 0,
	                icon - 1,
	                3); 
			
		}
			
	}

	/**
	 * Zero or less marks an item that does not stack, which hides the count in drawIcon.
	 */
	public abstract byte getMaxStack();
	
	public abstract byte getCurrentStack();

	public abstract int drawNumbers(Painter painter,
                                    int contextId,
                                    int alignment,
			                        int x,int y);
	
	public abstract boolean apply(Target target);

}
