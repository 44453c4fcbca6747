/*
 * Holds the eight views of the fragment_hot_spot_main layout, several of which MainFragment
 * drives: the function and Wi-Fi lists, the refresh icon, the invalid-state panel, two titles, the
 * top banner and the Wi-Fi info container. inflate creates the layout and hands its root to bind.
 * bind finds each view by id in a fixed order and either builds the binding or throws, naming the
 * first one missing. The root is a NestedScrollView, returned by getRoot.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tools.base.view.textview.MediumTextView;
import com.obraren.business.fakepage.wifi.WiFiInvalidStateView;
import com.obraren.hotspot.R;
import com.obraren.hotspot.widget.FakeTopView;

public final class FragmentHotSpotMainBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView functionList;

  @NonNull
  public final ImageView ivWifiRefreshBtn;

  @NonNull
  public final WiFiInvalidStateView noOpenWifiState;

  @NonNull
  public final MediumTextView title;

  @NonNull
  public final FakeTopView topView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout wifiInfoLayout;

  @NonNull
  public final RecyclerView wifiList;

  private FragmentHotSpotMainBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView functionList, @NonNull ImageView ivWifiRefreshBtn,
      @NonNull WiFiInvalidStateView noOpenWifiState, @NonNull MediumTextView title,
      @NonNull FakeTopView topView, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout wifiInfoLayout, @NonNull RecyclerView wifiList) {
    this.rootView = rootView;
    this.functionList = functionList;
    this.ivWifiRefreshBtn = ivWifiRefreshBtn;
    this.noOpenWifiState = noOpenWifiState;
    this.title = title;
    this.topView = topView;
    this.tvTitle = tvTitle;
    this.wifiInfoLayout = wifiInfoLayout;
    this.wifiList = wifiList;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotSpotMainBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the form MainFragment uses. With no parent, no container layout params are applied
    // to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotSpotMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. When attachToParent is true the root is added below, and a null parent
    // then throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_hot_spot_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotSpotMainBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view, and the
    // lookups after that one are skipped.
    missingId: {
      id = R.id.function_list;
      RecyclerView functionList = rootView.findViewById(id);
      if (functionList == null) {
        break missingId;
      }

      id = R.id.iv_wifi_refresh_btn;
      ImageView ivWifiRefreshBtn = rootView.findViewById(id);
      if (ivWifiRefreshBtn == null) {
        break missingId;
      }

      id = R.id.no_open_wifi_state;
      WiFiInvalidStateView noOpenWifiState = rootView.findViewById(id);
      if (noOpenWifiState == null) {
        break missingId;
      }

      id = R.id.title;
      MediumTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_view;
      FakeTopView topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wifi_info_layout;
      ConstraintLayout wifiInfoLayout = rootView.findViewById(id);
      if (wifiInfoLayout == null) {
        break missingId;
      }

      id = R.id.wifi_list;
      RecyclerView wifiList = rootView.findViewById(id);
      if (wifiList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a NestedScrollView.
      return new FragmentHotSpotMainBinding((NestedScrollView) rootView, functionList,
          ivWifiRefreshBtn, noOpenWifiState, title, topView, tvTitle, wifiInfoLayout, wifiList);
    }
    // Converts the id to its resource name for the exception message, so with eight required views
    // the message pinpoints which id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
