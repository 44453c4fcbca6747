/*
 * Shows activity_disconnect_remind and finishes the activity when the title bar's back control is
 * clicked.
 */
package com.obraren.page.other;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obraren.page.R;
import com.tools.base.view.BaseCustomTitleBar;

/**
 * 断网提醒页
 */
public class DisconnectRemindActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disconnect_remind);
        // Found after setContentView. A layout without base_title_bar returns null here, and the
        // next line throws.
        BaseCustomTitleBar titleBar = findViewById(R.id.base_title_bar);
        titleBar.setBackClickListener(v -> finish());
    }
}
