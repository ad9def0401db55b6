/*
 * Plain fields of a level: map paths, start position, next level.
 */
package unnamed;

public final class LevelInfo {
   public byte[][] mapPaths;
   public int markerAnimation;
   public int stageType;
   public int startX;
   public int startY;
   public short nextLevel;
}
