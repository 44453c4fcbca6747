package com.obraren.toolutil.log;

/**
 * Another name of {@link LogUtil}, under which page tracking logs.
 */
public class Logger extends LogUtil {
}
