/*
 * View binding for the direct link layout. inflate builds the layout and passes its root to bind.
 * bind finds the title bar, the Lottie view and the switch by id, and throws with the first
 * missing id's resource name.
 */
package com.obraren.page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obraren.page.R;
import com.tools.base.view.BaseCustomTitleBar;

public final class ActivityDirectLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseCustomTitleBar baseTitleBar;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final SwitchCompat switchBtn;

  private ActivityDirectLinkBinding(@NonNull LinearLayout rootView, @NonNull BaseCustomTitleBar baseTitleBar, @NonNull LottieAnimationView lottieView, @NonNull SwitchCompat switchBtn) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.lottieView = lottieView;
    this.switchBtn = switchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDirectLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDirectLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so the returned root is always the layout's own view;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_direct_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDirectLinkBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so it identifies whichever view was not found.
    int id = 0;
    missingId: {
      id = R.id.base_title_bar;
      BaseCustomTitleBar baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }
      id = R.id.lottie_view;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }
      id = R.id.switch_btn;
      SwitchCompat switchBtn = rootView.findViewById(id);
      if (switchBtn == null) {
        // This break is reached only after the first two views were found; the switch's id is what
        // the exception then reports.
        break missingId;
      }
      // A root that is not a LinearLayout fails this cast.
      return new ActivityDirectLinkBinding((LinearLayout) rootView, baseTitleBar, lottieView, switchBtn);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
