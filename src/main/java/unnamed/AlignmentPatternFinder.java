package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.detector.MathUtils;

/**
 * Looks for a white rectangle around a starting point: the four borders of a search box are pushed
 * outwards until none of them contains a black pixel, and the corners of the found area are returned.
 */
public final class AlignmentPatternFinder {

  private final BitMatrix image;
  private final int top;
  private final int left;
  private final int width;
  private final int height;
  private final int right;
  private final int bottom;
  private static final int STEP = 1;

  private static final int DEFAULT_ALLOWANCE = (1 << 3) + (1 << 1);

  /**
   * Creates a finder whose search box is centered in the image
   */
  public AlignmentPatternFinder(BitMatrix image) throws NotFoundException {
    this(image, DEFAULT_ALLOWANCE, image.getWidth() / 2, image.getHeight() / 2);
  }

  /**
   * <p>Creates a finder whose initial search box is centered on the given point.</p>
   *
   * @param image the image to search
   * @param allowance the size of the initial search box
   * @param startX the horizontal pixel location of the box center
   * @param startY the vertical pixel location of the box center
   * @throws NotFoundException if the initial search box does not lie inside the image
   */
  public AlignmentPatternFinder(BitMatrix image,
                                int allowance,
                                int startX,
                                int startY) throws NotFoundException {

    this.image = image;
    this.height = image.getHeight();
    this.width = image.getWidth();
    int halfAllowance = allowance / 2;
    this.top = startY - halfAllowance;
    this.bottom = startY + halfAllowance;
    this.left = startX - halfAllowance;
    this.right = startX + halfAllowance;

    // Now just make sure its in range
    if (this.top < 0 || this.left < 0 || this.bottom >= height || this.right >= width) {
      throw NotFoundException.getNotFoundInstance();
    }

  }

  /**
   * @return {@link ResultPoint}[] describing the four corners of the white rectangle
   * @throws NotFoundException if the rectangle reaches the image edge or a corner can not be found
   */
  public ResultPoint[] detect() throws NotFoundException {

    int t = top;
    int l = left;
    int b = bottom;
    int rt = right;

    boolean sizeExceeded = false;
    boolean blackOnBorder = true;
    boolean rFound = false;
    boolean bFound = false;
    boolean lFound = false;
    boolean tFound = false;

    while (blackOnBorder) {

      blackOnBorder = false;

      // Right border
      boolean rNotWhite = true;
      while ((rNotWhite || !rFound) && rt < width) {
        rNotWhite = containsBlack(t, b, rt, false);
        if (rNotWhite) {
          rt++;
          rFound = true;
          blackOnBorder = true;
        } else if (!rFound) {
          rt++;
        }
      }

      if (rt >= width) {
        sizeExceeded = true;
        break;
      }

      // Bottom border
      boolean bNotWhite = true;
      while ((bNotWhite || !bFound) && b < height) {
        bNotWhite = containsBlack(l, rt, b, true);
        if (bNotWhite) {
          b++;
          bFound = true;
          blackOnBorder = true;
        } else if (!bFound) {
          b++;
        }
      }

      if (b >= height) {
        sizeExceeded = true;
        break;
      }

      // Left border
      boolean lNotWhite = true;
      while ((lNotWhite || !lFound) && l >= 0) {
        lNotWhite = containsBlack(t, b, l, false);
        if (lNotWhite) {
          l--;
          lFound = true;
          blackOnBorder = true;
        } else if (!lFound) {
          l--;
        }
      }

      if (l < 0) {
        sizeExceeded = true;
        break;
      }

      // Top border
      boolean tNotWhite = true;
      while ((tNotWhite || !tFound) && t >= 0) {
        tNotWhite = containsBlack(l, rt, t, true);
        if (tNotWhite) {
          t--;
          tFound = true;
          blackOnBorder = true;
        } else if (!tFound) {
          t--;
        }
      }

      if (t < 0) {
        sizeExceeded = true;
        break;
      }

    }

    if (sizeExceeded) {
      throw NotFoundException.getNotFoundInstance();
    }

    int maxSize = rt - l;

    // Bottom left
    ResultPoint blp = null;
    for (int size = 1; blp == null && size < maxSize; size++) {
      blp = findPointOnLine(l, b - size, l + size, b);
    }
    if (blp == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Top left
    ResultPoint tlp = null;
    for (int size = 1; tlp == null && size < maxSize; size++) {
      tlp = findPointOnLine(l, t + size, l + size, t);
    }
    if (tlp == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Top right
    ResultPoint trp = null;
    for (int size = 1; trp == null && size < maxSize; size++) {
      trp = findPointOnLine(rt, t + size, rt - size, t);
    }
    if (trp == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    // Bottom right
    ResultPoint brp = null;
    for (int size = 1; brp == null && size < maxSize; size++) {
      brp = findPointOnLine(rt, b - size, rt - size, b);
    }
    if (brp == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    return expandCorners(brp, blp, trp, tlp);
  }

  /**
   * Attempts to find a black point on a line segment.
   * @param startX start of line X
   * @param startY start of line Y
   * @param endX end of line X
   * @param endY end of line Y
   * @return the first black point on the segment, or null if there is none
   */
  private ResultPoint findPointOnLine(float startX, float startY, float endX, float endY) {
      int distance = MathUtils.round(MathUtils.distance(startX, startY, endX, endY));
      float xStep = (endX - startX) / distance;
      float yStep = (endY - startY) / distance;
      for (int z = 0; z < distance; z++) {
        int position1 = MathUtils.round(z * xStep + startX);
        int position2 = MathUtils.round(z * yStep + startY);
        if (image.get(position1, position2)) {
          return new ResultPoint(position1, position2);
        }
      }
      return null;
  }

  /**
   * Shifts each of the four found points by one pixel; the directions depend on whether the
   * first point lies in the left half of the image.
   * @param cornerA first corner point
   * @param cornerB second corner point
   * @param cornerC third corner point
   * @param cornerD fourth corner point
   * @return array of the 4 shifted points, starting with the one made from cornerD
   */
  private ResultPoint[] expandCorners(ResultPoint cornerA, ResultPoint cornerB, ResultPoint cornerC, ResultPoint cornerD){
              float ax = cornerA.getX();
              float ay = cornerA.getY();
              float bx = cornerB.getX();
              float by = cornerB.getY();
              float cx = cornerC.getX();
              float cy = cornerC.getY();
              float dx = cornerD.getX();
              float dy = cornerD.getY();
      ResultPoint[] corners;
      if (ax < width / 2.0f) {
          corners = new ResultPoint[] { new ResultPoint(dx - 1, dy + 1), new ResultPoint(bx + 1, by + 1),
                  new ResultPoint(cx - 1, cy - 1), new ResultPoint(ax + 1, ay - 1) };
      } else {
          corners = new ResultPoint[] { new ResultPoint(dx + 1, dy + 1), new ResultPoint(bx + 1, by - 1),
                  new ResultPoint(cx - 1, cy + 1), new ResultPoint(ax - 1, ay - 1) };
      }

      return corners;
  }
  private boolean containsBlack(int from, int to, int fixed, boolean horizontal) {
      if (horizontal) {
          for (int y = from; y <= to; y++) {
              if (image.get(y, fixed)) {
                  return true;
              }
          }
      } else {
          for (int x = from; x <= to; x++) {
              if (image.get(fixed, x)) {
                  return true;
              }
          }
      }
      return false;
}

}
