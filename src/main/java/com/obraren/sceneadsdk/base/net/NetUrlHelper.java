package com.obraren.sceneadsdk.base.net;

/**
 * Another name of {@link NetUrlUtils}.
 */
public class NetUrlHelper extends NetUrlUtils {
}
