@file:JvmName("NoOpWifiUtils")

package com.obraren.business.wifi

// Intentionally does nothing.
fun noOpFirst() {
}

// Intentionally does nothing.
fun noOpSecond() {
}
