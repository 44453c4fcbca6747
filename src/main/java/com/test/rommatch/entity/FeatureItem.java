/*
 * Plain holder for one device test from the config; having no setters, its fields are filled only
 * by deserialization and stay null when absent.
 */
package com.test.rommatch.entity;

/**
 * A device feature test: key (rom, ro.product.model, SDK_INT), value and condition.
 */
public class FeatureItem {
    private String key;
    private String value;
    private String condition;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getCondition() {
        return condition;
    }
}
