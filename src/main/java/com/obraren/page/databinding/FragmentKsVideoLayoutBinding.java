/*
 * Wraps the fragment_ks_video_layout tree, whose root is a FrameLayout. bind does no lookups, so
 * it never reports an absent view. Its only failure is a root of another type.
 */
package com.obraren.page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obraren.page.R;

public final class FragmentKsVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root, so children added to ksVideoFragment are added to getRoot().
   */
  @NonNull
  public final FrameLayout ksVideoFragment;

  private FragmentKsVideoLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout ksVideoFragment) {
    this.rootView = rootView;
    this.ksVideoFragment = ksVideoFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKsVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKsVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ks_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKsVideoLayoutBinding bind(@NonNull View rootView) {
    // Both arguments are the root, cast once each. ClassCastException is the only way this can
    // fail.
    return new FragmentKsVideoLayoutBinding((FrameLayout) rootView, (FrameLayout) rootView);
  }
}
