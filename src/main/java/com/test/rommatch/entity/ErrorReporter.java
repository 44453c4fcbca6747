/*
 * Immutable bundle of the permission module's host settings: display texts, a version number, the
 * limited and allowed flags, and the permissions keyed by id. Every value is fixed in the
 * constructor and afterwards only read back through the getters.
 */
package com.test.rommatch.entity;

import java.util.Map;

/**
 * The host's configuration of the permission module, handed to PermissionManager.init: texts,
 * theme version, limited mode, whether this phone is allowed, and the permissions it offers by id.
 */
public class ErrorReporter {
    private final String name;
    private final String title;
    private final String description;
    private final int version;
    private final boolean limited;
    private final boolean allowed;
    private final Map<Integer, AutoPermission> permissionMap;

    public ErrorReporter(String name, String title, String description, int version, boolean limited,
                         boolean allowed, Map<Integer, AutoPermission> permissionMap) {
        this.name = name;
        this.title = title;
        this.description = description;
        this.version = version;
        this.limited = limited;
        this.allowed = allowed;
        // The map is stored by reference, so later changes the caller makes to it show through
        // getPermissionMap.
        this.permissionMap = permissionMap;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getVersion() {
        return version;
    }

    public boolean isLimited() {
        return limited;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public Map<Integer, AutoPermission> getPermissionMap() {
        return permissionMap;
    }
}
