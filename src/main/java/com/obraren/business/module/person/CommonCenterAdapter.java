/*
 * Adapter for the settings list. bindData copies the rows, and onBindViewHolder sets each row's
 * parts from its ItemStyle. A tap is routed by the row's title to cache cleaning, QR scanning, the
 * About page or the account check. Every switch row reads and writes one shared preference,
 * KEY_PUSH_SWITCH. Subclasses may swap the row layout through layoutResId, but the new layout must
 * keep the ids ItemHolder looks up.
 */
package com.obraren.business.module.person;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.SPUtils;
import com.obraren.business.R;
import com.obraren.business.service.AppModuleService;
import com.obraren.business.service.page.ICommonPageService;
import com.obraren.business.tools.qrcode.QrCodeHelper;
import com.obraren.tool.utils.AppPackageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心/设置列表：按 PersonItem 的样式显示每一行，点击时按标题执行对应功能
 */
public class CommonCenterAdapter extends RecyclerView.Adapter<CommonCenterAdapter.ItemHolder> {

    /**
     * One key serves every SWITCH row, so all switches show and set the same value; it defaults to
     * true.
     */
    public static final String KEY_PUSH_SWITCH = "person_push_switch";

    private final List<PersonItem> items = new ArrayList<>();

    private final boolean isLogin;

    public CommonCenterAdapter() {
        this(false);
    }

    public CommonCenterAdapter(boolean isLogin) {
        this.isLogin = isLogin;
    }

    /**
     * 一行的布局，需含 setting_blank_view、setting_common_view、setting_item_title、
     * setting_extra_info、end_arrow_icon、switch_btn、setting_split_line
     */
    @LayoutRes
    protected int layoutResId() {
        return R.layout.item_hot_spot_setting_layout;
    }

    /**
     * The rows are copied, so later changes to data do not reach the list until bindData is called
     * again.
     */
    public void bindData(List<PersonItem> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        PersonItem item = items.get(position);
        // A PLACEHOLDER row shows only the blank spacer and hides both the row body and the
        // divider.
        boolean placeholder = item.getStyle() == ItemStyle.PLACEHOLDER;
        holder.blankView.setVisibility(placeholder ? View.VISIBLE : View.GONE);
        holder.commonView.setVisibility(placeholder ? View.GONE : View.VISIBLE);
        holder.splitLine.setVisibility(placeholder ? View.GONE : View.VISIBLE);
        holder.title.setText(item.getTitle());
        holder.arrow.setVisibility(item.getStyle() == ItemStyle.ARROW ? View.VISIBLE : View.GONE);
        holder.switchBtn.setVisibility(item.getStyle() == ItemStyle.SWITCH ? View.VISIBLE : View.GONE);
        Context context = holder.itemView.getContext();
        // Only the row titled 当前版本 shows extra text; for example, version name 1.2.0 becomes
        // V1.2.0. Other rows are cleared, because a recycled holder may still hold that text.
        if ("当前版本".equals(item.getTitle())) {
            holder.extraInfo.setText("V" + AppPackageUtils.getVersionName(context, context.getPackageName()));
        } else {
            holder.extraInfo.setText("");
        }
        // The old listener is removed first. Otherwise a recycled holder's listener would fire on
        // setChecked and write the preference during binding.
        holder.switchBtn.setOnCheckedChangeListener(null);
        // Every row's switch gets a value and a listener, but only SWITCH rows make it visible.
        holder.switchBtn.setChecked(SPUtils.getInstance().getBoolean(KEY_PUSH_SWITCH, true));
        holder.switchBtn.setOnCheckedChangeListener((buttonView, isChecked) ->
                SPUtils.getInstance().put(KEY_PUSH_SWITCH, isChecked));
        // Clicks are attached to the row body, which placeholder rows hide.
        holder.commonView.setOnClickListener(v -> onItemClick(v.getContext(), item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void onItemClick(Context context, PersonItem item) {
        // Placeholder rows have no title, and switching on a null String would throw.
        if (item.getTitle() == null) {
            return;
        }
        switch (item.getTitle()) {
            case "清理缓存":
                // Clears the app's internal cache directory, then confirms with a toast.
                CleanUtils.cleanInternalCache();
                Toast.makeText(context, "缓存已清理", Toast.LENGTH_SHORT).show();
                break;
            case "扫一扫":
                QrCodeHelper.getInstance().launch();
                break;
            case "关于我们":
                ICommonPageService pageService = AppModuleService.getService(ICommonPageService.class);
                // No About page opens when that service is not registered.
                if (pageService != null) {
                    pageService.launchAboutUsActivity();
                }
                break;
            case "注销账号":
                // A toast saying the user is not logged in appears only when isLogin is false.
                if (!isLogin) {
                    Toast.makeText(context, "当前未登录", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Looks up every row view once per holder, so binding does no view searches.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        final View blankView;
        final View commonView;
        final TextView title;
        final TextView extraInfo;
        final View arrow;
        final SwitchCompat switchBtn;
        final View splitLine;

        ItemHolder(@NonNull View itemView) {
            super(itemView);
            blankView = itemView.findViewById(R.id.setting_blank_view);
            commonView = itemView.findViewById(R.id.setting_common_view);
            title = itemView.findViewById(R.id.setting_item_title);
            extraInfo = itemView.findViewById(R.id.setting_extra_info);
            arrow = itemView.findViewById(R.id.end_arrow_icon);
            switchBtn = itemView.findViewById(R.id.switch_btn);
            splitLine = itemView.findViewById(R.id.setting_split_line);
        }
    }
}
