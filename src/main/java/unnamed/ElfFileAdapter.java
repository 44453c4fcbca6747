/*
 * Subtype of BaseAdWrapper that adds no members of its own.
 */
package unnamed;

public class ElfFileAdapter extends BaseAdWrapper {
}
