/*
 * Callback that PlaqueCountdownTimer calls with the remaining count each tick.
 */
package com.obraren.business.module.innerplaque;

public interface TickListener {
    void onTick(long remainingTime);
}
