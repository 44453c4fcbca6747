/*
 * Helpers that make a text usable as a file name and make sure a directory exists.
 */
package com.obraren.sceneadsdk.base.utils;

import java.io.File;

public class FileUtils {

    /**
     * The name with every character that a file name can't hold replaced by '_'.
     */
    public static String toSafeFileName(String name) {
        // Whitespace is replaced as well: "a b/c" becomes "a_b_c".
        return name.replaceAll("[\\\\/:*?\"<>|\\s]", "_");
    }

    /**
     * Makes the directory (and its parents) if it is not there.
     */
    public static boolean prepareDir(String path) {
        File dir = new File(path);
        // True when the directory exists or was made; false when the path is a file or can't be
        // made.
        return dir.isDirectory() || dir.mkdirs();
    }
}
