package unnamed;

/**
 * Adds nothing to BaseAdWrapper; it only gives that type a separate name.
 */
public class SceneConfigBean extends BaseAdWrapper {
}
