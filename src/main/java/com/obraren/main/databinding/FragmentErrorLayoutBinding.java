/*
 * View binding for the error layout, whose root is a ConstraintLayout with no bound child views.
 * inflate always creates the view unattached, adds it to the parent only when asked, then wraps it
 * via bind.
 */
package com.obraren.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obraren.main.R;

public final class FragmentErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentErrorLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view. The addView below attaches it only when requested.
    View root = inflater.inflate(R.layout.fragment_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorLayoutBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException; otherwise the cast below throws ClassCastException
    // if the root is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException(com.obraren.app.StringCipher.encrypt(""));
    }

    return new FragmentErrorLayoutBinding((ConstraintLayout) rootView);
  }
}
