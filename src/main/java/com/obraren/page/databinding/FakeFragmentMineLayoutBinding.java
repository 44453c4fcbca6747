/*
 * Binds fake_fragment_mine_layout, whose FrameLayout root holds a single required ViewStub. bind
 * checks for that one id and throws a NullPointerException naming it when the stub is absent.
 */
package com.obraren.page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obraren.page.R;

public final class FakeFragmentMineLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the stub itself, not what it later inflates. Once inflated, the stub leaves its parent,
   * and a second inflate throws IllegalStateException. Callers must keep the view that inflate
   * returns.
   */
  @NonNull
  public final ViewStub baseInfoMine;

  private FakeFragmentMineLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub baseInfoMine) {
    this.rootView = rootView;
    this.baseInfoMine = baseInfoMine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FakeFragmentMineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakeFragmentMineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fake_fragment_mine_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakeFragmentMineLayoutBinding bind(@NonNull View rootView) {
    // With only one id there is no labeled block. The resource name is resolved only on the
    // failure path.
    ViewStub baseInfoMine = rootView.findViewById(R.id.base_info_mine);
    if (baseInfoMine == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.base_info_mine)));
    }
    return new FakeFragmentMineLayoutBinding((FrameLayout) rootView, baseInfoMine);
  }
}
