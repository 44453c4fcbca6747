/*
 * Both fields are public and are set only by the constructor.
 */
package com.cyvaza.opensdk;

/** High score sent to the game page. */
public class GameHighScoreBean {
    public long maxScore;
    public long level;

    public GameHighScoreBean(long maxScore, long level) {
        this.maxScore = maxScore;
        this.level = level;
    }
}
