/*
 * Shows a fixed, three-entry home-screen list whose rows are built once in the constructor.
 * onCreateViewHolder inflates the function-item layout, and onBindViewHolder copies each entry's
 * title and icon into the row. A tap on a row picks its action from the title text on screen: it
 * opens the flashlight service, the short-video cleaning service or the settings screen. The tap
 * is then reported to the analytics SDK.
 */
package com.obraren.hotspot.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.business.service.AppModuleService;
import com.obraren.business.service.clean.ICleanService;
import com.obraren.business.service.flash.IFlashService;
import com.obraren.hotspot.R;
import com.obraren.hotspot.setting.SettingActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStarter;

public class FunctionAdapter extends RecyclerView.Adapter<FunctionAdapter.ItemViewHolder> {

    /**
     * Filled only by the constructor, and the order of the add calls is the order on screen, since
     * bind positions index straight into this list.
     */
    private final List<FunctionItem> data = new ArrayList<>();
    public FunctionAdapter() {
        //首页配置
        data.add(new FunctionItem("手电筒", R.drawable.icon_hot_spot_light));
        data.add(new FunctionItem("短视频专清", R.drawable.icon_hot_spot_video_clean));
        data.add(new FunctionItem("个人中心", R.drawable.icon_hot_spot_person));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.title.setText(data.get(position).getTitle());
        // The icon goes in as the view's background, not as its image source.
        holder.img.setBackgroundResource(data.get(position).getIconRes());
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_function_item_view_holder, parent, false);
        return new ItemViewHolder(view);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView title;
        private final ImageView img;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_title);
            img = itemView.findViewById(R.id.item_img);
            // The holder is its own click listener, registered once when the holder is made and
            // kept as the row is rebound to other positions.
            itemView.setOnClickListener(this);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            //监听item的这里跳转到不同的页面，根据title区别，添加新入口时关注
            switch (title.getText().toString()) {
                case "手电筒":
                    IFlashService flashService = AppModuleService.getService(IFlashService.class);
                    // When getService returns null, the tap launches nothing and is only tracked.
                    if (flashService != null) {
                        flashService.launchFlashLightActivity();
                    }
                    break;
                case "短视频专清":
                    ICleanService cleanService = AppModuleService.getService(ICleanService.class);
                    if (cleanService != null) {
                        cleanService.launchShortVideoCleanActivity();
                    }
                    break;
                case "个人中心":
                    ActivityStarter.startActivity(SettingActivity.class);
                    break;
            }
            // This runs after every branch, including a title that matched no case.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
