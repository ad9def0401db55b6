/*
 * Runs the map screen: it walks the hero over the current MapView, blocks moves into map obstacles
 * or active actors, marks an overlapped Npc for interaction, and rolls random encounters that push
 * a Spawner screen. init must run before update or draw, since it creates the menu, map and images
 * they use, and dispose releases them and empties the static sprite list. Each setActive call
 * checks pending config events, and an update-document event shows a popup that halts update until
 * it finishes.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class GameScreen extends Target {
   private Actor player;
   private MapView map;						// 当前地图
   /** 地图中存在的精灵列表 */
   public static final Vector sprites = new Vector(5, 5);
   
   /**
    * Compared against the speed setting; a step blocked by the map or an actor is taken back, and
    * reaching an exit resets it.
    */
   private int tickCount;			// 本次移动步数统计
   /**
    * Grows on every handleInput call not taken by an interaction, whether or not the hero moves,
    * and is compared against waitTime; only reaching an exit resets it.
    */
   private int waitTicks;			// 未遇敌步数统计
   // 底部菜单按钮、按钮文字及状态图标
   private Image menuButton;
   private Image menuWord;
   private Image fastIcon;	
   
   
   private boolean paused;			// 是否暂停
   private ImageSprite docPopup;	// 游戏文档弹窗
   private boolean visible;
   
   private MenuController menu;
   private byte startLevel;
   /**
    * The Npc now overlapping the hero, kept in mode 0 while hovered and set to mode -1 when
    * released.
    */
   private Actor hoverTarget;

   
   public GameScreen()
   {
	   visible = true;
	   startLevel = 0;
   }

   public GameScreen(int m)
   {
	   this();
	   startLevel = (byte) m;
   }

   private final boolean handleInput() {
      if (this.tryInteract()) {
         return true;
      }
      ++this.waitTicks;

      Frame frame;
      Camera camera  = Game.camera;
      frame = Game.hero.sprite;

      // 处理角色行走、碰撞及遭遇怪物逻辑
	  if (Input.wasPressed(1024)) {
		     // Only one direction is handled per tick, in this key order; each branch moves the
		     // hero, counts the step, takes both back if the map or an actor blocks, and then
		     // rolls for an encounter even after the step was taken back.
		     this.player.move((byte) 2);
		     ++this.tickCount;
		     if ( !this.map.isBlocked(frame) && !this.findHitTarget() ) {
		        camera.follow(this.player);
		     } else {
		        player.undoMove();
		        --tickCount;
		     }
		     if (this.trySpawn()) {
		    	manager.push(new Spawner(), true);
		        return true;
		     }
	  }
	  else if (Input.wasPressed(2048)) {
		     this.player.move((byte) 3);
		     ++this.tickCount;

		     if (!this.map.isBlocked(frame) && !this.findHitTarget()) {
		        camera.follow(this.player);
		     } else {
		        player.undoMove();
		        tickCount--;
		     }

		     if ( this.trySpawn()) {
		    	 manager.push(new Spawner(), true);
			        return true; 
		     }
	  }
	  else if (Input.wasPressed(256)) {
	      this.player.move((byte) 1);
	      ++this.tickCount;
	      
	      if ( !this.map.isBlocked(frame) && !this.findHitTarget() ) {
	         camera.follow(this.player);
	      } else {
	         player.undoMove();
	         --tickCount;
	      }
	        
		    if ( this.trySpawn()) {
		    	   manager.push(new Spawner(), true);
		      return true;
		   }
	  }
	  else if (Input.wasPressed(512)) 
	  {
	      this.player.move((byte) 0);
	      ++this.tickCount;
	      
			if (!this.map.isBlocked(frame) && !this.findHitTarget()) {
				camera.follow(this.player);
			} else {
				player.undoMove();
				--tickCount;
			}
		   	       
		    if ( this.trySpawn()) {
		    	    manager.push(new Spawner(), true);
			        return true; 
		    }
	  }
	  // 是否空闲
	  else if(!Input.isAnyHeld(0xffffff))
	  {
		  camera.follow(player);
		  player.idle();
	  }  
	  return false;
   }

   public final void update() {
      player = Game.hero;      
      if(this.menu.locked) {
         return;
      } else if (paused) {
      	return;
      } else {
         if (Input.isPressed(128)) {
        		if (Config.hasFlag("openDuck")) {
                 	Game.fastForward = !Game.fastForward; 
                  }else {
              	   NpcDialog helpDescribe;
                     (helpDescribe = new NpcDialog(3)).open(this);
                 }
         }else if ((Input.isPressed(16))) {
         		if(map.gold > 0) {
	         		ItemDialog goldDlg = new ItemDialog(map.gold);
	                 goldDlg.open(this);
         		}
         } //打开未读消息盒
         else if ((Input.isPressed(2))) {
         	if(Config.pendingMessage > 0) {
         		MessageBox msgbox = new MessageBox(Config.getMessage(Config.pendingMessage));
         		msgbox.open(this);
         	}
         }// 切换菜单
         else if (Input.isPressed(8192)) {
        	 menu.setOpen(!menu.open);
        	 player.idle();
          }
         else if (Input.isPressed(4)) {
            new BookScreen().open(this);
         }
      }
      
      if(menu.open) {   // 菜单打开时地图不更新
          menu.refresh();
          return;
       }
      
      // 场景出口检测
      if(this.map.checkExit(this.player.sprite)) {
         // Reaching an exit idles the hero and resets both counters, so encounter progress does
         // not carry over to the next area.
         player.idle();
         this.waitTicks = 0; this.tickCount = 0;
    	return;
      }else if(this.handleInput()) {
         return;
      }

      
      // Key 0x4000 is the same 16384 checked in tryInteract, so this coordinate print runs only
      // when no hovered Npc took the press.
      if(Input.isPressed(0x4000))
      {
    	  int frameCenterX =  Game.camera.getX();
    	  int frameCenterY =  Game.camera.getY();
    	  int x =  player.getX();
    	  int y =  player.getY();
    	  System.out.println("镜头x:" + frameCenterX + "镜头y:" + frameCenterY);
    	  System.out.println("人物x:" + x + "人物y:" + y);
    	  return;
      }
      
      // 支持打开商店界面
      if (Input.isPressed(4096)) 
      {
            new ShopDialog().open(this);
            player.idle();
      }
   }

   /**
    * Returns true for the first active actor whose box overlaps the hero's, which blocks the move;
    * the hero's box is inset 4 pixels per side and both boxes lose 8 pixels of height, so a hero
    * at x 10 with width 24 is tested from x 14 to 30.
    */
   private final boolean findHitTarget() {
    int sprites_size = sprites.size();

    	for(int i=0;i<sprites_size;i++){
			Actor npc = (Actor) sprites.elementAt(i);
    		if(!npc.active) { continue; }
            ImageSprite npcSprite = npc.sprite;    
			ImageSprite playerSprite = this.player.sprite;
			if (Util.overlaps(npcSprite.getX(0), npcSprite.getY(0), npcSprite.getWidth(0), npcSprite.getHeight(0)-8, playerSprite.getX(0)+4, playerSprite.getY(0), playerSprite.getWidth(0)-8, playerSprite.getHeight(0)-8)) {
	        	if(npc instanceof Npc) {
	        		if(this.hoverTarget != null) {
	        		 this.hoverTarget.setMode((byte) -1);
	        		 this.hoverTarget = null;
	        		}
	        		this.hoverTarget = npc;
	        		npc.setMode((byte) 0);
	        	}
				return true;
			}  else if (this.hoverTarget != null) {
        		this.hoverTarget.setMode((byte) -1);
        		this.hoverTarget = null;
        	}  
    	}
    return false;
   }

   private final boolean tryInteract() {
	   if (this.hoverTarget != null && Input.isPressed(16384)) {
	         // 与附近的 NPC 交互
	         ThrowAction action;
	         action = new ThrowAction((Npc) this.hoverTarget);
		     action.perform(Input.hud.getSelection());
	         Input.clear();
	         return true;
	      } 
	      return false;
   }
   
   public final void dispose() {
	  // The list is static and would otherwise still hold this map's actors for the next
	  // GameScreen.
	  sprites.removeAllElements();
	  this.map.clear();
      menu = null;
      fastIcon = null;
      Actor.sceneActive = false;
      if (this.hoverTarget != null) {
   		this.hoverTarget.setMode((byte) -1);
   		this.hoverTarget = null;
   	  }
      map = null;
      Input.reset();
   }

   public final void setActive(boolean flag) {
      super.setActive(flag);
      // Pending events are checked on every call, whether the screen is being activated or
      // deactivated.
      this.applyUpdates();
      this.visible = flag;
   }

   public final void init() {
      Input.setMapPath(Util.resourceId((byte) 0, "map", (byte) 3));

      if (startLevel > 0) {
		manager.startLevel(startLevel);
      }

      Config.setProgress(10);

      // fastIcon is loaded before the MenuController that takes it, and the map is bound to the
      // hero before it goes to the scene manager with the sprite list.
      fastIcon = Util.loadImage(Util.resourceId((byte) 1, "fastIcon", (byte) 0));
      
      menu = new MenuController(this, this.fastIcon);
	  
	player = Game.hero;

	map = MapView.create(Config.currentMap, Game.camera, Game.tileset);
	map.bindPlayer(player);

      Config.setProgress(90);
      
      // 将地图和精灵加入场景
      manager.setScene(map, sprites);

      this.menuButton = Util.loadImage(Util.resourceId((byte) 1, "mmButton", (byte) 0));

      this.menuWord = Util.loadImage(Util.resourceId((byte) 1, "mmWord", (byte) 0));
      
      if(!manager.canvas.transitioning) {
		  Game.camera.follow(player);
      }

      Config.setProgress(100);
  
   }

   private final void drawTitle(Painter g) {
	   g.drawString(map.getTitle(), Config.screenWidth, 0, 24, 0x00ffffff, true, 0x00ff0000);
   }
   
   public final void draw(Painter g) {
	  map.paint(g);
      if (!manager.canvas.transitioning) {
    	  // menuWord is cut into three stacked strips of equal height; the right-hand word passes
    	  // 2 while the menu is open and 1 otherwise, where the left-hand one passes 0.
    	  int menuWordHeight = menuWord.getHeight()/3;
          int menuButtonHeight = menuButton.getHeight();
          this.drawTopBar(g);
          if (menu.open) {
             this.menu.paint(g);
          } else if(visible){  
       	 this.drawTitle(g);        // 输出地图名
          g.drawImage( this.menuButton, 0, Config.screenHeight, (4 | 32));
          g.drawImage( this.menuWord, menuButton.getWidth() / 2, Config.screenHeight - menuButtonHeight / 2, menuWord.getWidth(), menuWordHeight, 0, 0, 0x3);
          }
          if(visible){   
	          g.drawImage(this.menuButton, Config.screenWidth, Config.screenHeight, 2, 40);
	          g.drawImage(this.menuWord, Config.screenWidth - menuButton.getWidth() / 2, Config.screenHeight - menuButtonHeight / 2, menuWord.getWidth(), menuWordHeight, 0, menu.open ? 2 : 1, 0x3);
          }
          if (paused) {
       	   docPopup.draw(g);
          }
      }
   }

   // 左上角状态图标
   private final void drawTopBar(Painter g) {
	  int iconX;
      
      // The x offset advances past the fast-forward icon so the next icon sits beside it.
      iconX = 0;
      if (Game.fastForward) {
         // Both status icons crop a 21 by 20 area of fastIcon, differing only in the argument 1
         // versus 4, and have the frame image drawn on top.
         g.drawImage( fastIcon, iconX, 0, 21, 20, 0, 1, 0);
         g.drawImage( ColorPalette.frameImage, iconX, 0, 0);
         iconX += ColorPalette.frameImage.getWidth();
      }
      if (Config.getInt("exptime") > 1) {
         g.drawImage( fastIcon, iconX, 0, 21, 20, 0, 4, 0);
         g.drawImage( ColorPalette.frameImage, iconX, 0, 0);
      }
   }
   
   private final boolean trySpawn() {

      // 如果开启了快速移动，不生成敌人
      if (Game.fastForward) { return false; }

      // 遇怪判定（需同时满足条件）
      if (
         this.map.spawnTable.ids != null   // 配置了怪物
         && this.tickCount > Config.getInt("speed")   // 移动步数
         && this.waitTicks > Config.getInt("waitTime")   // 间隔步数
         && Util.chance(Config.getInt("meetEnemy"))   // 遇敌概率
         ) {

         // 遇到的敌人数，1 到 3 个
         int numGroups;
         // The group count is rolled from one below to one above the party size and held to 1..3,
         // so a party of 4 can roll 5, which becomes 3, and a party of 1 can roll 0, which becomes
         // 1.
         int numMembers = Game.party.size;
         
         numGroups = Util.randomBetween(numMembers - 1, numMembers + 1);
         if (numGroups > 3) numGroups = 3;
         if (numGroups <= 0) numGroups = 1;

         int lv;
         int targetId;
         int baseLv = Game.party.getLevel();

         Spawner.begin(this.map.spawnTable.groupId);
         for (int i = 0; i < numGroups; i++) {
        	targetId = Util.pickFrom(this.map.spawnTable.ids);
        	lv = Util.randomBetween(baseLv - 3, baseLv + 1);
            // 怪物等级不能超过地图设置的范围
            if (lv > this.map.spawnTable.maxLevel) {
              lv = this.map.spawnTable.maxLevel;
            }
            if (lv < this.map.spawnTable.minLevel) {
               lv = this.map.spawnTable.minLevel;
            }
            Spawner.add(targetId, lv);
         }

         return true;
      }
      return false;
   }
   
   /**
    * Any pending event pauses the screen; event 1 builds the update popup only once, reuses it
    * afterwards, and is cleared from the config.
    */
   private final void applyUpdates() {
      int[] events = Config.pendingEvents();
      if (events.length > 0) {
         this.paused = true;
         int i = 0;
         for (; i < events.length; i++) {
            switch (events[i]) {
               // 文档更新
               case 1:
                  if (this.docPopup == null) {
                     this.docPopup = new ImageSprite(Util.resourceId((byte) 1, "updatedoc", (byte) 1), Util.resourceId((byte) 1, "updatedoc", (byte) 0)) {
						// Finishing the popup unpauses the screen and rewinds the popup to frame 0
						// for its next showing.
						public final void onDone() {
                           GameScreen.this.paused = false;
                           GameScreen.this.docPopup.setFrame(0);
                        }
                     };
                     this.docPopup.setPosition(Config.centerX, Config.centerY);
                  }
                  Config.clearEvent(1);
                  break;

                 default:
                    break;
            }
         }
      }
   }
}
