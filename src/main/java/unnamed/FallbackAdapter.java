/*
 * BaseAdWrapper subclass that adds no members of its own.
 */
package unnamed;

public class FallbackAdapter extends BaseAdWrapper {

}
