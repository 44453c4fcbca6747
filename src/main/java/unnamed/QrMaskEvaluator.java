/*
 * Scores a QR symbol matrix, where 1 is a dark cell and 0 a light one, under four penalty rules
 * used when choosing a data mask. The four rules are runs of same-colour cells, 2x2 single-colour
 * blocks, finder-like 1:1:3:1:1 sequences, and deviation from an even dark/light split. Each rule
 * returns its own penalty, and higher values mean a less suitable pattern. isMaskPatternMatch
 * gives the condition of each of the eight masks, so a caller can mask the cells, score them with
 * these methods and compare the totals.
 */
package unnamed;

final class QrMaskEvaluator {

    private static final int RUN_PENALTY = 3;
    private static final int BALANCE_PENALTY_STEP = 10;
    private static final int FINDER_PENALTY = 40;
    private static final int BLOCK_PENALTY = 3;

    private QrMaskEvaluator() {
    }

    static int getDarkBalancePenalty(ByteMatrix matrix) {
        byte[][] cells = matrix.getCells();

        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int darkCount = 0;
        for (int y = 0; y < height; y++) {
            byte[] row = cells[y];
            for (int x = 0; x < width; x++) {
                if (row[x] == 1) {
                    darkCount++;
                }
            }
        }

        // An empty matrix makes totalSize zero and the division below throws ArithmeticException.
        int totalSize = matrix.getHeight() * matrix.getWidth();
        // Each whole 5% step away from a 50% dark ratio costs 10. For a 21x21 matrix with 250 dark
        // cells: |500-441|=59, 59*10/441=1 by integer division, and 1*10=10.
        return Math.abs((darkCount << 1) - totalSize) * BALANCE_PENALTY_STEP / totalSize * BALANCE_PENALTY_STEP;
    }

    /**
     * A run of n same-colour cells with n at least 5 costs 3+(n-5), so a run of 7 costs 5. Each
     * row is scanned when isHorizontal is true, otherwise each column.
     */
    private static int getRunPenalty(ByteMatrix matrix, boolean isHorizontal) {
        int penalty = 0;

        int iLimit = isHorizontal ? matrix.getHeight() : matrix.getWidth();
        int jLimit = isHorizontal ? matrix.getWidth() : matrix.getHeight();
        byte[][] cells = matrix.getCells();

        for (int i = 0; i < iLimit; i++) {
            // Starting at -1, which is neither 0 nor 1, makes the first cell always open a new
            // run.
            byte valPrev = -1;
            int runLength = 0;
            for (int j = 0; j < jLimit; j++) {
                byte val = isHorizontal ? cells[i][j] : cells[j][i];
                if (val == valPrev) {
                    runLength++;
                } else {
                    if (runLength >= 5) {
                        penalty += RUN_PENALTY + (runLength - 5);
                    }
                    valPrev = val;
                    runLength = 1;
                }
            }
            // A run that reaches the end of the line is never closed inside the loop, so it is
            // scored here.
            if (runLength >= 5) {
                penalty += RUN_PENALTY + (runLength - 5);
            }
        }

        return penalty;
    }

    /**
     * Counts every 1:1:3:1:1 dark/light sequence, both across rows and down columns, that has four
     * clear cells directly before or after it. Each match costs 40.
     */
    static int getFinderPenalty(ByteMatrix matrix) {
        byte[][] cells = matrix.getCells();

        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int penalties = 0;

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte[] rowCells = cells[y];
                // The x+6<width test guards the array reads that follow. The side windows may run
                // past the edge, and isRowClear clamps them.
                if (x + 6 < width && rowCells[x] == 1 && rowCells[x + 1] == 0 && rowCells[x + 2] == 1 && rowCells[x + 3] == 1
                        && rowCells[x + 4] == 1 && rowCells[x + 5] == 0 && rowCells[x + 6] == 1 &&
                        (isRowClear(rowCells, x - 4, x) || isRowClear(rowCells, x + 7, x + 11))) {
                    penalties++;
                }

                if (y + 6 < height && cells[y][x] == 1 && cells[y + 1][x] == 0 && cells[y + 2][x] == 1 && cells[y + 3][x] == 1
                        && cells[y + 4][x] == 1 && cells[y + 5][x] == 0 && cells[y + 6][x] == 1
                        && (isColumnClear(cells, x, y - 4, y) || isColumnClear(cells, x, y + 7, y + 11))) {
                    penalties++;
                }
            }
        }
        return penalties * FINDER_PENALTY;
    }

    private static boolean isRowClear(byte[] rowCells, int first, int last) {
        // Clamping to the array means cells beyond the edge count as clear. With x=0, the range
        // [-4,0) becomes [0,0), which is empty, so the result is true.
        first = Math.max(first, 0);
        last = Math.min(last, rowCells.length);

        for (int i = first; i < last; i++) {
            if (rowCells[i] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Column form of isRowClear. It checks rows first to last-1 of one column, clamped to the
     * matrix height.
     */
    private static boolean isColumnClear(byte[][] array2d, int arrayIndex, int first, int last) {
        first = Math.max(first, 0);
        last = Math.min(last, array2d.length);

        for (int i = first; i < last; i++) {
            if (array2d[i][arrayIndex] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Counts every 2x2 square whose four cells match, with overlapping squares counted separately.
     * A solid 3x3 area holds 4 such squares and costs 12.
     */
    static int getBlockPenalty(ByteMatrix matrix) {
        byte[][] cells = matrix.getCells();

        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int penalty = 0;
        for (int y = 0; y < height - 1; y++) {
            byte[] rowCells = cells[y];
            for (int x = 0; x < width - 1; x++) {
                byte val = rowCells[x];
                if (val == rowCells[x + 1] && val == cells[y + 1][x] && val == cells[y + 1][x + 1])
                    penalty++;
            }
        }
        return BLOCK_PENALTY * penalty;
    }

    static int getTotalRunPenalty(ByteMatrix matrix) {
        return getRunPenalty(matrix, true) + getRunPenalty(matrix, false);
    }

    /**
     * x is the column and y the row. Integer division in mask 4 groups rows in pairs and columns
     * in threes. Any pattern outside 0-7 throws.
     */
    static boolean isMaskPatternMatch(int maskPattern, int x, int y) {
        switch (maskPattern) {
            case 0:
                return ((y + x) & 1) == 0;
            case 1:
                return (y & 1) == 0;
            case 2:
                return x % 3 == 0;
            case 3:
                return (y + x) % 3 == 0;
            case 4:
                return (((y / 2) + (x / 3)) & 1) == 0;
            case 5:
                int temp = y * x;
                return (temp & 1) + temp % 3 == 0;
            case 6:
                temp = y * x;
                return (((temp & 1) + temp % 3) & 1) == 0;
            case 7:
                temp = y * x;
                return (((temp % 3) + ((y + x) & 1)) & 1) == 0;
            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }
    }
}
