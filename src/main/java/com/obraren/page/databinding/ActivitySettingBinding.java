/*
 * Binds the activity_setting layout and exposes its title bar and SettingListView as final fields.
 * inflate builds the tree, then bind finds both children by id, in order. bind throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.obraren.page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obraren.page.R;
import com.obraren.page.setting.SettingListView;
import com.tools.base.view.BaseCustomTitleBar;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseCustomTitleBar settingTitleBar;

  @NonNull
  public final SettingListView mainSetting;

  private ActivitySettingBinding(@NonNull LinearLayout rootView, @NonNull BaseCustomTitleBar settingTitleBar, @NonNull SettingListView mainSetting) {
    this.rootView = rootView;
    this.settingTitleBar = settingTitleBar;
    this.mainSetting = mainSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added to it in the next step, and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id = 0;
    // id follows the lookup in progress. A break reports setting_title_bar if that view is absent,
    // or main_setting if only main_setting is absent.
    missingId: {
      id = R.id.setting_title_bar;
      BaseCustomTitleBar settingTitleBar = rootView.findViewById(id);
      if (settingTitleBar == null) {
        break missingId;
      }
      id = R.id.main_setting;
      SettingListView mainSetting = rootView.findViewById(id);
      if (mainSetting == null) {
        break missingId;
      }
      return new ActivitySettingBinding((LinearLayout) rootView, settingTitleBar, mainSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
