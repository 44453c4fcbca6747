/*
 * Static cache of MediaPlayer instances keyed by their data source string. A player is prepared
 * ahead of time and either started at once or started when playOrPrepare asks. play caches without
 * starting, while playOrPrepare starts a cached player, queues a start for one still preparing, or
 * prepares a fresh one that starts as soon as it is ready. The map and both sets are shared state,
 * kept in step by the callbacks.
 */
package unnamed;

import android.media.MediaPlayer;

import com.obraren.tool.utils.LogUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 试听预加载播放器
 */

public class VoicePlayerHelper {

    /**
     * Holds the prepared or preparing players, keyed by data source. A key present here counts as
     * cached.
     */
    private static final Map<String, MediaPlayer> players = new HashMap<>();
    // 缓存里还在准备的播放器，以及准备好就要播放的
    private static final Set<String> preparing = new HashSet<>();
    /**
     * Keys whose play was asked for while they were still preparing. onPrepared removes the key
     * and starts the player.
     */
    private static final Set<String> playWhenPrepared = new HashSet<>();

    private static void prepare(String cacheKey, boolean isPlayOnComplete, final boolean isPlayOnPreparing){

        // Returns early when the key is already cached, so each key gets at most one cached
        // player.
        if (isCached(cacheKey)){
            return;
        }

        try {
            final MediaPlayer mediaPlayer = new MediaPlayer();
            // A player made to start as soon as it is prepared is never put in the map or the
            // preparing set, so it is not cached.
            if (!isPlayOnPreparing){
                players.put(cacheKey, mediaPlayer);
                preparing.add(cacheKey);
            }

            mediaPlayer.setDataSource(cacheKey);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    LogUtil.log("MediaVideoHelper","Voice异步文件准备完成");
                    LogUtil.log("MediaVideoHelper","Voice异步文件时长"+mediaPlayer.getDuration()/1000);
                    preparing.remove(cacheKey);
                    // Starts the player when it was made to play on preparing, or when a start was
                    // queued. remove returns true only if the key was queued.
                    if (isPlayOnPreparing || playWhenPrepared.remove(cacheKey)){
                        mediaPlayer.start();
                    }
                }
            });

            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    // 这里的percent是百分比
                    LogUtil.log("MediaVideoHelper","Voice进度"+percent+"%");
                    LogUtil.log("MediaVideoHelper","Voice文件长度"+mp.getDuration()/1000);

                }
            });

            mediaPlayer.setOnCompletionListener((MediaPlayer mp) -> {
                // With isPlayOnComplete set, finishing playback drops the key and releases the
                // player, so the next request prepares it again.
                if (isPlayOnComplete) {
                    players.remove(cacheKey);
                    mediaPlayer.release();
                }
            });

        } catch (IOException e) {
            // a player whose source failed is not kept, so the key is tried again
            MediaPlayer broken = players.remove(cacheKey);
            preparing.remove(cacheKey);
            if (broken != null) {
                broken.release();
            }
        }
    }

    /**
     * 没缓存就预加载并缓存，不播放
     */
    public static void play(String cacheKey, boolean isPlayOnComplete){
        prepare(cacheKey, isPlayOnComplete, false);
    }

    /**
     * 缓存就播放，没缓存就准备后播放
     */
    public static void playOrPrepare(String cacheKey){
        // A cached key either queues a start while it is still preparing or starts the stored
        // player. It never prepares a second player.
        if (isCached(cacheKey)){
            MediaPlayer mediaPlayer = players.get(cacheKey);
            if (preparing.contains(cacheKey)){
                playWhenPrepared.add(cacheKey);
            } else if (mediaPlayer != null){
                mediaPlayer.start();
            }
        } else {
            // Uncached keys are prepared with release-on-complete and start once ready.
            prepare(cacheKey, true, true);
        }
    }


    private static boolean isCached(String cacheKey){
        return players.containsKey(cacheKey);
    }

}
