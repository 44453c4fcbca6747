/*
 * Shows activity_meditation and makes the title bar's back control finish the activity.
 */
package com.obraren.page.other;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obraren.page.R;
import com.tools.base.view.BaseCustomTitleBar;

/**
 * 冥想页：标题取自 extra "TITLE"（没有时用默认标题）
 */
public class MeditationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meditation);
        BaseCustomTitleBar titleBar = findViewById(R.id.base_title_bar);
        String title = getIntent().getStringExtra("TITLE");
        // isEmpty is true for both null and the empty string. An absent or empty extra keeps
        // whatever title the layout set.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        titleBar.setBackClickListener(v -> finish());
    }
}
