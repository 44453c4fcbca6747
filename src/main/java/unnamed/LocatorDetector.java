/*
 * Finds a square or rectangular symbol in a binary image and samples it onto a module grid. detect
 * takes the four points from AlignmentPatternFinder and puts them in a fixed rotation by
 * black/white transition counts. It then replaces the fourth corner with an estimate, pushes all
 * corners outward and pulls them back in, and counts transitions along two sides to size the grid.
 * Every geometric decision rests on countTransitions walking pixel lines of the one shared image.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.GridSampler;

public final class LocatorDetector {
    private final BitMatrix image;
    private final AlignmentPatternFinder finder;

    public LocatorDetector(BitMatrix image) throws NotFoundException {
        this.image = image;
        this.finder = new AlignmentPatternFinder(image);
    }

    private boolean isInside(ResultPoint point) {
        return point.getX() >= 0.0f && point.getX() < this.image.getWidth() && point.getY() > 0.0f && point.getY() < this.image.getHeight();
    }

    private ResultPoint[] orderCorners(ResultPoint[] corners) {
        ResultPoint pointA = corners[0];
        ResultPoint pointB = corners[1];
        ResultPoint pointC = corners[2];
        ResultPoint pointD = corners[3];
        // Probes one step in from B toward C and from C toward B, with the step size tied to the
        // A-D transition count. If the probe near B sees fewer transitions to A than the probe
        // near C sees to D, the order is kept; otherwise it rotates left to B, C, D, A. The passed
        // array is changed in place and returned.
        int countTransitions = countTransitions(pointA, pointD) + 1;
        int i = countTransitions << 2;
        ResultPoint stepPoint = stepPoint(pointB, pointC, i);
        ResultPoint stepPoint2 = stepPoint(pointC, pointB, i);
        if (countTransitions(stepPoint, pointA) < countTransitions(stepPoint2, pointD)) {
            corners[0] = pointA;
            corners[1] = pointB;
            corners[2] = pointC;
            corners[3] = pointD;
        } else {
            corners[0] = pointB;
            corners[1] = pointC;
            corners[2] = pointD;
            corners[3] = pointA;
        }
        return corners;
    }

    private static BitMatrix sampleGrid(BitMatrix image, ResultPoint pointA, ResultPoint pointB, ResultPoint pointC, ResultPoint pointD, int i, int i2) throws NotFoundException {
        // Maps A, D, C and B to module centres (0.5, 0.5), (i - 0.5, 0.5), (i - 0.5, i2 - 0.5) and
        // (0.5, i2 - 0.5), so i counts columns along A-D and i2 counts rows.
        return GridSampler.getInstance().sampleGrid(image, i, i2, 0.5f, 0.5f, i - 0.5f, 0.5f, i - 0.5f, i2 - 0.5f, 0.5f, i2 - 0.5f, pointA.getX(), pointA.getY(), pointD.getX(), pointD.getY(), pointC.getX(), pointC.getY(), pointB.getX(), pointB.getY());
    }

    private static ResultPoint stepPoint(ResultPoint from, ResultPoint to, int i) {
        float dx = to.getX() - from.getX();
        // Moves from toward to by 1/(i + 1) of the gap: i = 4 from (0, 0) to (10, 0) gives (2, 0).
        float f = i + 1;
        return new ResultPoint(from.getX() + (dx / f), from.getY() + ((to.getY() - from.getY()) / f));
    }

    private ResultPoint[] refineCorners(ResultPoint[] corners) {
        ResultPoint pointA = corners[0];
        ResultPoint pointB = corners[1];
        ResultPoint pointC = corners[2];
        ResultPoint pointD = corners[3];
        // Transition counts along two sides, rounded up to even (5 becomes 6), set how far each
        // outward-pushed corner is pulled toward its two neighbours: by 1/(4·t2 + 1) of the way to
        // one and 1/(4·t1 + 1) of the way to the other.
        int t0 = countTransitions(pointA, pointD) + 1;
        ResultPoint stepPoint = stepPoint(pointA, pointB, (countTransitions(pointC, pointD) + 1) << 2);
        ResultPoint stepPoint2 = stepPoint(pointC, pointB, t0 << 2);
        int t1 = countTransitions(stepPoint, pointD) + 1;
        int t2 = countTransitions(stepPoint2, pointD) + 1;
        if ((t1 & 1) == 1) {
            t1++;
        }
        if ((t2 & 1) == 1) {
            t2++;
        }
        // pushOutward moves each corner one pixel away from this centroid on both axes before the
        // pull-in.
        float centerX = (pointA.getX() + pointB.getX() + pointC.getX() + pointD.getX()) / 4.0f;
        float centerY = (pointA.getY() + pointB.getY() + pointC.getY() + pointD.getY()) / 4.0f;
        ResultPoint pushOutward = pushOutward(pointA, centerX, centerY);
        ResultPoint pushOutward2 = pushOutward(pointB, centerX, centerY);
        ResultPoint pushOutward3 = pushOutward(pointC, centerX, centerY);
        ResultPoint pushOutward4 = pushOutward(pointD, centerX, centerY);
        int i = t2 << 2;
        ResultPoint stepPoint3 = stepPoint(pushOutward, pushOutward2, i);
        int i2 = t1 << 2;
        return new ResultPoint[]{stepPoint(stepPoint3, pushOutward4, i2), stepPoint(stepPoint(pushOutward2, pushOutward, i), pushOutward3, i2), stepPoint(stepPoint(pushOutward3, pushOutward4, i), pushOutward2, i2), stepPoint(stepPoint(pushOutward4, pushOutward3, i), pushOutward, i2)};
    }

    private ResultPoint[] sortCorners(ResultPoint[] corners) {
        ResultPoint pointA = corners[0];
        ResultPoint pointB = corners[1];
        ResultPoint pointD = corners[3];
        ResultPoint pointC = corners[2];
        // Counts transitions on the sides A-B, B-D, D-C and C-A, and picks the rotation that puts
        // the side with the fewest between the second and third entries; on a tie the earlier side
        // wins.
        int countTransitions = countTransitions(pointA, pointB);
        int countTransitions2 = countTransitions(pointB, pointD);
        int countTransitions3 = countTransitions(pointD, pointC);
        int countTransitions4 = countTransitions(pointC, pointA);
        ResultPoint[] sorted = new ResultPoint[]{pointC, pointA, pointB, pointD};
        if (countTransitions > countTransitions2) {
            sorted[0] = pointA;
            sorted[1] = pointB;
            sorted[2] = pointD;
            sorted[3] = pointC;
            countTransitions = countTransitions2;
        }
        if (countTransitions > countTransitions3) {
            sorted[0] = pointB;
            sorted[1] = pointD;
            sorted[2] = pointC;
            sorted[3] = pointA;
        } else {
            // In either branch countTransitions3 now holds the running minimum, so the last test
            // compares the best side so far with C-A.
            countTransitions3 = countTransitions;
        }
        if (countTransitions3 > countTransitions4) {
            sorted[0] = pointD;
            sorted[1] = pointC;
            sorted[2] = pointA;
            sorted[3] = pointB;
        }
        return sorted;
    }

    // Counts black/white changes along the line between the two points (Bresenham walk)
    private int countTransitions(ResultPoint from, ResultPoint to) {
        int fromX = (int) from.getX();
        int fromY = (int) from.getY();
        int toX = (int) to.getX();
        int toY = (int) to.getY();
        int abs = Math.abs(toY - fromY);
        int abs2 = Math.abs(toX - fromX);
        int i = 0;
        boolean steep = abs > abs2;
        // For steep lines the axes are swapped so the loop advances one pixel per step along the
        // longer axis; pixel reads swap back to (x, y).
        if (steep) {
            int i2 = fromX;
            fromX = fromY;
            fromY = i2;
            int i3 = toX;
            toX = toY;
            toY = i3;
        }
        int abs3 = Math.abs(toX - fromX);
        int abs4 = Math.abs(toY - fromY);
        int i4 = (-abs3) / 2;
        int i5 = fromX < toX ? 1 : -1;
        int i6 = fromY < toY ? 1 : -1;
        // The start pixel sets the initial colour, so a line going black, white, black counts 2;
        // the end pixel itself is never read.
        boolean inBlack = this.image.get(steep ? fromY : fromX, steep ? fromX : fromY);
        int i7 = fromX;
        while (i7 != toX) {
            boolean isBlack = this.image.get(steep ? fromY : i7, steep ? i7 : fromY);
            if (isBlack != inBlack) {
                i++;
                inBlack = isBlack;
            }
            i4 += abs4;
            if (i4 > 0) {
                if (fromY == toY) {
                    break;
                }
                fromY += i6;
                i4 -= abs3;
            }
            i7 += i5;
        }
        return i;
    }

    private ResultPoint estimateFourthCorner(ResultPoint[] corners) {
        ResultPoint pointA = corners[0];
        ResultPoint pointB = corners[1];
        ResultPoint pointC = corners[2];
        ResultPoint pointD = corners[3];
        int t0 = countTransitions(pointA, pointD);
        ResultPoint stepPoint = stepPoint(pointA, pointB, countTransitions(pointB, pointD) + 1 << 2);
        int i = t0 + 1;
        ResultPoint stepPoint2 = stepPoint(pointC, pointB, i << 2);
        int t1 = countTransitions(stepPoint, pointD);
        int t2 = countTransitions(stepPoint2, pointD);
        // Two candidates for D: the old D shifted by the B-to-C vector divided by t1 + 1, or by
        // the B-to-A vector divided by t2 + 1, where t1 and t2 are transition counts from probes
        // stepped in from A and C.
        float x1 = pointD.getX() + ((pointC.getX() - pointB.getX()) / (t1 + 1));
        float y1 = pointD.getY() + ((pointC.getY() - pointB.getY()) / (t1 + 1));
        float x2 = pointD.getX() + ((pointA.getX() - pointB.getX()) / (t2 + 1));
        float y2 = pointD.getY() + ((pointA.getY() - pointB.getY()) / (t2 + 1));
        ResultPoint candidate1 = new ResultPoint(x1, y1);
        ResultPoint candidate2 = new ResultPoint(x2, y2);
        // A candidate off the image is never chosen; if both are off, the null makes detect throw
        // NotFoundException.
        if (!isInside(candidate1)) {
            return isInside(candidate2) ? candidate2 : null;
        }
        if (isInside(candidate2)) {
            // With both on the image, candidate1 wins only if its two probe lines cross strictly
            // more transitions than candidate2's; ties go to candidate2.
            return countTransitions(stepPoint, candidate1) + countTransitions(stepPoint2, candidate1) > countTransitions(stepPoint, candidate2) + countTransitions(stepPoint2, candidate2) ? candidate1 : candidate2;
        }
        return candidate1;
    }

    // Moves the point one pixel away from the given center
    private static ResultPoint pushOutward(ResultPoint point, float f, float f2) {
        return new ResultPoint(point.getX() < f ? point.getX() - 1.0f : point.getX() + 1.0f, point.getY() < f2 ? point.getY() - 1.0f : point.getY() + 1.0f);
    }

    public DetectorResult detect() throws NotFoundException {
        // The finder's fourth point serves only as the base for the estimate and is then
        // overwritten.
        ResultPoint[] orderCorners = orderCorners(sortCorners(this.finder.detect()));
        orderCorners[3] = estimateFourthCorner(orderCorners);
        if (orderCorners[3] == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        ResultPoint[] refineCorners = refineCorners(orderCorners);
        ResultPoint pointA = refineCorners[0];
        ResultPoint pointB = refineCorners[1];
        ResultPoint pointC = refineCorners[2];
        ResultPoint pointD = refineCorners[3];
        // Grid size is the transition count along A-D and along C-D plus one, rounded up to even.
        int countTransitions = countTransitions(pointA, pointD) + 1;
        int countTransitions2 = countTransitions(pointC, pointD) + 1;
        if ((countTransitions & 1) == 1) {
            countTransitions++;
        }
        if ((countTransitions2 & 1) == 1) {
            countTransitions2++;
        }
        // If neither side exceeds 7/4 of the other, the symbol is taken as square at the larger
        // size: 10 and 12 give 12 × 12, while 10 and 18 stay 10 × 18 because 18 × 4 = 72 is not
        // below 70.
        if (countTransitions * 4 < countTransitions2 * 7 && countTransitions2 * 4 < countTransitions * 7) {
            countTransitions = Math.max(countTransitions, countTransitions2);
            countTransitions2 = countTransitions;
        }
        return new DetectorResult(sampleGrid(this.image, pointA, pointB, pointC, pointD, countTransitions, countTransitions2), new ResultPoint[]{pointA, pointB, pointC, pointD});
    }
}
