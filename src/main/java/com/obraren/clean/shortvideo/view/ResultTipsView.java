/*
 * Compound view holding a star logo, a title and a description, with the texts chosen by result
 * type. showTips picks one builder per type. Each builder returns a holder of two spannable texts,
 * with any tip passed in shown in a highlight colour inside fixed wording. The texts are then set
 * on the two text views and the logo animation is requested.
 */
package com.obraren.clean.shortvideo.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SpanUtils;
import com.obraren.clean.R;
import com.obraren.clean.shortvideo.PageSourceKeys;

import unnamed.MmkvStore;

public class ResultTipsView extends LinearLayout {
    private View contentView;
    private CleanCompleteLogoView logoView;
    private TextView titleView;
    private TextView descriptionView;

    public ResultTipsView(Context context) {
        this(context, null);
    }

    public ResultTipsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so inflation happens once whichever constructor is
     * used.
     */
    public ResultTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // With this view as root, the layout is attached to it and the root is returned, so
        // contentView is this view itself.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_result_page_tips, this);
        bindViews();
    }

    private void bindViews() {
        logoView = contentView.findViewById(R.id.cclv_logo);
        titleView = contentView.findViewById(R.id.tv_tips_first);
        descriptionView = contentView.findViewById(R.id.tv_tips_second);
    }

    /**
     * @param type      0清理 1加速 2、3清理 4降温 5省电保护 6病毒扫描
     * @param resultTip 结果提示
     */
    public void showTips(int type, String resultTip) {
        // Type 0 falls back to a fixed message when the tip is empty, while 2 and 3 always wrap
        // the tip, empty or not. Types 4 to 6 ignore it.
        TipsContent content;
        switch (type) {
            case 0:
                MmkvStore.getInstance().getString(PageSourceKeys.CLEAN_FROM_PAGE);
                content = buildCleanTips(resultTip);
                break;
            case 1:
                MmkvStore.getInstance().getString(PageSourceKeys.QUICKEN_FROM_PAGE);
                content = buildAccelerateTips(resultTip);
                break;
            case 2:
                content = buildDailyCleanTips(resultTip);
                break;
            case 3:
                content = buildCleanedTipsFromScene(resultTip);
                break;
            case 4:
                MmkvStore.getInstance().getString(PageSourceKeys.COOLDOWN_FROM_PAGE);
                content = buildCoolDownTips();
                break;
            case 5:
                MmkvStore.getInstance().getString(PageSourceKeys.POWER_SAVING_FROM_PAGE);
                content = buildPowerSavingTips();
                break;
            case 6:
                MmkvStore.getInstance().getString(PageSourceKeys.VIRUS_FROM_PAGE);
                content = buildVirusTips();
                break;
            default:
                content = null;
                break;
        }

        // Texts are only replaced for known types, but the logo is started for every type,
        // including unknown ones.
        if (content != null) {
            titleView.setText(content.title);
            descriptionView.setText(content.description);
        }
        logoView.requestStart();
    }

    private TipsContent buildCleanTips(String resultTip) {
        TipsContent content = new TipsContent();
        // For example, a tip of 120 MB gives a title of 120 MB in the highlight colour, followed
        // by the cleaned suffix.
        if (!TextUtils.isEmpty(resultTip)) {
            content.title.append(SpanUtils.with(titleView).append(resultTip).setForegroundColor(Color.parseColor("#5CFF79")).create()).append("已清理");
        } else {
            content.title.append("手机很干净，请继续保持");
        }
        content.description.append("每天清理两次，释放手机空间");
        return content;
    }

    /**
     * Same wording as the non-empty case of the clean tip, but with no empty check.
     */
    private TipsContent buildDailyCleanTips(String resultTip) {
        TipsContent content = new TipsContent();
        content.title.append(SpanUtils.with(titleView).append(resultTip).setForegroundColor(Color.parseColor("#5CFF79")).create()).append("已清理");
        content.description.append("每天清理两次，释放手机空间");
        return content;
    }

    /**
     * The argument is used as the highlighted amount, exactly as in the daily clean tip.
     */
    private TipsContent buildCleanedTipsFromScene(String from) {
        TipsContent content = new TipsContent();
        content.title.append(SpanUtils.with(titleView).append(from).setForegroundColor(Color.parseColor("#5CFF79")).create()).append("已清理");
        content.description.append("每天清理两次，释放手机空间");
        return content;
    }

    private TipsContent buildAccelerateTips(String resultTip) {
        TipsContent content = new TipsContent();
        // The tip sits highlighted between a fixed prefix and suffix.
        content.title.append("已加速").append(SpanUtils.with(titleView).append(resultTip).setForegroundColor(Color.parseColor("#5CFF79")).create()).append("应用");
        content.description.append("手机快如飞");
        return content;
    }

    /**
     * The cooldown, power-saving and virus tips use fixed wording only.
     */
    private TipsContent buildCoolDownTips() {
        TipsContent content = new TipsContent();
        content.title.append("刚刚降温完成");
        content.description.append("降温等待60s效果更佳");
        return content;
    }

    private TipsContent buildPowerSavingTips() {
        TipsContent content = new TipsContent();
        content.title.append("省电保护中");
        content.description.append("手机已处于最佳状态");
        return content;
    }

    private TipsContent buildVirusTips() {
        TipsContent content = new TipsContent();
        content.title.append("手机保护中");
        content.description.append("手机已处于安全状态");
        return content;
    }

    /**
     * Holder for one result's title and description. Each starts as an empty builder that the
     * build methods append to.
     */
    class TipsContent {
        private int iconResId = R.drawable.img_result_page_tips_icon;
        private SpannableStringBuilder title = new SpannableStringBuilder();
        private SpannableStringBuilder description = new SpannableStringBuilder();
    }
}
