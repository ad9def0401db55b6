/*
 * Selection screen that places up to six sprites at fixed positions and moves a highlight among
 * them. With a hero index it shows sprites 9 to 14 and a profession icon, and confirming switches
 * to nextScreen with the 1-based choice. With a HeroListener it shows one sprite per party actor
 * plus the actor's name, and confirming hands the chosen actor and sprite to the listener. Moving
 * the highlight sets frame 8 on the new choice and frame 0 on the old one.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class ProfessionScreen extends BaseScreen
{
		private Frame[] slots = new Frame[6];
		/**
		 * Static, so it loads once and is shared by later instances.
		 */
		private static Image selectImage;
		private Image titleImage;
		private Image professionIcon;
		private Image glowImage;
		private int selected;
		private HeroListener listener;
		/**
		 * One x,y pair per slot; with six rows, at most six slots can be placed.
		 */
		private static final short[][] slotPositions = {
                                                       {59,230},
                                                       {103,215},
                                                       {136,215},
                                                       {184,230},
                                                       {151,257},
                                                       {89,257}
                                                       };
		private Bag heroList;
		public ProfessionScreen(int hero)
		{
			for(int i = 0; i < slots.length; i++)
			{
				slots[i] = Game.spriteLibrary.getSprite(9 + i);
				slots[i].setPosition(slotPositions[i][0] - 0,
						                slotPositions[i][1] - 0);
				// Only slots 2, 3 and 4 are reset; 0, 1 and 5 keep the sprite's current state.
				if(i < 2 || i > 4)
				{
					continue;
				}
				slots[i].reset();
			}
			
			// hero must be 0 to 5; it also becomes the initial selection.
			slots[hero].setFrame(8);
			professionIcon = Config.loadImage("zyIcon");
			loadImages();
			selected = hero;
		}

		public ProfessionScreen(HeroListener listener)
		{
			heroList = Game.party;
			// The array is resized to the party size, which must be at least 1 for slots[0] and at
			// most 6 for slotPositions.
			slots = new Frame[heroList.size];
		    this.listener = listener;
			for(int i = 0; i < slots.length; i++)
			{
				final Actor actor = (Actor)heroList.get(i);
				slots[i] = Game.spriteLibrary.getSprite(actor.data.id);
				slots[i].setPosition(slotPositions[i][0] - 0,
						                slotPositions[i][1] - 0);
				if(i < 2 || i > 4)
				{
					continue;
				}
				slots[i].reset();
			}
			// selected keeps its default 0, matching this highlighted slot.
			slots[0].setFrame(8);
			loadImages();
		}

		private final void loadImages()
		{
			titleImage = Util.loadImage(Util.resourceId((byte)1,"11",(byte)0));
		    glowImage = Util.loadImage(Util.resourceId((byte)2,"guang",(byte) 0));
		    if(selectImage == null)
		    {
		    	selectImage = Util.loadImage(Util.resourceId((byte)1,"select",(byte)0));  
		    }

		}
		
		 public final void draw(Painter painter)
	     {
	         paint(painter);
	     }
		 
		 private final void paint(Painter painter)
		 {
			 painter.setColor(0);
	         painter.fillRect(0, 0, Config.screenWidth, Config.screenHeight);
	         painter.setColor(0xFFFFFF);
	         painter.drawImage(titleImage,Config.centerX,200,24);
	         painter.drawImage(titleImage,
	                           0,0,titleImage.getWidth(), titleImage.getHeight(),
	                           2,
	                           Config.centerX,200,
	                           20);
	         for(int i = 0; i < slots.length; i++)
	         {
	        	// The selected sprite is skipped here and drawn last, above the select image and
	        	// the other sprites.
	        	if(i == selected)
	        	{
	        		continue;
	        	}
	        	slots[i].draw(painter);
	         }
	         painter.drawImage(ColorPalette.frameImage,
	        		           Config.centerX,Config.centerY,0,0, Config.screenWidth,
	        		           Config.screenHeight);
	         painter.drawImage(glowImage,
	        		           Config.screenWidth,
	        		           0,
	        		           24);
	         painter.drawImage(selectImage,
						        slots[selected].getX(),
					            slots[selected].getY(),
					            3);
	         slots[selected].draw(painter);
    	 
	        // Each branch uses only what its constructor set up: listener mode has heroList for
	        // the name, hero mode has professionIcon, drawn at frame selected.
	        if(listener != null)
	        {
		         int y = (Config.screenHeight - 5) - Util.margin;
		 		 painter.drawString(((Actor)heroList.get(selected)).getName(), Config.centerX, y, 17,0xFFFF00);	

	        	
	        }
	        else
	        {
		         int y = (Config.screenHeight - 5);
		 		 painter.drawImage(professionIcon,
		 				           Config.centerX,
		 				           y,48 + 8,16,0,selected, 
		 				           33);
	        	
	        }
		 } 
		
		 public final void update()
		 {
			 // Calls close only in listener mode. Without a listener the key is ignored.
			 if(Input.isPressed(8192))
			 {
				 if(listener != null)
				 {
					 close();
				 }
				 return;
			 }
			 else if(Input.isPressed(2048))
			 {
				 // Util.cycle keeps selected within the slot count, so the highlight wraps within
				 // the slots.
				 slots[selected].setFrame(0);
				 selected = Util.cycle(selected,slots.length,1);
				 slots[selected].setFrame(8);
				 return;
			 }
			 else if(Input.isPressed(1024))
			 {
				 slots[selected].setFrame(0);
				 selected = Util.cycle(selected,slots.length,0);
				 slots[selected].setFrame(8);
				 return;
			 }
			 else if(Input.isPressed(20480))
			 {
				 // The screen closes before the choice is passed on.
				 close();
				 if(listener != null)
				 {
					 // Slots 2 to 4 are reset again, as in the constructors, and frame 0 drops the
					 // highlight before the sprite goes to the listener.
					 if(selected >= 2 && selected <= 4)
					 {
					   slots[selected].reset();
					 }
					 slots[selected].setFrame(0);
					 listener.select(((Actor)heroList.get(selected)),slots[selected]);
					 return;
				 }
				 manager.loading = true;
				 // selected + 1 makes the choice 1-based, so slot 0 passes 1.
				 manager.switchTo(nextScreen,selected + 1,"zhiye");
			 }
		 }
}
