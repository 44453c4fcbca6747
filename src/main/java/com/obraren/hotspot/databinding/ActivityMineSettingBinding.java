/*
 * Looks up the five views of the activity_mine_setting layout once and keeps them as final fields,
 * so callers reach the title bar, icon, list, name and version text without repeated findViewById
 * calls. inflate builds the layout and passes its root to bind, which can also be used on an
 * already inflated root. bind either returns a complete binding or throws, naming the first
 * missing view.
 */
package com.obraren.hotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tools.base.view.BaseCustomTitleBar;
import com.obraren.hotspot.R;

public final class ActivityMineSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseCustomTitleBar baseTitleBar;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RecyclerView mineRv;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVersion;

  private ActivityMineSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseCustomTitleBar baseTitleBar, @NonNull ImageView ivIcon,
      @NonNull RecyclerView mineRv, @NonNull TextView tvName, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.ivIcon = ivIcon;
    this.mineRv = mineRv;
    this.tvName = tvName;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the parent only supplies layout params; attaching is done by
    // hand below. If attachToParent is true and parent is null, that step throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_mine_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labeled block leaves id
    // naming the first view not found. Later views are not looked up.
    missingId: {
      id = R.id.base_title_bar;
      BaseCustomTitleBar baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.mine_rv;
      RecyclerView mineRv = rootView.findViewById(id);
      if (mineRv == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new ActivityMineSettingBinding((ConstraintLayout) rootView, baseTitleBar, ivIcon,
          mineRv, tvName, tvVersion);
    }
    // getResourceName turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
