/*
 * Path constants computed when Dirs is first initialised: the external storage root and an app
 * directory directly beneath it.
 */
package unnamed;

import android.os.Environment;

import com.obraren.app.StringCipher;

import java.io.File;

/**
 * 外部存储地址
 */
public interface StoragePaths {
    interface Dirs {
        /**
         * /storage/emulated/0
         */
        String externalRoot = Environment.getExternalStorageDirectory().getPath();
        String appDir = externalRoot + File.separator + StringCipher.encrypt("");
    }
}
