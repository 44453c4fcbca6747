/*
 * Counts arrangements of element widths under a maximum width per element, with an option to
 * exclude some arrangements, using a private binomial helper. countArrangements walks every
 * element but the last. For each width that element could have had below its actual one, it adds
 * the number of ways to fill the rest.
 */
package unnamed;

/**
 * Counting helpers for arrangements of element widths.
 */
public final class Combinatorics {

    private Combinatorics() {}

    /**
     * Computes a value for the given widths by counting the arrangements that precede them.
     *
     * @param groups 各元素的宽度
     * @param nSlots 单个元素的最大宽度
     * @param solved 是否排除不含窄元素的排列
     * @return 排列个数
     */
    public static int countArrangements(int[] groups, int nSlots, boolean solved) {

        // 所有集合总格数
        int countTotal = 0;
        for (int value : groups) {
            countTotal += value;
        }

        // 集合数
        int countGroups = groups.length;

        // 排列总数
        int countTotalArrangements = 0;

        // 记录当前元素是否仍为最窄宽度
        int mask = 0;
        for (int i = 0; i < countGroups - 1; i++) {
            int maskBit = 1 << i;
            mask |= maskBit;

            int j;
            // The update step clears bit i after the first pass, so bit i is set only while j is
            // 1. Because an element of width 1 never runs this loop, its bit stays set, and mask
            // becomes 0 only once every earlier element is at least 2 wide.
            for (j = 1; j < groups[i]; j++, mask &= ~maskBit) {
                int length = countTotal - j;
                int n = countGroups - i;
                int r = n - 2;
                int m = combinations(length - 1, r);
                if (solved && mask == 0) {
                    int needed = n - 1;
                    if (length - needed >= needed) {
                        m -= combinations(length - n, r);
                    }
                }
                if (n - 1 > 1) {
                    // 去掉含有超过最大宽度元素的排列
                    int excess = 0;
                    // Arrangements whose widest element exceeds nSlots are removed here. Each k
                    // above nSlots adds the ways to place the remaining widths.
                    for (int k = length - r; k > nSlots; k--) {
                        excess += combinations(length - k - 1, n - 3);
                    }
                    m -= excess * (countGroups - 1 - i);
                } else if (length > nSlots) {
                    m--;
                }
                countTotalArrangements += m;
            }
            // After the loop, j equals groups[i] whenever that width is at least 1. This leaves
            // the total for the later elements. For example, {2,1} with nSlots 3 yields 1.
            countTotal -= j;
        }
        return countTotalArrangements;
    }

    /**
     * 组合数 C(n, r)
     */
    private static int combinations(int n, int r) {
        // C(n,r) multiplies n down to the larger of n-r and r, dividing by 1, 2, ... as it goes.
        // For C(5,2) the steps are 5/1=5, then 5*4/2=10.
        int maxDenom = n - r;
        int minDenom = r;
        if (maxDenom <= minDenom) {
            int tmp = maxDenom;
            maxDenom = minDenom;
            minDenom = tmp;
        }
        int value = 1;
        int j = 1;
        for (; n > maxDenom; n--) {
            value *= n;
            if (j <= minDenom) {
                value /= j;
                j++;
            }
        }
        for (; j <= minDenom; j++) {
            value /= j;
        }
        return value;
    }
}
