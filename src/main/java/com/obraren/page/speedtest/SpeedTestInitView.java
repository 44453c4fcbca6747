/*
 * A vertical container that inflates the initial speed-test screen into itself. init returns the
 * meter and the three info rows to their empty display.
 */
package com.obraren.page.speedtest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obraren.page.R;

/**
 * 测速页的初始界面：仪表盘与延迟、下载、上传三行。
 * 测速本身不在这份代码里，所以仪表盘停在 0、各行显示 "--"，也从不处于测速中。
 */
public class SpeedTestInitView extends LinearLayout {

    private static final String NO_VALUE = "--";

    public SpeedTestInitView(@NonNull Context context) {
        this(context, null);
    }

    public SpeedTestInitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true adds the inflated children directly to this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.pages_view_speed_test_init, this, true);
    }

    /**
     * Looks up each child by id on every call, so it depends on the constructor's inflate. The
     * rows receive NO_VALUE and the meter is reset.
     */
    public void init(Fragment fragment) {
        SpeedMeterView meterView = findViewById(R.id.speed_meter);
        meterView.reset();
        ((SpeedInfoItemView) findViewById(R.id.speed_delay)).setDesc(NO_VALUE);
        ((SpeedInfoItemView) findViewById(R.id.speed_download)).setDesc(NO_VALUE);
        ((SpeedInfoItemView) findViewById(R.id.speed_upload)).setDesc(NO_VALUE);
    }

    public boolean isTesting() {
        return false;
    }
}
