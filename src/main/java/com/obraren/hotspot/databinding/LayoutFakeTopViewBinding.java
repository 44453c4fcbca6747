/*
 * Binds the status image, SSID text and status text of layout_fake_top_view directly into a
 * caller-supplied parent, whose own view becomes the binding's root. Only an inflate that needs a
 * parent is offered, so the layout can be used only by adding it into an existing ViewGroup.
 */
package com.obraren.hotspot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obraren.hotspot.R;

import java.util.Objects;

public final class LayoutFakeTopViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivWifiStatusImg;

  @NonNull
  public final TextView tvWifiSsid;

  @NonNull
  public final TextView tvWifiStatus;

  private LayoutFakeTopViewBinding(@NonNull View rootView, @NonNull ImageView ivWifiStatusImg,
      @NonNull TextView tvWifiSsid, @NonNull TextView tvWifiStatus) {
    this.rootView = rootView;
    this.ivWifiStatusImg = ivWifiStatusImg;
    this.tvWifiSsid = tvWifiSsid;
    this.tvWifiStatus = tvWifiStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFakeTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's views are added straight into it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, and bind then searches parent itself, so
    // getRoot returns the parent rather than a new view.
    inflater.inflate(R.layout.layout_fake_top_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutFakeTopViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_wifi_status_img;
      ImageView ivWifiStatusImg = rootView.findViewById(id);
      if (ivWifiStatusImg == null) {
        break missingId;
      }

      id = R.id.tv_wifi_ssid;
      TextView tvWifiSsid = rootView.findViewById(id);
      if (tvWifiSsid == null) {
        break missingId;
      }

      id = R.id.tv_wifi_status;
      TextView tvWifiStatus = rootView.findViewById(id);
      if (tvWifiStatus == null) {
        break missingId;
      }

      // rootView stays a plain View because it is whatever parent or view was passed in, with no
      // cast.
      return new LayoutFakeTopViewBinding(rootView, ivWifiStatusImg, tvWifiSsid, tvWifiStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
