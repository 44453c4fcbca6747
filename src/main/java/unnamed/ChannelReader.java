/*
 * Reads a channel name from the installed APK by scanning its zip entries for a name with a known
 * prefix and taking the part after a separator. The results are cached in static fields after the
 * first scan. An empty string is stored when nothing matches, so the APK is not scanned again.
 * getChannel can instead return an external cached value when ToolSwitch is enabled, and it falls
 * back to the provider's default channel.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.utils.ToolSwitch;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader {
    private static String entryName;
    private static String entryValue;

    private static final String entrySeparator = StringCipher.decrypt("");
    private static final String fallbackKey = StringCipher.decrypt("");
    /**
     * Resolved once, when the class loads, through ProviderRouter.
     */
    private static String defaultChannel = ProviderRouter.getInstance().getSixthProvider().getDefaultChannel();

    public static String getChannelName(Context context){
        // Only null triggers a scan. After a scan entryName is never null, so a missing entry
        // yields the preset channelName instead of a rescan.
        if(entryName == null){
            scanApkEntryName(context);
        }
        String channelName = StringCipher.decrypt("");
        try {
            // The limit of 2 splits at the first separator only, so everything after it, including
            // any further separators, forms the channel name. A name without the separator leaves
            // the preset value.
            String[] split = entryName.split(StringCipher.decrypt(""),2);
            if(split.length >= 2){
                channelName = split[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelName;
    }

    /**
     * Every entry is checked and the last matching name wins. On an IOException the finally block
     * still closes the file and stores an empty string if nothing matched.
     */
    public static String scanApkEntryName(Context context) {
        ZipFile zf = null;
        final String sourceDir = context.getApplicationInfo().sourceDir;
        final String prefixKey = StringCipher.decrypt("");
        try {
            zf = new ZipFile(sourceDir);
            Enumeration<?> entries = zf.entries();
            ZipEntry ze;
            while (entries.hasMoreElements()) {
                ze = (ZipEntry) entries.nextElement();
                String name = ze.getName();
                if(name.startsWith(prefixKey))
                    entryName =  name;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (zf != null) zf.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (entryName == null)
                entryName = "";
        }
        return entryName;
    }

    /**
     * Performs the same scan as scanApkEntryName but stores into entryValue, and it is
     * synchronized on the class.
     */
    private static synchronized void scanApkEntryValue(Context context) {
        ZipFile zf = null;
        final String sourceDir = context.getApplicationInfo().sourceDir;
        final String prefixKey = StringCipher.decrypt("");
        try {
            zf = new ZipFile(sourceDir);
            Enumeration<?> entries = zf.entries();
            ZipEntry ze;
            while (entries.hasMoreElements()) {
                ze = (ZipEntry) entries.nextElement();
                String name = ze.getName();
                if(name.startsWith(prefixKey))
                    entryValue =  name;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (zf != null) zf.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (entryValue == null)
                entryValue = "";
        }
    }

    public static String getChannel(Context context){
        // With ToolSwitch enabled, a non-empty secondary cache from ExternalFileStore takes
        // priority over the APK entry.
        if (ToolSwitch.isEnabled()) {
            String secondaryCache = ExternalFileStore.getSecondaryCache();
            if (!TextUtils.isEmpty(secondaryCache)) return secondaryCache;
        }

        if(entryValue == null){
            scanApkEntryValue(context);
        }
        String channel = "";
        String[] split = entryValue.split(StringCipher.decrypt(""),2);
        if(split.length >= 2){
            channel = split[1];
        }
        // An empty result, whether from no matching entry or from nothing after the separator,
        // falls back to defaultChannel.
        if(TextUtils.isEmpty(channel)){
            channel = defaultChannel;
        }
        return channel;
    }
}
