/*
 * View binding for the activity_short_video_clean layout. inflate builds the view tree and hands
 * it to bind, which wraps the root in an instance whose getRoot returns it; the layout exposes no
 * child views, so the root ConstraintLayout is all it holds.
 */
package com.obraren.clean.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obraren.clean.R;

public final class ActivityShortVideoCleanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityShortVideoCleanBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortVideoCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortVideoCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root get that parent's layout params,
    // while the actual attach is left to the flag check below.
    View root = inflater.inflate(R.layout.activity_short_video_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortVideoCleanBinding bind(@NonNull View rootView) {
    // bind casts without checking, so the view passed in must be the layout's ConstraintLayout
    // root.
    return new ActivityShortVideoCleanBinding((ConstraintLayout) rootView);
  }
}
