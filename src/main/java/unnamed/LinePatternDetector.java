/*
 * Finds four extreme points of a dark region in a binary BitMatrix by walking outward from the
 * image centre. detect calls scanForPoint upward, leftward, rightward and downward, each walk
 * limited by bounds narrowed from the earlier results, then repeats the upward walk inside the
 * final bounds. scanForPoint steps line by line and asks findBlackRange for a black span across
 * each line. The first line without one ends the walk, and the point comes from the last span
 * found.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

@Deprecated
public final class LinePatternDetector {

    private final BitMatrix image;
    private static final int WORD_BITS = 32;

    public LinePatternDetector(BitMatrix image) {
        this.image = image;
    }

    /**
     * detect always passes one of dx, dy as zero, and dx == 0 walks rows. NotFoundException is
     * thrown when the first line has no span, or when the walk leaves the bounds before reaching
     * an empty line.
     */
    private ResultPoint scanForPoint(int centerX, int dx, int minx, int maxx, int centerY, int dy, int miny, int maxy, int maxWhiteRun) throws NotFoundException {
        int x = centerX, y = centerY;
        int[] previousBlackRange = null;
        while (y < maxy && y >= miny && x < maxx && x >= minx) {
            int[] currentBlackRange;
            if (dx == 0) {
                // horizontal
                currentBlackRange = findBlackRange(y, maxWhiteRun, minx, maxx, true);
            } else {
                // vertical
                currentBlackRange = findBlackRange(x, maxWhiteRun, miny, maxy, false);
            }
            if (currentBlackRange == null) {
                if (previousBlackRange == null) {
                    throw NotFoundException.getNotFoundInstance();
                }
                // the scan left the black area: place the point on the last black range
                if (dx == 0) {
                    int roundedStartX = (int) previousBlackRange[0];
                    int roundedEndX = (int) previousBlackRange[1];
                    int previousY = y - dy;
                    // A span straddling the centre yields its start when moving down and its end
                    // when moving up. A span ending at or left of the centre yields its start, and
                    // any other span yields its end.
                    if (roundedStartX < centerX) {
                        if (roundedEndX > centerX) {
                            return new ResultPoint(previousBlackRange[dy > 0 ? 0 : 1], previousY);
                        } else {
                            return new ResultPoint(previousBlackRange[0], previousY);
                        }
                    } else {
                        return new ResultPoint(previousBlackRange[1], previousY);
                    }

                } else {
                    int roundedStartY = (int) previousBlackRange[0];
                    int roundedEndY = (int) previousBlackRange[1];
                    int previousX = x - dx;
                    // Columns follow the same rule: a straddling span yields its start when moving
                    // left and its end when moving right.
                    if (roundedStartY < centerY) {
                        if (roundedEndY > centerY) {
                            return new ResultPoint(previousX, previousBlackRange[dx < 0 ? 0 : 1]);
                        } else {
                            return new ResultPoint(previousX, previousBlackRange[0]);
                        }
                    } else {
                        return new ResultPoint(previousX, previousBlackRange[1]);
                    }
                }
            } else {
                previousBlackRange = currentBlackRange;
            }
            x += dx;
            y += dy;
        }

        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Grows a span both ways from the midpoint of the bounds, bridging a white gap only if the
     * next black pixel lies within maxWhiteRun; spans of one pixel or less give null. Example:
     * with row bounds 0 to 10 and pixels 3 to 7 black, the span grows from 5 and returns [3, 7].
     */
    private int[] findBlackRange(int other, int maxWhiteRun, int minbound, int maxbound, boolean horizontal) {
        final int centerx = (minbound + maxbound) / 2;

        // extend towards minbound while white gaps stay within maxWhiteRun
        int startx = centerx;
        while (startx >= minbound) {
            if (horizontal ? image.get(startx, other) : image.get(other, startx)) {
                startx--;
                continue;
            }
            int whiteRunStart = startx;
            while (--whiteRunStart >= minbound) {
                if (horizontal ? image.get(whiteRunStart, other) : image.get(other, whiteRunStart)) {
                    break;
                }
            }
            if (whiteRunStart < minbound || startx - whiteRunStart > maxWhiteRun) {
                break;
            }
            startx = whiteRunStart;
        }
        startx++;

        // extend towards maxbound while white gaps stay within maxWhiteRun
        int endx = centerx;
        while (endx < maxbound) {
            if (horizontal ? image.get(endx, other) : image.get(other, endx)) {
                endx++;
                continue;
            }
            int whiteRunEnd = endx;
            while (++whiteRunEnd < maxbound) {
                if (horizontal ? image.get(whiteRunEnd, other) : image.get(other, whiteRunEnd)) {
                    break;
                }
            }
            if (whiteRunEnd >= maxbound || whiteRunEnd - endx > maxWhiteRun) {
                break;
            }
            endx = whiteRunEnd;
        }
        endx--;

        if (endx > startx) {
            return new int[]{startx, endx};
        } else {
            return null;
        }
    }

    public ResultPoint[] detect() throws NotFoundException {
        int height = image.getHeight();
        int width = image.getWidth();
        final int halfHeight = height / 2;
        final int halfWidth = width / 2;
        // One step is a 256th of the dimension, at least 1, so a 1000-pixel-high image moves 3
        // rows per step.
        final int deltaY = Math.max(1, height / 256);
        final int deltaX = Math.max(1, width / 256);

        int top = 0;
        int bottom = height;
        int left = 0;
        int right = width;
        ResultPoint pointA = scanForPoint(halfWidth, 0, left, right, halfHeight, -deltaY, top, bottom, halfWidth / 2);
        // Each point narrows one bound, with a pixel of margin, for the later scans, so this call
        // order matters. findBlackRange then centres on the midpoint of the narrowed bounds.
        top = (int) pointA.getY() - 1;
        ResultPoint pointB = scanForPoint(halfWidth, -deltaX, left, right, halfHeight, 0, top, bottom, halfHeight / 2);
        left = (int) pointB.getX() - 1;
        ResultPoint pointC = scanForPoint(halfWidth, deltaX, left, right, halfHeight, 0, top, bottom, halfHeight / 2);
        right = (int) pointC.getX() + 1;
        ResultPoint pointD = scanForPoint(halfWidth, 0, left, right, halfHeight, deltaY, top, bottom, halfWidth / 2);
        bottom = (int) pointD.getY() + 1;

        // Find point A again within the narrowed bounds.
        pointA = scanForPoint(halfWidth, 0, left, right, halfHeight, -deltaY, top, bottom, halfWidth / 4);

        return new ResultPoint[]{pointA, pointB, pointC, pointD};
    }

}
