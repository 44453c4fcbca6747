package com.obraren.fakepage.preventrubnet.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obraren.page.R;

import unnamed.ApplicationHelper;

/**
 * 防蹭网检测中结束的view
 */
public class DetectingRubNetFinishView extends ConstraintLayout {

    private boolean isInit = false;

    private TextView mWiFiName;

    /**
     * 检测结束的回调
     */
    private FinishListener mDetectFinishListener;

    public DetectingRubNetFinishView(@NonNull Context context) {
        super(context);
    }

    public DetectingRubNetFinishView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DetectingRubNetFinishView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_detecting_rubnet, this, true);
        mWiFiName = findViewById(R.id.wifi_name_tv);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // 显示时刷新
        if (visibility == VISIBLE && getVisibility() == VISIBLE) {
            if (!isInit) {
                initView();
                isInit = true;
            }

            // The name is read again on every show, so it follows the current connection.
            String currentWiFiName = ApplicationHelper.getWifiName(getContext());
            mWiFiName.setText(currentWiFiName);

            // Each time the view becomes visible, another 5-second callback is posted, so the
            // finish listener can fire once per show. new Handler() binds to the current thread's
            // looper.
            new Handler().postDelayed(this::notifyFinish, 5 * 1000);
        }

    }

    /**
     * A listener that is not registered simply drops the finish event.
     */
    private void notifyFinish() {
        if (mDetectFinishListener != null) {
            mDetectFinishListener.onFinish();
        }
    }

    /**
     * 注册检测结束的回调
     */
    public void registerFinishListener(FinishListener finishListener) {
        this.mDetectFinishListener = finishListener;
    }

    public interface FinishListener {
        /**
         * 当检测结束时进行回调
         */
        void onFinish();
    }
}
