package com.cyvaza.opensdk;

import android.view.ViewGroup;

/**
 * Stand-in for the mini-game SDK's game-host interface under its scrambled names (as H5GameListener implements
 * it). It is the same contract as GameApi, so it extends GameApi and maps each named call onto its scrambled one.
 */
public interface u3c4 extends GameApi {

    void τ(int buttonScreenPosition, int moveableDirection, com.cyvaza.opensdk.u3fd listener);

    void ࠈ(String boardName, ua85 score, u1503 callback);

    void ݩ(ViewGroup viewGroup, u3c4_2 callback);

    void ㅦ();

    void ῦ(String key, String value, u769 callback);

    void ᔃ(String key, u1342 callback);

    void Ͻ(int buttonScreenPosition, u3025 callback);

    void ᕇ(String key, u1547 callback);

    void ᨿ(String key, u3fd listener);

    void અ(String key, u3166 listener);

    @Override
    default void getUserGameData(String gameId, DataCallback callback) {
        ᨿ(gameId, new u3fd() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFail(String msg) {
                callback.onFail(msg);
            }
        });
    }

    @Override
    default void getOpenGameId(String gameId, OpenGameCallback callback) {
        ᕇ(gameId, callback::onSuccess);
    }

    @Override
    default void requestAd(int id, AdCallback callback) {
        Ͻ(id, callback::onResult);
    }

    @Override
    default void showRewardAd(int id, RewardCallback callback) {
        τ(id, 0, new com.cyvaza.opensdk.u3fd() {
            @Override
            public void ݩ() {
                callback.onReward();
            }

            @Override
            public void ᕇ(String msg) {
                callback.onFail(msg);
            }
        });
    }

    @Override
    default void submitScore(String gameId, ScoreParams params, ScoreCallback callback) {
        ࠈ(gameId, params::getScore, callback::onSuccess);
    }

    @Override
    default void saveUserGameData(String gameId, String data, SaveCallback callback) {
        ῦ(gameId, data, callback::onResult);
    }

    @Override
    default void showBanner(ViewGroup container, BannerCallback callback) {
        ݩ(container, callback::onSuccess);
    }

    @Override
    default void getHighScore(String gameId, HighScoreCallback callback) {
        ᔃ(gameId, callback::onResult);
    }

    @Override
    default void onGameExit(String gameId, ExitCallback callback) {
        ㅦ();
        callback.onExit();
    }

    interface ua85 {
        long Ͻ();
    }

    interface u1503 {
        void ᕇ(u1a3f result);
    }

    class u1a3f extends ScoreResult {
        public u1a3f ݩ(long score) {
            this.score = score;
            return this;
        }

        public u1a3f ᕇ(long rank) {
            this.rank = rank;
            return this;
        }
    }

    interface u3c4_2 {
        void onSuccess();
    }

    interface u769 {
        void 〥(boolean success, String msg);
    }

    interface u1342 {
        void 〥(u1fe6 result);
    }

    class u1fe6 extends HighScore {
        public u1fe6 ݩ(long maxScore) {
            this.maxScore = maxScore;
            return this;
        }

        public u1fe6 ᕇ(long level) {
            this.level = level;
            return this;
        }
    }

    interface u3025 {
        void 〥(boolean exist);
    }

    interface u1547 {
        void onSuccess(String gameId);
    }

    interface u3fd {
        void onSuccess(String data);

        void onFail(String msg);
    }

    interface u3166 {
    }
}
