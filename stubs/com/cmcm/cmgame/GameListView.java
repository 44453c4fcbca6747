package com.cmcm.cmgame;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cmgame SDK's vertical list of recommended games: one plain row per game id, a click on a row
 * tells the GameSelectListener.
 */
public class GameListView extends LinearLayout {
    protected final List<String> gameIds = new ArrayList<>();
    protected GameSelectListener selectListener;

    public GameListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setGameIds(List<String> ids) {
        gameIds.clear();
        gameIds.addAll(ids);
        removeAllViews();
        for (final String id : gameIds) {
            TextView row = new TextView(getContext());
            row.setText(id);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectListener != null) {
                        selectListener.onGameSelected(id);
                    }
                }
            });
            addView(row);
        }
    }

    public void setSelectListener(GameSelectListener listener) {
        selectListener = listener;
    }
}
