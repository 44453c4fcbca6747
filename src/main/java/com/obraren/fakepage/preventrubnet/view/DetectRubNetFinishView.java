package com.obraren.fakepage.preventrubnet.view;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.fakepage.preventrubnet.DetectDeviceInfoActivity;
import com.obraren.page.R;
import com.obraren.toolutil.RandomUtil;

import java.util.Locale;

/**
 * 蹭网检测结束后，显示的view
 */
public class DetectRubNetFinishView extends ConstraintLayout {

    public interface DeviceInfoChangeListener {
        /**
         * 跳转到设备详情界面时回调
         */
        void onChange();
    }

    /**
     * Intent extra key that carries the device count to DetectDeviceInfoActivity.
     */
    public static final String DEVICES = "DEVICES";

    public static final int DEFAULT_DEVICES = 2;

    private DeviceInfoChangeListener mChangeDeviceInfoListener;

    /**
     * 检测的结果
     */
    private TextView mFinishResult;

    /**
     * 设备个数
     */
    private int mPhoneNumber = DEFAULT_DEVICES;
    /**
     * 是否初始化完成
     */
    private boolean isInit;

    /**
     * true：已跳转到设备详情界面，显示时不再刷新设备数目
     */
    private boolean isWaitingFromDevicesInfo = false;

    public DetectRubNetFinishView(@NonNull Context context) {
        super(context);
        initView();
    }

    public DetectRubNetFinishView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public DetectRubNetFinishView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void goToDevices() {
        Intent intent = new Intent(getContext(), DetectDeviceInfoActivity.class);
        // The view's context need not be an Activity, and starting an activity from a non-Activity
        // context needs NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(DEVICES, mPhoneNumber);
        getContext().startActivity(intent);
        isWaitingFromDevicesInfo = true;

        // The listener runs after the activity start has been requested and the waiting flag is
        // set.
        if (mChangeDeviceInfoListener != null) {
            mChangeDeviceInfoListener.onChange();
        }
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_detect_rubnet_finish, this, true);
        mFinishResult = findViewById(R.id.detect_finish_result);

        findViewById(R.id.check_all_device_btn).setOnClickListener(view -> onCheckAllDeviceClick(view));

        refreshDevicesNumber();
    }

    @SensorsDataInstrumented
    private void onCheckAllDeviceClick(View view) {
        goToDevices();
        // Tracking is recorded after navigation has been triggered.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 刷新设备数目
     */
    private void refreshDevicesNumber() {
        // The count comes from RandomUtil.randomInt(2, 5), not from a scan.
        mPhoneNumber = RandomUtil.randomInt(2, 5);

        // Locale.CHINA keeps %d in ASCII digits whatever the device locale is; only the count and
        // its unit are colored.
        String text = String.format(Locale.CHINA, "共检测到<font color='#FFFC7D'>%d台</font>设备",
                mPhoneNumber);
        mFinishResult.setText(Html.fromHtml(text));

    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // 第一次init View 不需要执行刷新流程
            if (!isInit) {
                isInit = true;
            } else if (!isWaitingFromDevicesInfo) {
                refreshDevicesNumber();
            }
        }
    }

    public void registerChangeDeviceInfo(DeviceInfoChangeListener changeDeviceInfoListener) {
        this.mChangeDeviceInfoListener = changeDeviceInfoListener;
    }
}
