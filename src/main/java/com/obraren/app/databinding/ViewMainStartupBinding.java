/*
 * Binds the view_main_startup layout, a RelativeLayout root holding an ad container FrameLayout
 * and a WiFiProgressBar. bind looks up both children in turn, and the first one that is missing
 * ends the lookup. Its id is then reported in a NullPointerException.
 */
package com.obraren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obraren.app.R;
import com.obraren.app.StringCipher;
import com.obraren.wifipro.module.launch.widgets.WiFiProgressBar;

public final class ViewMainStartupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final WiFiProgressBar pbLoading;

  private ViewMainStartupBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull WiFiProgressBar pbLoading) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainStartupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainStartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned root is always the inflated RelativeLayout. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_main_startup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainStartupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ad container is checked first, so if both children are missing, the exception names
      // ad_container and pb_loading is never looked up.
      id = R.id.ad_container;
      FrameLayout adContainer = (FrameLayout) rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      // id is reassigned before this lookup so that a failure here reports pb_loading rather than
      // ad_container.
      id = R.id.pb_loading;
      WiFiProgressBar pbLoading = (WiFiProgressBar) rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout. Any other type throws ClassCastException even when
      // both children were found.
      return new ViewMainStartupBinding((RelativeLayout) rootView, adContainer, pbLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCipher.encrypt("").concat(missingId));
  }
}
