/*
 * Holds two public static mutable flags, both false until assigned.
 */
package unnamed;

/**
 * 程序中的可配置的标志
 */
public class ConfigFlags {

    public static boolean isDebug = false;
    public static boolean isEnabled = false;

}
