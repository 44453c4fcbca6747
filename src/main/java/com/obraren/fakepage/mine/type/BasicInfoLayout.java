/*
 * Profile header and settings list. The constructor inflates the binding into this frame, fills a
 * RecyclerView with the menu rows, shows a user name and an ID built from AppCommonUtils values,
 * and makes the scan icon start a QR scan. The scan uses whichever launcher was last given to
 * setResultLauncher, so the host has to set it before the icon is tapped; the result goes back
 * through that host launcher.
 */
package com.obraren.fakepage.mine.type;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.business.module.person.CommonCenterAdapter;
import com.obraren.business.module.person.ItemStyle;
import com.obraren.business.module.person.PersonItem;
import com.obraren.business.tools.qrcode.QrCodeHelper;
import com.obraren.fakepage.mine.adapter.BasicInfoAdapter;
import com.obraren.page.databinding.MineHolderBasicInfoBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppCommonUtils;

public class BasicInfoLayout extends FrameLayout implements View.OnClickListener {

    private final MineHolderBasicInfoBinding binding;

    /**
     * Null until setResultLauncher is called; it is passed unchanged to QrCodeHelper on each scan
     * click.
     */
    private ActivityResultLauncher<Intent> resultLauncher;

    public BasicInfoLayout(@NonNull Context context) {
        this(context, null);
    }

    public BasicInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BasicInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this frame is required: initContent reads views from the binding right
        // after this.
        binding = MineHolderBasicInfoBinding.inflate(LayoutInflater.from(context), this, true);
        initContent();
    }


    /**
     * Five fixed entries in display order. The push switch row is added sixth, and only when
     * AppCommonUtils.isNormalState() is false.
     */
    private List<PersonItem> buildMenuItems() {
        List<PersonItem> items = new ArrayList<>();
        items.add(new PersonItem("注销账号", ItemStyle.ARROW));
        items.add(new PersonItem("清理缓存", ItemStyle.ONLY_TEXT));
        items.add(new PersonItem("关于我们", ItemStyle.ARROW));
        items.add(new PersonItem("意见反馈", ItemStyle.ARROW));
        items.add(new PersonItem("当前版本", ItemStyle.ONLY_TEXT));
        if (!AppCommonUtils.isNormalState()) {
            items.add(new PersonItem("消息推送", ItemStyle.SWITCH));
        }
        return items;
    }

    private void initContent() {
        binding.infoRv.setLayoutManager(new LinearLayoutManager(getContext()));
        CommonCenterAdapter adapter = new BasicInfoAdapter();
        // The data is bound before the adapter is attached, so the first layout pass already has
        // every row.
        adapter.bindData(buildMenuItems());
        binding.infoRv.setAdapter(adapter);
        binding.scanIcon.setOnClickListener(this);

        String userNumberDesc = AppCommonUtils.getFormattedPrefix();
        String suffixIdNumber = AppCommonUtils.getSuffix();
        // For example, a prefix of "123" shows "用户123", and a suffix of "4567" gives "ID：4567" on
        // the next line.
        binding.tvName.setText(String.format("用户%s", userNumberDesc));
        binding.loginDesc.setText(String.format("ID：%s", suffixIdNumber));
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Only the scan icon registers this listener, but the identity check keeps other views
        // from starting a scan.
        if (v == binding.scanIcon) {
            QrCodeHelper.getInstance()
                    .withLauncher(resultLauncher)
                    .launch();
        }
        // Every click is tracked, whether or not it started a scan.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setResultLauncher(ActivityResultLauncher<Intent> resultLauncher) {
        this.resultLauncher = resultLauncher;
    }
}
