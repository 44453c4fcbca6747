/*
 * Top-level holder of the config's rules; the list stays null if the source lacks it.
 */
package com.test.rommatch.entity;

import java.util.List;

/**
 * necessary_permission_config.json: match items tried in order.
 */
public class PermissionConfig {
    private List<MatchItem> match_items;

    public List<MatchItem> getMatch_items() {
        return match_items;
    }
}
