package com.cmcm.cmgame.report;

import android.text.TextUtils;
import android.util.Log;

import java.util.List;

/** Stand-in for the cmgame SDK's game exposure reporter (an analytics service): logs each report. */
public class GameReporter {
    public static String formatTypeTags(List<String> tags) {
        return tags == null ? "" : TextUtils.join(",", tags);
    }

    public void report(String name, int gamePosition, int rowPosition, String tags, String moduleId, int displayStyle,
                       int layoutType, int rank, int spanCount) {
        Log.i("cmgame_game", name + " " + gamePosition + "/" + rowPosition + " " + tags + " " + moduleId + " "
                + displayStyle + " " + layoutType + " " + rank + " " + spanCount);
    }
}
