/*
 * A record of monster ids, a group id and a level range.
 */
package unnamed;

public final class SpawnTable {
   public int[] ids;
   public int groupId;
   public int minLevel;
   public int maxLevel;
}
