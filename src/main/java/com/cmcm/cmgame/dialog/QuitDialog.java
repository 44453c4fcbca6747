/*
 * Shows an in-game quit dialog with a recommended-games panel and an ad container. The constructor
 * stores the source, game IDs, report key, ad key and listener. onCreate inflates the layout,
 * builds the panel that matches the source and asks AdContainerManager to show an ad with the
 * keys. Showing the dialog, picking a game, quitting and cancelling are each reported through
 * QuitReporter with an action code and the source. Every one of these paths ends in dismiss, which
 * releases the ad container, and the listener hears of a quit or a chosen game.
 */
package com.cmcm.cmgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.GameListView;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.AdContainerManager;
import com.cmcm.cmgame.RecommendGameView;
import com.cmcm.cmgame.report.QuitReporter;
import com.cmcm.cmgame.GameSelectListener;
import com.cmcm.cmgame.utils.ScreenUtils2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.GameDataCache;

public class QuitDialog extends Dialog implements View.OnClickListener {

    private TextView cancelButton;
    private TextView quitButton;
    private ImageView closeButton;
    private TextView recommendTip;


    private QuitListener listener;

    private ViewGroup recommendLayout;

    private ViewGroup adContainer;

    /**
     * Only 1 or 2 are accepted; it selects which recommendation view is built and is sent with
     * every report.
     */
    private int source = 1;
    /**
     * The constructor copies the caller's IDs into this list, so later changes to the caller's
     * list do not reach the dialog.
     */
    private List<String> gameIds = new ArrayList<>();

    private String reportKey = "";
    private String adKey = "";

    /**
     * 游戏内退出弹窗的构造方法
     *
     * @param source   来源
     * @param gameList 游戏列表
     */
    public QuitDialog(Context context, int source, List<String> gameList, String reportKey, String adKey, QuitListener listener) {
        this(context, android.R.style.Theme_Dialog);
        // Any other value, e.g. 3, leaves the default of 1.
        if (source == 1 || source == 2) {
            this.source = source;
        }
        // A null or empty list leaves no IDs to show.
        if (gameList != null && !gameList.isEmpty()) {
            gameIds.addAll(gameList);
        }
        this.listener = listener;
        this.reportKey = reportKey;
        this.adKey = adKey;
    }

    private QuitDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.cmgame_sdk_dialog_game_quit);

        // Must run before bindClickListeners, because the buttons are looked up here and would
        // still be null otherwise.
        initViews();

        bindClickListeners();
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(this);
        quitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    private void initViews() {
        cancelButton = findViewById(R.id.cmgame_sdk_tv_cancel_btn);
        quitButton = findViewById(R.id.cmgame_sdk_tv_quit_btn);
        closeButton = findViewById(R.id.cmgame_sdk_iv_close_btn);
        recommendLayout = findViewById(R.id.cmgame_sdk_game_recommend_layout);
        recommendTip = findViewById(R.id.cmgame_sdk_tv_tv_recommend_tip);
        // Runs after recommendLayout is found, since it adds the chosen view into it.
        initRecommendGroup();
        recommendTip.setText(Html.fromHtml(getContext().getResources().getString(R.string.cmgame_sdk_label_game_recommend)));

        cancelButton.setBackgroundDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.cmgame_sdk_bg_quit_cancel_2_selector, null));
        quitButton.setBackgroundDrawable(ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.cmgame_sdk_bg_quit_confirm_2_selector, null));

        cancelButton.setTextColor(ContextCompat.getColor(getContext(), R.color.cmgame_sdk_game_yellow));
        quitButton.setTextColor(ContextCompat.getColor(getContext(), R.color.cmgame_sdk_game_red));
        adContainer = findViewById(R.id.cmgame_sdk_ad_container);
        // The ad is released again in dismiss.
        AdContainerManager.getInstance().show(adContainer, reportKey, adKey);
    }

    private void initRecommendGroup() {
        ViewGroup viewGroup = null;
        // source is always 1 or 2 at this point, so one view is always built. The null check only
        // guards the switch's fall-through.
        switch (source) {
            case 1:
                GameListView gameListView = new GameListView(getContext());
                gameListView.setGameIds(gameIds);
                gameListView.setSelectListener(new GameSelectListener() {
                    @Override
                    public void onGameSelected(String gameId) {
                        GameInfo gameInfo = GameDataCache.findGameById(gameId);
                        if (gameInfo != null) {
                            // Action code 2 is reported with the game name in place of the report
                            // key. Nothing is reported if the ID is not in the cache.
                            new QuitReporter().reportClick((byte) 2, (byte) source, gameInfo.getName());
                        }
                        // The dialog closes and releases the ad before the listener acts on the
                        // chosen game.
                        dismiss();
                        if (listener != null) {
                            listener.onGameSelected(gameId);
                        }
                    }
                });
                viewGroup = gameListView;
                break;
            case 2:
                RecommendGameView recommendGameView = new RecommendGameView(getContext());
                recommendGameView.setGameIds(gameIds);
                recommendGameView.setSelectListener(new GameSelectListener() {
                    @Override
                    public void onGameSelected(String gameId) {
                        GameInfo gameInfo = GameDataCache.findGameById(gameId);
                        if (gameInfo != null) {
                            new QuitReporter().reportClick((byte) 2, (byte) source, gameInfo.getName());
                        }
                        dismiss();
                        if (listener != null) {
                            listener.onGameSelected(gameId);
                        }
                    }
                });
                viewGroup = recommendGameView;
                break;
        }
        if (viewGroup != null) {
            recommendLayout.addView(viewGroup);
        }
    }

    /**
     * Width is 83% of the screen, e.g. a 1080 px screen gives (int) 896.4 = 896 px. Height wraps
     * the content.
     */
    private void adjustWindowSize() {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // 设置Dialog的宽，占比屏幕宽度的0.83
            params.width = (int) (ScreenUtils2.getScreenWidth(getContext()) * 0.83);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(params);
        }
    }

    @Override
    public void dismiss() {
        // Every exit path here goes through this method, so the ad container is released whether
        // the dialog is closed by a button or by a game pick.
        AdContainerManager.getInstance().release();
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Sized after super.show, once the window is attached.
        adjustWindowSize();
        // Action code 1 marks the dialog being shown. The other codes are 2 for a game pick, 3 for
        // quit and 4 for cancel.
        new QuitReporter().reportClick((byte) 1, (byte) source, reportKey);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The close icon matches neither branch, so it only dismisses, with no report and no
        // listener call.
        if (v.getId() == R.id.cmgame_sdk_tv_quit_btn) {
            new QuitReporter().reportClick((byte) 3, (byte) source, reportKey);
            if (listener != null) {
                // onQuit is reported and fired before dismiss releases the ad.
                listener.onQuit();
            }
        } else if (v.getId() == R.id.cmgame_sdk_tv_cancel_btn) {
            new QuitReporter().reportClick((byte) 4, (byte) source, reportKey);
        }
        dismiss();
        // Reports the click to the SensorsData auto-tracking SDK after the dialog's own handling.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * onQuit fires only from the quit button. onGameSelected fires after the dialog has already
     * been dismissed.
     */
    public interface QuitListener {
        void onQuit();

        void onGameSelected(String gameId);
    }
}
