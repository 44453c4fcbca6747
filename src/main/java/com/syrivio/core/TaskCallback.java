/*
 * Marker interface with no methods, accepted by InitTask.setTaskCallback.
 */
package com.syrivio.core;

public interface TaskCallback {
}
