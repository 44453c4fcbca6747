/*
 * A subclass of BaseAdWrapper that adds no members, so it inherits all its behavior.
 */
package unnamed;

public class SettingsBase extends BaseAdWrapper {
}
