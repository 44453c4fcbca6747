/*
 * Binds the new-user process layout to seven typed fields found by id, among them a close image,
 * text views, a centred-drawable text button and a connecting container. inflate creates the tree
 * unattached, optionally adds it to the parent, and hands it to bind; bind can also wrap a tree
 * inflated elsewhere. Lookups run in a fixed order, and the first failure ends bind with a
 * NullPointerException carrying that resource name. Callers therefore never receive a binding with
 * null fields.
 */
package com.obraren.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tools.base.view.textview.AutoWrapTextView;
import com.tools.base.view.textview.DrawableTextCenterTextView;
import com.obraren.app.StringCipher;
import com.obraren.business.R;

public final class ActivityNewUserProcessOBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeFreeWifiBtn;

  @NonNull
  public final TextView freeLinkTitle;

  @NonNull
  public final AutoWrapTextView freeWifiContentTv;

  @NonNull
  public final DrawableTextCenterTextView freeWifiLinkBtn;

  @NonNull
  public final RelativeLayout mainLinkRl;

  @NonNull
  public final LinearLayout wifiConnectingView;

  @NonNull
  public final TextView wifiSsid;

  /**
   * Private: instances come only from bind, which has already checked every argument for null.
   */
  private ActivityNewUserProcessOBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeFreeWifiBtn, @NonNull TextView freeLinkTitle,
      @NonNull AutoWrapTextView freeWifiContentTv,
      @NonNull DrawableTextCenterTextView freeWifiLinkBtn, @NonNull RelativeLayout mainLinkRl,
      @NonNull LinearLayout wifiConnectingView, @NonNull TextView wifiSsid) {
    this.rootView = rootView;
    this.closeFreeWifiBtn = closeFreeWifiBtn;
    this.freeLinkTitle = freeLinkTitle;
    this.freeWifiContentTv = freeWifiContentTv;
    this.freeWifiLinkBtn = freeWifiLinkBtn;
    this.mainLinkRl = mainLinkRl;
    this.wifiConnectingView = wifiConnectingView;
    this.wifiSsid = wifiSsid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewUserProcessOBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewUserProcessOBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attach stays
    // off here so that a true attachToParent adds the root exactly once below.
    View root = inflater.inflate(R.layout.activity_new_user_process_o, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewUserProcessOBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing id is reported in the exception.
    int id;
    // A failed lookup breaks out with id holding that view's id; control cannot fall off the end
    // of the block because its last statement returns.
    missingId: {
      id = R.id.close_free_wifi_btn;
      ImageView closeFreeWifiBtn = rootView.findViewById(id);
      if (closeFreeWifiBtn == null) {
        break missingId;
      }

      id = R.id.free_link_title;
      TextView freeLinkTitle = rootView.findViewById(id);
      if (freeLinkTitle == null) {
        break missingId;
      }

      id = R.id.free_wifi_content_tv;
      // findViewById is generic, so if this id names a view of another class, the implicit cast
      // throws ClassCastException instead of returning null.
      AutoWrapTextView freeWifiContentTv = rootView.findViewById(id);
      if (freeWifiContentTv == null) {
        break missingId;
      }

      id = R.id.free_wifi_link_btn;
      DrawableTextCenterTextView freeWifiLinkBtn = rootView.findViewById(id);
      if (freeWifiLinkBtn == null) {
        break missingId;
      }

      id = R.id.main_link_rl;
      RelativeLayout mainLinkRl = rootView.findViewById(id);
      if (mainLinkRl == null) {
        break missingId;
      }

      id = R.id.wifi_connecting_view;
      LinearLayout wifiConnectingView = rootView.findViewById(id);
      if (wifiConnectingView == null) {
        break missingId;
      }

      id = R.id.wifi_ssid;
      TextView wifiSsid = rootView.findViewById(id);
      if (wifiSsid == null) {
        break missingId;
      }

      // The root cast likewise requires the layout's root to be a ConstraintLayout.
      return new ActivityNewUserProcessOBinding((ConstraintLayout) rootView, closeFreeWifiBtn,
          freeLinkTitle, freeWifiContentTv, freeWifiLinkBtn, mainLinkRl, wifiConnectingView,
          wifiSsid);
    }
    // Resolves the failed numeric id to its full resource name, which is appended to a decrypted
    // prefix for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCipher.decrypt("").concat(missingId));
  }
}
