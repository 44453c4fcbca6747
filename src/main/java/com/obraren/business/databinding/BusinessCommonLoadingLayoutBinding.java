/*
 * View binding for the loading layout. inflate() creates the layout and hands it to bind(), which
 * looks up commonLoadingView once and throws at once if the layout lacks it.
 */
package com.obraren.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obraren.business.R;

public final class BusinessCommonLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout commonLoadingView;

  private BusinessCommonLoadingLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout commonLoadingView) {
    this.rootView = rootView;
    this.commonLoadingView = commonLoadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BusinessCommonLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so bind() receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.business_common_loading_layout, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BusinessCommonLoadingLayoutBinding bind(@NonNull View rootView) {
    LinearLayout commonLoadingView = rootView.findViewById(R.id.commonLoadingView);
    if (commonLoadingView == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.commonLoadingView)));
    }
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new BusinessCommonLoadingLayoutBinding((FrameLayout) rootView, commonLoadingView);
  }
}
