/*
 * Caches the views of one setting row from item_hot_spot_setting_layout: an arrow icon, a blank
 * view, an inner layout, title and extra-info text, a split-line view and a switch. Callers either
 * inflate a new row or call bind on an existing root. bind checks seven ids in order and throws on
 * the first missing one, so a built binding never has null fields.
 */
package com.obraren.hotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obraren.hotspot.R;

public final class ItemHotSpotSettingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView endArrowIcon;

  /**
   * Typed only as View, so the layout may use any view class here; bind does no class check beyond
   * finding the id.
   */
  @NonNull
  public final View settingBlankView;

  @NonNull
  public final ConstraintLayout settingCommonView;

  @NonNull
  public final TextView settingExtraInfo;

  @NonNull
  public final TextView settingItemTitle;

  @NonNull
  public final View settingSplitLine;

  @NonNull
  public final SwitchCompat switchBtn;

  private ItemHotSpotSettingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView endArrowIcon, @NonNull View settingBlankView,
      @NonNull ConstraintLayout settingCommonView, @NonNull TextView settingExtraInfo,
      @NonNull TextView settingItemTitle, @NonNull View settingSplitLine,
      @NonNull SwitchCompat switchBtn) {
    this.rootView = rootView;
    this.endArrowIcon = endArrowIcon;
    this.settingBlankView = settingBlankView;
    this.settingCommonView = settingCommonView;
    this.settingExtraInfo = settingExtraInfo;
    this.settingItemTitle = settingItemTitle;
    this.settingSplitLine = settingSplitLine;
    this.switchBtn = switchBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotSpotSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotSpotSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params. If attachToParent is true
    // with a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.item_hot_spot_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotSpotSettingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the view being looked up, so a break skips the remaining lookups
    // and leaves id pointing at the missing view.
    missingId: {
      id = R.id.end_arrow_icon;
      ImageView endArrowIcon = rootView.findViewById(id);
      if (endArrowIcon == null) {
        break missingId;
      }

      id = R.id.setting_blank_view;
      View settingBlankView = rootView.findViewById(id);
      if (settingBlankView == null) {
        break missingId;
      }

      id = R.id.setting_common_view;
      ConstraintLayout settingCommonView = rootView.findViewById(id);
      if (settingCommonView == null) {
        break missingId;
      }

      id = R.id.setting_extra_info;
      TextView settingExtraInfo = rootView.findViewById(id);
      if (settingExtraInfo == null) {
        break missingId;
      }

      id = R.id.setting_item_title;
      TextView settingItemTitle = rootView.findViewById(id);
      if (settingItemTitle == null) {
        break missingId;
      }

      id = R.id.setting_split_line;
      View settingSplitLine = rootView.findViewById(id);
      if (settingSplitLine == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      SwitchCompat switchBtn = rootView.findViewById(id);
      if (switchBtn == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a ConstraintLayout.
      return new ItemHotSpotSettingLayoutBinding((ConstraintLayout) rootView, endArrowIcon,
          settingBlankView, settingCommonView, settingExtraInfo, settingItemTitle, settingSplitLine,
          switchBtn);
    }
    // Names the missing view in the NullPointerException message. For example, a layout without
    // the switch reports a full resource name ending in switch_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
