/*
 * Deserialized config rule: a list of feature tests plus two lists of permission ids. It has no
 * setters, so any list missing from the source stays null.
 */
package com.test.rommatch.entity;

import java.util.List;

/**
 * One rule of necessary_permission_config.json: when all features match, the limited-mode list
 * (permissions) and the full list (allpermissions) of permission ids.
 */
public class MatchItem {
    private List<FeatureItem> feature_items;
    private List<Integer> permissions;
    private List<Integer> allpermissions;

    public List<FeatureItem> getFeature_items() {
        return feature_items;
    }

    public List<Integer> getPermissions() {
        return permissions;
    }

    public List<Integer> getAllpermissions() {
        return allpermissions;
    }
}
