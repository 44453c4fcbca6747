/*
 * Groups log tag constants into nested Common and Network namespaces, each with a nested detail
 * tag. Every tag is computed by StringCipher when its interface is first initialized.
 */
package unnamed;

import com.obraren.app.StringCipher;

/**
 *日志标签
 *
 */
public interface LogTags {

    /**
     *日志标签
     */
    interface Common {

        /**
         * 日志标签
         */
        String TAG = StringCipher.encrypt("");


        interface Debug {
            /**
             * 日志标签
             */
            String TAG = StringCipher.encrypt("");
        }

    }


    /**
     *日志标签
     */
    interface Network {
        /**
         * 日志标签
         */
        String TAG = StringCipher.encrypt("");

        interface NetworkDetail {
            /**
             * 日志标签
             */
            String TAG = StringCipher.encrypt("");
        }

    }

}
