/*
 * Sprite whose properties live in a six-short stats array: level, count, duration, active flag,
 * visible flag and range, in that order. readFrom fills it from a stream; update restarts the
 * timer from the duration while the unit is active, and refresh stops it. draw renders the level's
 * icon over a black square, with the kind number below and a star count.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public final class Unit extends Sprite2
{
	
	public byte stars = 1;
	public short flags;
	public short kind;
	public short[] stats = null;
	public Animation animation;
	
	public final void setStat(byte index,short value)
	{
		// Created on first set with range 1 and the rest 0; the getters need stats set first,
		// through setStat or copy.
		if(stats == null)
		{
			stats = new short[]{0,0,0,0,0,1};
		}
		stats[index] = value;
	}
	
	public final void update()
	{
		super.update();
		// Runs on every update, so while active the timer restarts with the full duration each
		// call.
		if(getDuration() > 0 && isActive())
		{
			timer.start(getDuration());
		}
	}

	public final void refresh()
	{
		super.refresh();
		if(isActive())
		{
			timer.stop();
		}
	}
	public final void draw(Painter g,int x,int y,int sz)
	{
		  g.setColor(0);
		  g.fillRect(x - sz/2,y - sz/2,sz,sz);
		  // Kinds up to 2, other than -1, get a red outline around the icon.
		  if(kind <= 2 && kind != -1)
		  {
			  g.setColor(0xFF0000);
			  g.drawImage(Item2.iconImage,x,y, sz, sz, 0,getLevel() - 1,3);
			  g.drawRect(x - sz/2,y - sz/2,sz,sz);
		  }
		  else
		  {
			  g.drawImage(Item2.iconImage,x,y, sz,sz, 0,getLevel() - 1,3);
		  }
		  if(kind == -1)
		  {
			  // Kind -1 shows 99 in place of the kind.
			  ColorPalette.drawNumber(g,Item2.numberImage,99,11,x,y + sz/2,17);
		  }
		  else
		  {
			  ColorPalette.drawNumber(g,Item2.numberImage,kind,11,x,y + sz/2,17);
		  }
			// Stars show only for a positive count and more than one star.
			if(getCount() > 0)
			{
				if(stars > 1)
				{
					ColorPalette.drawNumber(g,Item2.numberImage,stars,11,x + 6,y + 6,40);
				}
			}
	}
    // 等级属性
    public final short getLevel()
    {
    	return stats[0];
    }

    public final byte getCount()
    {
    	// Narrowed to byte, matching the byte that readFrom stores.
    	return (byte) (stats[1]);
    }
    
     public final short getDuration()
     {
    	return stats[2];
     }
     
     public final boolean isActive()
     {
    	 if(stats[3] > 0)
    	 {
    		 return true;
    	 }
    	 return false;
     }
     
      public final boolean isVisible()
      {
     	 if(stats[4] > 0)
     	 {
     		 return true;
     	 }
     	 return false;
      }
      
      public final short getRange()
      {
     	return stats[5];
      }

	  public static final Unit readFrom(DataInputStream in) throws IOException
	  {
	    	final Unit sf = new Unit();
	        // Stream order: range, level, state, x, y, count, visible flag, delay, duration.
	        sf.setStat((byte)5,in.readShort());
	    	sf.setStat((byte)0,in.readShort());
	 		sf.state = in.readByte();
	        sf.x = in.readInt();
	        sf.y = in.readInt();
	        sf.setStat((byte)1,in.readByte());
	        sf.setStat((byte)4,in.readBoolean() ? (short)1 : 0);
	        sf.delay = in.readShort();
	        short duration = in.readShort();
	        sf.setStat((byte)2,duration);
	        // The active flag follows the duration: a duration of 0 leaves the unit inactive, so
	        // update never starts its timer.
	        sf.setStat((byte)3,duration > 0 ? (short)1 : 0);
	        return sf;
	  }
	  
	  public final Unit copy()
	  {
		  final Unit sf = new Unit();
		  // The stats array is shared, not copied, so setStat on the copy also changes this unit.
		  // kind, flags and stars keep their defaults.
		  sf.stats = stats;
		  sf.state = state;
		  sf.x = x;
		  sf.y = y;
		  sf.delay = delay; 
		  return sf;
	  }

}
