/*
 * Single-value enum that names the platform recorded on AdEventReporter.
 */
package com.syrivio.core;

/** Ad platform whose H5 callbacks AdEventReporter sends. */
public enum AdPlatform {
    SONGJIA
}
