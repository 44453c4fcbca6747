/*
 * Each request gets its answer through its own callback interface, so a host can reply later.
 * Failure paths pass a message string, while AdCallback and SaveCallback report a boolean instead.
 * TouchGameApi and ViewGameApi add touch and view hooks on top.
 */
package com.cyvaza.opensdk;

import android.view.ViewGroup;

/**
 * What the host app does for an H5 game (data, ads, scores, banner, exit); H5GameService calls it through
 * H5GameConfig.getGameApi().
 */
public interface GameApi {

    void getUserGameData(String gameId, DataCallback callback);

    void getOpenGameId(String gameId, OpenGameCallback callback);

    void requestAd(int id, AdCallback callback);

    void showRewardAd(int id, RewardCallback callback);

    void submitScore(String gameId, ScoreParams params, ScoreCallback callback);

    void saveUserGameData(String gameId, String data, SaveCallback callback);

    void showBanner(ViewGroup container, BannerCallback callback);

    void getHighScore(String gameId, HighScoreCallback callback);

    void onGameExit(String gameId, ExitCallback callback);

    interface DataCallback {
        void onFail(String msg);

        void onSuccess(String userData);
    }

    interface OpenGameCallback {
        void onFail(String msg);

        void onSuccess(String openGameId);
    }

    interface AdCallback {
        void onResult(boolean playAdSuccess);
    }

    interface RewardCallback {
        void onReward();

        void onFail(String msg);
    }

    interface ScoreCallback {
        void onFail(String msg);

        void onSuccess(ScoreResult result);

        void onError(String msg);
    }

    interface SaveCallback {
        void onResult(boolean success, String data);
    }

    interface BannerCallback {
        void onFail(String msg);

        void onSuccess();
    }

    interface HighScoreCallback {
        void onResult(HighScore highScore);
    }

    interface ExitCallback {
        void onExit();
    }

    /**
     * The setters return this for chaining, as in new
     * ScoreParams().setScore(120).setOpenGameId(id).setHidden(false). Only score has a getter.
     */
    class ScoreParams {
        private long score;
        private String openGameId;
        private boolean hidden;

        public ScoreParams setScore(long score) {
            this.score = score;
            return this;
        }

        public ScoreParams setOpenGameId(String openGameId) {
            this.openGameId = openGameId;
            return this;
        }

        public ScoreParams setHidden(boolean hidden) {
            this.hidden = hidden;
            return this;
        }

        public long getScore() {
            return score;
        }
    }

    /**
     * A plain result with public fields that the host fills in before passing it to
     * ScoreCallback.onSuccess.
     */
    class ScoreResult {
        public long score;
        public long rank;
    }

    /**
     * Filled by the host through its public fields and read through the getters.
     */
    class HighScore {
        public long maxScore;
        public long level;

        public long getMaxScore() {
            return maxScore;
        }

        public long getLevel() {
            return level;
        }
    }
}
