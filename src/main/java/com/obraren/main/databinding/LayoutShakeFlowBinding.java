/*
 * Binds the shake flow layout: a FrameLayout root with a single LottieAnimationView,
 * shake_red_bag. inflate builds the root unattached, adds it to the parent only when asked, and
 * hands it to bind, which requires that child to be present.
 */
package com.obraren.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obraren.app.StringCipher;
import com.obraren.main.R;

public final class LayoutShakeFlowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView shakeRedBag;

  private LayoutShakeFlowBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView shakeRedBag) {
    this.rootView = rootView;
    this.shakeRedBag = shakeRedBag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShakeFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShakeFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_shake_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShakeFlowBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting its id.
    int id;
    // With only one child, reaching the break always means shake_red_bag is missing, and id still
    // holds its value for the error message.
    missingId: {
      id = R.id.shake_red_bag;
      LottieAnimationView shakeRedBag = rootView.findViewById(id);
      if (shakeRedBag == null) {
        break missingId;
      }

      return new LayoutShakeFlowBinding((FrameLayout) rootView, shakeRedBag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the missing id. A layout edit that removes or
    // renames the view therefore fails here rather than later through a null field.
    throw new NullPointerException(StringCipher.encrypt("").concat(missingId));
  }
}
