/*
 * Holds values shared across the process: a volatile id string that starts empty, and an atomic
 * counter that increment advances by one.
 */
package com.syrivio.core;

import java.util.concurrent.atomic.AtomicInteger;

public class SdkGlobalState {
    public static volatile String cachedId = "";
    public static AtomicInteger counter=new AtomicInteger();

    public static void increment(){
        counter.getAndIncrement();
    }

    public static String getCachedId() {
        return cachedId;
    }

}
