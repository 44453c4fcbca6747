/*
 * Holds shared zero-length arrays and a binary search over the first `to` elements of an ascending
 * int array.
 */
package unnamed;

final class ArrayHelper {
   static final int[] EMPTY_INTS;
   static final long[] EMPTY_LONGS;
   static final Object[] EMPTY_OBJECTS;
   static final boolean[] EMPTY_BOOLEANS;

   static {
      EMPTY_OBJECTS = new Object[0];
      EMPTY_INTS = new int[0];
      EMPTY_LONGS = new long[0];
      EMPTY_BOOLEANS = new boolean[0];
   }

   static int binarySearch(int[] array, int to, int value) {
      int low = 0;
      int high = to - 1;

      while(low <= high) {
         // Parsed as (low + high) >>> 1 because + binds tighter; the unsigned shift keeps mid
         // correct even if the sum overflows.
         int mid = low + high >>> 1;
         int midVal = array[mid];
         if (midVal < value) {
            low = mid + 1;
         } else {
            if (midVal <= value) {
               return mid;
            }

            high = mid - 1;
         }
      }

      // When the value is absent, returns the complement of its insertion point, e.g. 5 in {1,3,7}
      // ends with low 2, giving -3.
      return ~low;
   }
}
