/*
 * Binds the fragment_mine layout, which exposes no child views, only its root FrameLayout. Because
 * there is no findViewById call, bind carries no labeled lookup block.
 */
package com.obraren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obraren.app.R;
import com.obraren.app.StringCipher;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentMineBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // This explicit check is the only null guard, since no lookup call exists that would otherwise
    // fail on a null root. The thrown message is just the cipher output, with no resource name
    // appended.
    if (rootView == null) {
      throw new NullPointerException(StringCipher.encrypt(""));
    }

    // The cast requires the inflated root to be a FrameLayout. Any other root throws
    // ClassCastException.
    return new FragmentMineBinding((FrameLayout) rootView);
  }
}
