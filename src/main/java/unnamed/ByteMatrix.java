/*
 * Fixed-size byte grid stored row by row as cells[y][x], while every accessor takes (x, y). Cells
 * can be set from a byte, from an int truncated to a byte, or from a boolean as 1 or 0, and
 * toString draws 0 and 1 cells with any other value shown blank.
 */
package unnamed;

import java.util.Arrays;

/**
 * byte[][]
 *
 */
public final class ByteMatrix {

  private final byte[][] cells;
  private final int width;
  private final int height;

  public ByteMatrix(int width, int height) {
    cells = new byte[height][width];
    this.width = width;
    this.height = height;
  }

  @Override
  public String toString() {
    // Each cell renders as two characters. For example, a row holding 1, 0, -1 becomes " 1 0  "
    // followed by a newline.
    StringBuilder result = new StringBuilder(width * 2 * height + 2);
    for (int y = 0; y < height; y++) {
      byte[] row = cells[y];
      for (int x = 0; x < width; x++) {
        switch (row[x]) {
          case 0:
            result.append(" 0");
            break;
          case 1:
            result.append(" 1");
            break;
          default:
            result.append("  ");
            break;
        }
      }
      result.append('\n');
    }
    return result.toString();
  }
  
  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }

  public byte get(int x, int y) {
    return cells[y][x];
  }
  
  /**
   * Returns the live array, so writing through it changes this matrix.
   */
  public byte[][] getCells() {
    return cells;
  }

  public void set(int x, int y, int value) {
    // Keeps only the low 8 bits, so 257 is stored as 1.
    cells[y][x] = (byte) value;
  }

  public void setFlag(int x, int y, boolean value) {
    cells[y][x] = (byte) (value ? 1 : 0);
  }

  public void fill(byte value) {
    for (byte[] column : cells) {
      Arrays.fill(column, value);
    }
  }

  public void set(int x, int y, byte value) {
    cells[y][x] = value;
  }
}
