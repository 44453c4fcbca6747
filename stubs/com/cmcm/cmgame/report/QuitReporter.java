package com.cmcm.cmgame.report;

import android.util.Log;

/** Stand-in for the cmgame SDK's quit-dialog reporter (an analytics service): logs each report. */
public class QuitReporter {
    public void reportClick(byte action, byte source, String key) {
        Log.i("cmgame_quit", "action=" + action + " source=" + source + " key=" + key);
    }
}
