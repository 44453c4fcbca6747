/*
 * Binds layout_activity_app_info and exposes ten views: a title bar, two LinearLayout containers,
 * a password EditText, a confirm Button, text views, and a logcat SwitchCompat. bind walks the ten
 * ids in a fixed order and stops at the first absent view, so each failure names one id only;
 * restoring it may reveal the next. Nothing here decides which container is visible or what the
 * views do.
 */
package com.obraren.page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.obraren.page.R;
import com.tools.base.view.BaseCustomTitleBar;

public final class LayoutActivityAppInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseCustomTitleBar baseTitleBar;

  @NonNull
  public final LinearLayout loginLl;

  @NonNull
  public final EditText pwdEd;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final LinearLayout appInfoLl;

  @NonNull
  public final TextView appInfoList;

  @NonNull
  public final TextView deviceInfo;

  @NonNull
  public final TextView copyDevice;

  @NonNull
  public final SwitchCompat logcatSwitch;

  @NonNull
  public final TextView logcatTagCheck;

  /**
   * Private, so bind is the only way to create an instance, and every field is non-null once it
   * exists.
   */
  private LayoutActivityAppInfoBinding(@NonNull LinearLayout rootView, @NonNull BaseCustomTitleBar baseTitleBar, @NonNull LinearLayout loginLl, @NonNull EditText pwdEd, @NonNull Button confirmBtn, @NonNull LinearLayout appInfoLl, @NonNull TextView appInfoList, @NonNull TextView deviceInfo, @NonNull TextView copyDevice, @NonNull SwitchCompat logcatSwitch, @NonNull TextView logcatTagCheck) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.loginLl = loginLl;
    this.pwdEd = pwdEd;
    this.confirmBtn = confirmBtn;
    this.appInfoLl = appInfoLl;
    this.appInfoList = appInfoList;
    this.deviceInfo = deviceInfo;
    this.copyDevice = copyDevice;
    this.logcatSwitch = logcatSwitch;
    this.logcatTagCheck = logcatTagCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityAppInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityAppInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent while the inflater is told not to attach. The addView
    // below does that instead and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_activity_app_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityAppInfoBinding bind(@NonNull View rootView) {
    int id = 0;
    // If login_ll and copy_device are both absent, the message names login_ll. id was last set
    // just before that lookup, and the later lookups never run.
    missingId: {
      id = R.id.base_title_bar;
      BaseCustomTitleBar baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }
      id = R.id.login_ll;
      LinearLayout loginLl = rootView.findViewById(id);
      if (loginLl == null) {
        break missingId;
      }
      id = R.id.pwd_ed;
      EditText pwdEd = rootView.findViewById(id);
      if (pwdEd == null) {
        break missingId;
      }
      id = R.id.confirm_btn;
      Button confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }
      id = R.id.app_info_ll;
      LinearLayout appInfoLl = rootView.findViewById(id);
      if (appInfoLl == null) {
        break missingId;
      }
      id = R.id.app_info_list;
      TextView appInfoList = rootView.findViewById(id);
      if (appInfoList == null) {
        break missingId;
      }
      id = R.id.device_info;
      TextView deviceInfo = rootView.findViewById(id);
      if (deviceInfo == null) {
        break missingId;
      }
      id = R.id.copy_device;
      TextView copyDevice = rootView.findViewById(id);
      if (copyDevice == null) {
        break missingId;
      }
      id = R.id.logcat_switch;
      // The view under logcat_switch must be a SwitchCompat or a subclass. Any other type throws
      // ClassCastException on this assignment instead of reaching the null check.
      SwitchCompat logcatSwitch = rootView.findViewById(id);
      if (logcatSwitch == null) {
        break missingId;
      }
      id = R.id.logcat_tag_check;
      TextView logcatTagCheck = rootView.findViewById(id);
      if (logcatTagCheck == null) {
        break missingId;
      }
      // Arguments must follow the constructor's parameter order. Several share the types TextView
      // or LinearLayout, so swapping two of them would still compile but wire the wrong views.
      return new LayoutActivityAppInfoBinding((LinearLayout) rootView, baseTitleBar, loginLl, pwdEd, confirmBtn, appInfoLl, appInfoList, deviceInfo, copyDevice, logcatSwitch, logcatTagCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
