/*
 * Shows a list of Row items through a window of visibleCount rows that scrolls to keep the
 * selected row shown. setItems reads the current height, since the window size is the height
 * divided by the line height, capped at the item count.
 */
package unnamed;

import java.util.Vector;

// 文本列表，支持滚动选择
public final class ScrollList extends Target {

	private int visibleCount;	// 可视项数 
   public int selected;			// 当前选中项索引
   private int firstVisible;	// 首个可视项索引
   private Vector items;		// 列表数据

   private BaseScreen owner;	// 所属窗口（为空时不处理取消键）

   public ScrollList() {
   }

   public ScrollList(Vector entries, int x, int y) {
	   setPosition(x, y);
      setItems(entries);
   }

   public final void setItems(Vector entries) {
      items = entries;
      firstVisible = 0;
      if (entries.size() != 0) {
    	 visibleCount = height/Util.lineHeight;
         if(entries.size() <= visibleCount) {
        	 visibleCount = entries.size();
         }
         if (selected >= entries.size()) {
        	 selected = entries.size() - 1;
         }
      } else {
    	  // An empty list has no visible rows and selection -1, which draw uses to skip the
    	  // highlight.
    	  visibleCount = 0;
    	  selected = -1;
      }

   }

   public final void update() {
      if (owner != null && Input.isPressed(8192)) {
         firstVisible = 0;
         owner.setFocus(false);
      } else {
    	  
         // 按上下键移动选中项
         if (Input.isPressed(256)) {
        	 selected = Util.cycle(selected, items.size(), 0);
         } else if (Input.isPressed(512)) {
        	 selected = Util.cycle(selected, items.size(), 1);
         }

         // 滚动使选中项保持可见
         firstVisible = (selected+1) - visibleCount;
         if(firstVisible <= 0) {
        	 firstVisible = 0;
         }
      }
   }

   public final void draw(Painter g) {
      int textX = x;
      int textY = y;
      for (int i = 0; i < visibleCount; i++) {
         int idx = firstVisible + i;
         // 高亮选中项背景
         if (selected != -1 && idx == selected) {
            g.fillRect(ColorPalette.highlight,  width, textX, textY, width, Util.lineHeight);
         }
         // 绘制单行内容
         Row line = (Row)items.elementAt(idx);
         line.draw(g, textX + 5, textY);
         textY += Util.lineHeight;
      }

   }
}
