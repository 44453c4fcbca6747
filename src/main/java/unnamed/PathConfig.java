/*
 * Builds one root path once, at class load, by appending a fixed folder name to the external
 * storage directory.
 */
package unnamed;

import android.os.Environment;

/**
 * Where the app keeps its files on external storage.
 */
public class PathConfig {

    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wifipro";
}
