/*
 * Extends Marker with no members of its own, serving only as a type tag.
 */
package unnamed;

public interface AdCallback extends Marker {
}
