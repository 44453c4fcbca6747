/*
 * Value holder pairing a version number with an alignment-pattern array and two ResultPoints built
 * from the remaining constructor ints. Equality and hash code depend only on the version number,
 * so instances with different arrays or points still compare equal.
 */
package unnamed;

import com.google.zxing.ResultPoint;

public final class QrVersionInfo {
  private final int versionNumber;
  private final int[] alignmentPatterns;
  private final ResultPoint[] ecBlocks;

  public QrVersionInfo(int versionNumber, int[] alignmentPatterns, int ecCodewordsPerBlock, int ecBlocks1, int ecBlocks1Codewords) {
    this.versionNumber = versionNumber;
    this.alignmentPatterns = alignmentPatterns;
    // both points share the same y coordinate
    float rowCoordinate = ecBlocks1Codewords;
    this.ecBlocks = new ResultPoint[] { new ResultPoint(ecCodewordsPerBlock, rowCoordinate), new ResultPoint(ecBlocks1, rowCoordinate)};
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof QrVersionInfo)) {
      return false;
    }
        QrVersionInfo other = (QrVersionInfo) obj;
        return versionNumber ==other.versionNumber;
  }

  @Override
  public int hashCode() {
      return versionNumber;
  }

  /**
   * Returns the array passed to the constructor, not a copy, so changes made through it are
   * visible to every holder.
   */
  public int[] getAlignmentPatterns() {
      return alignmentPatterns;
  }

  public int getVersionNumber() {
      return versionNumber;
  }

  public ResultPoint[] getEcBlocks() {
      return ecBlocks;
  }
}
