/*
 * Tells whether a value is empty by delegating to utilcode's ObjectUtils.isEmpty.
 */
package com.obraren.tool.utils;

/**
 * Emptiness of any value: null, an empty string, collection, map or array.
 */
public class ObjectUtils {

    public static boolean isEmpty(Object obj) {
        return com.blankj.utilcode.util.ObjectUtils.isEmpty(obj);
    }
}
