/*
 * Holds a fixed list of PermissionRule objects given at construction and returns that same list on
 * every getRules call.
 */
package unnamed;

import java.util.List;

/**
 * The ROM rules that PermissionManager picks a permission's settings intent from.
 */
public class ConfigProvider {
    private final List<PermissionRule> rules;

    public ConfigProvider(List<PermissionRule> rules) {
        this.rules = rules;
    }

    public List<PermissionRule> getRules() {
        return rules;
    }
}
