/*
 * Binds the fragment_fuli_wrapper layout. Its root FrameLayout is exposed both as rootView and as
 * flContent, and it holds a nested FrameLayout container found by id. inflate always goes through
 * bind, which fails with a NullPointerException naming the missing id.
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

public final class FragmentFuliWrapperBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout fuliFrContainer;

  private FragmentFuliWrapperBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent, @NonNull FrameLayout fuliFrContainer) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.fuliFrContainer = fuliFrContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFuliWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuliWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the inflated root, not the parent, becomes the binding
    // root. Adding it to the parent happens separately just below.
    View root = inflater.inflate(R.layout.fragment_fuli_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFuliWrapperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself serves as the content container.
      FrameLayout flContent = (FrameLayout) rootView;

      // fuli_fr_container is the only view looked up by id. If it is absent, control leaves the
      // labeled block with this id set.
      id = R.id.fuli_fr_container;
      FrameLayout fuliFrContainer = (FrameLayout) rootView.findViewById(id);
      if (fuliFrContainer == null) {
        break missingId;
      }

      // The same root object is passed twice, so getRoot() and flContent always refer to one view.
      // Changing the layout's root away from a FrameLayout breaks both casts.
      return new FragmentFuliWrapperBinding((FrameLayout) rootView, flContent, fuliFrContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing container produces the cipher output followed by
    // package:id/fuli_fr_container.
    throw new NullPointerException(StringCipher.encrypt("").concat(missingId));
  }
}
