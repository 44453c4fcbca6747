/*
 * Keeps MediaPlayer instances keyed by URL in a process-wide singleton and delegates file caching
 * to MediaFiles. play creates a player and prepares it asynchronously. It then stores the player
 * under its URL and schedules an ExpireTask on the main thread, which releases the player after
 * five minutes unless takePlayer has already removed it. Download, path lookup, stopAll and
 * clearCache go to MediaFiles.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 缓存播放器
 */
public class MediaPlayerCache {

    public static final String TAG = StringCipher.encrypt("");

    /**
     * Five minutes in milliseconds (5 × 60 × 1000 = 300000), the time a stored player waits before
     * ExpireTask releases it.
     */
    public static final int TIMEOUT_MS = 5 * 60 * 1000;

    private File cacheDir;

    /**
     * 缓存用的 MediaPlayer
     */
    private Map<String, MediaPlayer> players;

    private static MediaPlayerCache instance;

    /**
     * Lazily creates the single instance from the first context passed; later calls return that
     * same instance whatever context they pass.
     */
    public static MediaPlayerCache getInstance(Context context) {
        if (instance == null) {
            instance = new MediaPlayerCache(context);
        }
        return instance;
    }

    /**
     * Ensures a subdirectory under the app's cache directory exists before any player is stored.
     */
    private MediaPlayerCache(Context context) {
        String cacheDirPath = context.getCacheDir().getAbsolutePath();
        cacheDir = new File(cacheDirPath, StringCipher.encrypt(""));
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        players = new HashMap<>();
    }

    public boolean hasPlayer(String url) {
        return players.containsKey(url);
    }

    /**
     * Releases the player as well as dropping it from the map; an unknown key does nothing.
     */
    public void removePlayer(String key) {
        MediaPlayer player = players.remove(key);
        if (player != null) {
            player.release();
        }
    }

    /**
     * 停止所有下载
     */
    public void stopAll() {
        LogUtils.logw(null, StringCipher.encrypt(""));
        MediaFiles.clearAll();
    }

    /**
     * Hands the player to the caller and removes it from the map, so the pending ExpireTask later
     * finds nothing and the caller owns its release. Returns null when no player is stored for the
     * URL.
     */
    public MediaPlayer takePlayer(String url) {
        if (players.containsKey(url)) {
            return players.remove(url);
        }
        return null;
    }

    public String getCachePath(String url) {
        return MediaFiles.pathFor(url);
    }

    private final class ExpireTask implements Runnable {

        private final String key;


        public ExpireTask(String key) {
            this.key = key;
            LogUtils.logi(null, StringCipher.encrypt(""));
        }

        @Override
        public void run() {
            LogUtils.logi(null, StringCipher.encrypt(""));
            removePlayer(key);
        }
    }

    public void play(Context context, String url) {
        final MediaPlayer player = new MediaPlayerWrapper();
        // AudioAttributes exist from API 21; older releases fall back to the music stream type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes.Builder b = new AudioAttributes.Builder();
            b.setContentType(AudioAttributes.CONTENT_TYPE_MOVIE);
            player.setAudioAttributes(b.build());

        } else {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        boolean succeed = true;
        try {
            Uri uri = Uri.parse(url);
            Log.i(null, StringCipher.encrypt("") + uri);
            player.setDataSource(context, uri);
        } catch (IOException e) {
            succeed = false;
            e.printStackTrace();
        }

        // Only a player whose data source was set is prepared, stored and given an expiry; after
        // an IOException nothing is stored.
        if (succeed) {
            player.prepareAsync();
            players.put(url, player);

            HandlerThreadUtils.runOnMainThreadDelayed(new ExpireTask(url), TIMEOUT_MS);
        }
    }

    public void clearCache() {
        LogUtils.logw(null, StringCipher.encrypt(""));
        MediaFiles.deleteAll();
    }

    public void download(String url) {
        LogUtils.logi(null, StringCipher.encrypt("") + url);
        MediaFiles.fetch(url, MediaFiles.fileNameFor(url), result -> {
        });
    }

    /**
     * True only when the file at the MediaFiles path both exists and is readable.
     */
    public boolean isCached(String url) {
        String path = MediaFiles.pathFor(url);
        File f = new File(path);
        if (f.exists() && f.canRead()) {
            return true;
        }
        return false;
    }
}
