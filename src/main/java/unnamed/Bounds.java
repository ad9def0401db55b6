package unnamed;

// 通用矩形边界结构
public final class Bounds {

   public int x;					// X 坐标
   public int y;                    // Y 坐标
   public int width;                // 宽度
   public int height;               // 高度

   public Bounds() {
   }

   public Bounds(int x, int y, int width, int height) {
	   setBounds(x, y, width, height);
   }
   
   // setBounds 用新值同时覆盖当前实例的 X、Y 坐标以及宽度和高度。
   public final void setBounds(int x, int y, int width, int height) {
	  setPosition(x, y);
      this.width = width;
      this.height = height;
   }
   
   // setPosition 方法的作用：更新当前实例的 X 和 Y 坐标。
   public final void setPosition(int x, int y) {
      this.x = x;
      this.y = y;
   }

   // 平移当前矩形
   public final void translate(int dx, int dy) {
      // Only the position moves; width and height stay unchanged.
      this.x += dx;
      this.y += dy;
   }

}
