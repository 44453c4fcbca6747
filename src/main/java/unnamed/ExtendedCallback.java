/*
 * Subtype of RefreshInternal that declares no members of its own.
 */
package unnamed;

public interface ExtendedCallback extends RefreshInternal {}
