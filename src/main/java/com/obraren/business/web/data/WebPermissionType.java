/*
 * Java enums are Serializable, so a constant can go into an Intent extra as it is.
 */
package com.obraren.business.web.data;

/**
 * 网页需要的权限类型，作为 Serializable extra 传给网页
 */
public enum WebPermissionType {
    LOCATION
}
