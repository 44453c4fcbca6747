/*
 * Holds the root LinearLayout of R.layout.activity_result_page and no child views; inflate builds
 * the tree, and bind wraps a root that already exists.
 */
package com.obraren.clean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obraren.clean.R;

public final class ActivityResultPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityResultPageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root's layout params come from parent, and
    // added by hand only when asked. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_result_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultPageBinding bind(@NonNull View rootView) {
    // The cast needs a LinearLayout root; any other view throws ClassCastException.
    return new ActivityResultPageBinding((LinearLayout) rootView);
  }
}
