/*
 * Each get and each write reloads the whole file, so edits made to the file outside this class
 * show up on the next call. A write loads the file, changes one key and rewrites every key. Both
 * methods are synchronized on the singleton, so calls within the process run one at a time.
 */
package com.obraren.business.utils;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Debug settings kept in a properties file in the app's files folder.
 */
public class PropertiesManager {

    private static final PropertiesManager INSTANCE = new PropertiesManager();

    public static PropertiesManager getInstance() {
        return INSTANCE;
    }

    private File file() {
        return new File(Utils.getApp().getFilesDir(), "debug.properties");
    }

    private Properties load() {
        Properties properties = new Properties();
        File file = file();
        // A missing file gives empty Properties, so getProperties returns the default.
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                // A read error is printed, and whatever the properties object holds at that point
                // is returned.
                e.printStackTrace();
            }
        }
        return properties;
    }

    public synchronized String getProperties(String key, String defaultValue) {
        return load().getProperty(key, defaultValue);
    }

    public synchronized void writeProperties(String key, String value) {
        Properties properties = load();
        // Properties rejects a null key or a null value with a NullPointerException.
        properties.setProperty(key, value);
        try (OutputStream out = new FileOutputStream(file())) {
            properties.store(out, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
