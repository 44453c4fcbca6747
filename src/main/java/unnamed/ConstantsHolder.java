/*
 * Non-instantiable final class with no members beyond its private constructor.
 */
package unnamed;

public final class ConstantsHolder {

    private ConstantsHolder() {}
}
