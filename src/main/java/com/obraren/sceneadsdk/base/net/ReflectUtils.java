package com.obraren.sceneadsdk.base.net;

/**
 * The lock-screen module's name for {@link NetUrlUtils}.
 */
public class ReflectUtils extends NetUrlUtils {
}
