/*
 * Exposes the integer left, top, right and bottom edges, extending Bounded.
 */
package unnamed;

public interface Bounds extends Bounded {

    int getLeft();

    int getTop();

    int getRight();

    int getBottom();
}
