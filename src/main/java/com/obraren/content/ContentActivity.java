/*
 * Activity for one content page. onCreate reads four intent extras, builds a title-over-container
 * layout in code and asks the shared ContentApi to load info for the content id, with itself as
 * listener. onLoaded keeps the loader and puts that loader's fragment into the container;
 * onLoadedError shows the message in the title view instead. onDestroy passes teardown on to the
 * kept loader.
 */
package com.obraren.content;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.obraren.content.info.InfoListener;
import com.obraren.content.info.InfoLoader;
import com.obraren.content.info.InfoParams;

import java.util.List;

/**
 * 内容推广页：标题（intent_extra_title），按内容id（intent_extra_content_id）加载的资讯，
 * intent_extra_back 为 true 时返回键回到应用首页；intent_extra_session_id 是这次推广的会话
 */
public class ContentActivity extends FragmentActivity implements InfoListener {

    private TextView titleView;
    private FrameLayout container;
    /**
     * Read once in onCreate; when true, back also opens the app's launch activity.
     */
    private boolean backToApp;
    /**
     * Set only in onLoaded, so it stays null if loading fails or never returns, which onDestroy
     * checks.
     */
    private InfoLoader loader;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = intent.getStringExtra("intent_extra_title");
        String contentId = intent.getStringExtra("intent_extra_content_id");
        backToApp = intent.getBooleanExtra("intent_extra_back", false);
        ContentLog.d("content page session: " + intent.getStringExtra("intent_extra_session_id"));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        container = new FrameLayout(this);
        // The fragment transaction in onLoaded finds the container by id, so it needs a generated
        // one.
        container.setId(View.generateViewId());
        root.addView(titleView);
        // Height 0 with weight 1 gives the container all the space below the title.
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        ContentSdk.api().load(this, InfoParams.newBuilder(contentId).listener(this).build());
    }

    @Override
    public void onLoaded(@NonNull InfoLoader loader, @Nullable List<String> channels) {
        // A result that arrives while the page is finishing is dropped, and the loader is not
        // kept.
        if (isFinishing()) {
            return;
        }
        this.loader = loader;
        // A null or empty list gives a null channel; otherwise only the first entry is used, e.g.
        // ["a","b"] loads "a".
        String channel = channels == null || channels.isEmpty() ? null : channels.get(0);
        getSupportFragmentManager().beginTransaction().replace(container.getId(), loader.loadFragment(channel)).commitAllowingStateLoss();
    }

    @Override
    public void onLoadedError(String message) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(message);
    }

    @Override
    public void onBackPressed() {
        if (backToApp) {
            Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launch != null) {
                startActivity(launch);
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loader != null) {
            loader.onDestroy();
        }
    }
}
