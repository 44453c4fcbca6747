package com.cmcm.cmgame.report;

import android.util.Log;

import java.util.List;

/** Stand-in for the cmgame SDK's report manager (an analytics service): logs each report. */
public class ReportManager {
    private static final ReportManager INSTANCE = new ReportManager();

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void reportExposure(String gameId, List<String> tags, String page, String moduleId, String moduleName,
                            int gamePosition, int rowPosition) {
        Log.i("cmgame_report", gameId + " " + tags + " " + page + " " + moduleId + " " + moduleName + " "
                + gamePosition + "/" + rowPosition);
    }
}
