/*
 * Shared string constants used as extra keys by the permission list screen.
 */
package com.test.rommatch.entity;

/**
 * Extra keys of the permission list screen.
 */
public class IntentKeys {
    public static final String PERMISSION_ID = "permission_id";
    public static final String RESULT_FLAG = "result_flag";
    public static final String EXTRA_LIMITED_MODE = "extra_limited_mode";
}
