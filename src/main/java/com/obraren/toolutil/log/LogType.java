/*
 * The four severity levels, declared from least to most severe.
 */
package com.obraren.toolutil.log;

/**
 * Levels of {@link LogUtil}.
 */
public enum LogType {
    DEBUG, INFO, WARN, ERROR
}
