/*
 * Empty class with no fields or methods.
 */
package com.obraren.sceneadsdk.adcore.ad.data.result;

public class KuaishouNativeAdData {
}
