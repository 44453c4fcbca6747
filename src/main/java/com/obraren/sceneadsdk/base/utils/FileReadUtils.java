/*
 * Reads a whole file into memory as UTF-8 text.
 */
package com.obraren.sceneadsdk.base.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileReadUtils {

    /**
     * The file's whole text (UTF-8), or null when it can't be read.
     */
    public static String readFile(String path) {
        try {
            // The whole file is read at once, so its size is held in memory; a missing or
            // unreadable file gives null.
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
