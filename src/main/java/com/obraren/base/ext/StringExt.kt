package com.obraren.base.ext

/**
 * The number a config value holds; 0 when it is missing or not a number.
 */
fun String?.toInt(): Int = this?.trim()?.toIntOrNull() ?: 0
