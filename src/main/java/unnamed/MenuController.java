package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * The map's menu: the leader choice and the list of the quests' tasks. Up/down choose, fire opens
 * the entry's screen over the owner; the menu stays locked until the owner is active again.
 */
public final class MenuController implements HeroListener {
   private static final String[] ENTRIES = {"选择队长", "任务列表"};
   private static final int ROW = 24;
   public boolean locked;
   public boolean open;
   private final Target owner;
   private final Image icon;
   private int selected;
   private ScrollList list;

   public MenuController(Target owner, Image icon) {
      this.owner = owner;
      this.icon = icon;
   }

   public final void setOpen(boolean on) {
      open = on;
      selected = 0;
   }

   public final void refresh() {
      if (Input.isPressed(256 | 512)) {
         selected = Util.cycle(selected, ENTRIES.length, Input.isPressed(512) ? 1 : 0);
      } else if (Input.isPressed(16384)) {
         locked = true;
         (selected == 0 ? new ProfessionScreen(this) : questList()).open(owner);
      }
   }

   /** A box listing every task row of the active quests. */
   private final BaseScreen questList() {
      Vector rows = new Vector();
      for (int i = 0; i < World.quests.size(); i++) {
         Vector tasks = ((Quest) World.quests.elementAt(i)).tasks;
         for (int j = 0; j < tasks.size(); j++) {
            rows.addElement(tasks.elementAt(j));
         }
      }
      list = new ScrollList();
      BaseScreen box = new BaseScreen() {
         public void update() {
            super.update();
            list.update();
         }

         public void draw(Painter p) {
            ColorPalette.drawFrame(p, x, y, width, height);
            p.drawString(ENTRIES[1], Config.centerX, y + 4, 17, 0xFFFF00);
            list.draw(p);
         }
      };
      box.setBounds(20, 40, Config.screenWidth - 40, Config.screenHeight - 100);
      list.setBounds(box.x + 4, box.y + 8 + Util.lineHeight, box.width - 8, box.height - 12 - Util.lineHeight);
      list.setItems(rows);
      return box;
   }

   /** The chosen hero leads the party. */
   public final void select(Actor hero, Frame portrait) {
      Game.hero = hero;
   }

   /** The entries above the right soft key, each with its icon frame (2, 3) of the status icons. */
   public final void paint(Painter p) {
      if (owner.active) {
         locked = false;
      }
      int w = 100, x = Config.screenWidth - w, y = Config.screenHeight - 30 - ROW * ENTRIES.length;
      ColorPalette.drawFrame(p, x, y, w, ROW * ENTRIES.length);
      for (int i = 0; i < ENTRIES.length; i++, y += ROW) {
         if (i == selected) {
            p.fillRect(ColorPalette.highlight, w, x + 1, y + 1, w - 2, ROW - 2);
         }
         p.drawImage(icon, x + 3, y + ROW / 2, 21, 20, 0, 2 + i, 6);
         p.drawString(ENTRIES[i], x + 27, y + ROW / 2, 6, 0xFFFFFF);
      }
   }
}
