/*
 * Adapter for a horizontal list of games keyed by strings. setGameNames copies the strings and
 * refreshes the whole list. Each bind looks the string up in GameDataCache, fills in the icon and
 * name, and sets a click that passes the same string to the OnGameClickListener. There is one view
 * type, so every holder is a GameItemHolder.
 */
package com.cmcm.cmgame.home.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.GameDataCache;
import unnamed.GameImageLoader;

public class HorizontalGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> gameNames = new ArrayList<>();
    private OnGameClickListener clickListener = null;

    /**
     * Copies the entries instead of keeping the caller's list, so later changes to that list do
     * not appear until this is called again; the whole data set is then reported as changed.
     */
    public void setGameNames(List<String> games) {
        gameNames.clear();
        gameNames.addAll(games);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return gameNames.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder is the only source of holders and it always
        // builds a GameItemHolder.
        GameItemHolder itemHolder = (GameItemHolder) holder;
        itemHolder.bind(gameNames.get(position), clickListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.cmgame_sdk_view_quit_game_for_horizontal, parent, false);
        return new GameItemHolder(view);
    }

    private static class GameItemHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;

        GameItemHolder(@NonNull View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.cmgame_sdk_icon_iv);
            nameView = itemView.findViewById(R.id.cmgame_sdk_name_tv);
        }

        private void bind(final String gameName, final OnGameClickListener clickListener) {
            // An entry with no cached game clears the cell and binds no click listener.
            GameInfo gameInfo = GameDataCache.findGameById(gameName);
            if (gameInfo == null) {
                iconView.setImageDrawable(null);
                nameView.setText("");
                itemView.setOnClickListener(null);
                return;
            }

            GameImageLoader.loadImage(iconView.getContext(), gameInfo.getIconUrlSquare(), iconView);
            nameView.setText(gameInfo.getName());

            bindClickListener(gameName, clickListener);
        }

        /**
         * The listener is captured at bind time, so a listener set later through
         * setOnGameClickListener reaches only cells bound after that. The analytics click hook
         * runs even when no listener is set.
         */
        private void bindClickListener(final String gameName, final OnGameClickListener clickListener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onGameClick(gameName);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    public void setOnGameClickListener(OnGameClickListener listener) {
        clickListener = listener;
    }

    /**
     * The argument is the string stored in gameNames for the clicked cell, the same one used for
     * the cache lookup.
     */
    public interface OnGameClickListener {

        /**
         * 当用户点击某个游戏时的回调
         */
        void onGameClick(String gameId);
    }
}
