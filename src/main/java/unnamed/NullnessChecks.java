/*
 * Walks arrays element by element, recursing into nested object arrays up to five declared levels,
 * and returns the same array so a call can wrap an expression. The EnsuresNonNull annotations tell
 * the Checker Framework that the argument is non-null afterwards. At run time the only failure is
 * a null element, where element.getClass() throws a NullPointerException. nonNull does no check at
 * all.
 */
package unnamed;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

public final class NullnessChecks {
    private NullnessChecks() {
        // Throwing here also stops reflective construction of this static-only holder.
        throw new AssertionError("shouldn't be instantiated");
    }

    @EnsuresNonNull("#1")
    public static <T> T[] nonNullArray1(final T[] array) {
        return checkArrayElements(array);
    }


    @EnsuresNonNull("#1")
    public static <T> T[][] nonNullArray2(final T[][] array) {
        return checkArrayElements(array);
    }

    @EnsuresNonNull("#1")
    public static <T> T[][][] nonNullArray3(final T[][][] array) {
        return checkArrayElements(array);
    }

    @EnsuresNonNull("#1")
    public static <T> T[][][][] nonNullArray4(final T[][][][] array) {
        return checkArrayElements(array);
    }

    @EnsuresNonNull("#1")
    public static <T> T[][][][][] nonNullArray5(final T[][][][][] array) {
        return checkArrayElements(array);
    }

    @EnsuresNonNull("#1")
    public static <T> T nonNull(final T arg) {
        return arg;
    }

    private static <T> T[] checkArrayElements(final T[] array) {
        for (int i = 0, extent = array.length; i < extent; i++) {
            final T element = array[i];
            checkElement(element);
        }
        return array;
    }

    /**
     * Recurses only when the element is itself an array of objects. For example, an Integer[]
     * element inside an Integer[][] is scanned, but an int[] element has a primitive component
     * type and is skipped.
     */
    private static <T> void checkElement(final T element) {
        final boolean needsCheck = element.getClass().getComponentType() != null &&
                !element.getClass().getComponentType().isPrimitive();

        if (needsCheck) {
            checkArrayElements((T[]) element);
        }
    }
}
