/*
 * Builds a tree with one NestedArray level per dimension, where only the last level stores values,
 * and set walks down it one index per level.
 */
package unnamed;

// 多维数组包装器，每一层保存下一维的 NestedArray
public final class NestedArray {

   private byte dims;					// 数组维度
   private Object[] slots;             // 当前层的存储

   // 构造函数，dimensions 指定每一维的大小
   public NestedArray(int[] dimensions) {
      dims = 0;
      build(dimensions);
   }

   // 根据维度信息递归构建多维数组
   private final void build(int[] dimensions) {
      dims = (byte) dimensions.length;
      int capacity = dimensions[0];
      // Inner levels hold child nodes built from the remaining sizes, so {2, 3} gives a top node
      // with two children of three value slots each.
      if (dims > 1) {
         int[] nested = new int[dims - 1];
         System.arraycopy(dimensions, 1, nested, 0, dims - 1);
         slots = new Object[capacity];
         for (int i = 0; i < slots.length; i++)
            slots[i] = new NestedArray(nested);
      } else {
         slots = new Object[capacity];
      }
   }
   
   // set：d = 每一层的索引数组，value = 要赋的值
   public final void set(int[] d, Object value) {
      NestedArray node = this;
      int len = d.length;
      // 逐层向下查找，到达最后一维时赋值
      for (int i = 0; i < len; i++) {
    	  if (node.dims ==1)
    	  {
    		  node.slots[d[i]] = value; 
	      } 
    	  else
    	  {
    		  node = (NestedArray) node.slots[d[i]];
    	  }
      }
   }
   
   public final String toString() {
		StringBuffer buf = new StringBuffer();
		// Reports only this level's length, not the deeper dimensions.
		buf.append("Array[").append(slots.length).append("]");  
		return buf.toString();  
   }
   
}
