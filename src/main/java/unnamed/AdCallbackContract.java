/*
 * Marker subtype with no members of its own, usable as a tag.
 */
package unnamed;

public interface AdCallbackContract extends Marker {
}
