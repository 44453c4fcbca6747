/*
 * Binds layout_speeding and exposes its LinearLayout root twice, as getRoot and as layoutSpeeding,
 * together with its RecyclerView. It can be inflated on its own or bound to a parent's included
 * view, as FragmentSpeedUpBinding does.
 */
package com.obraren.page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obraren.page.R;

public final class LayoutSpeedingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, not a child. No lookup is made for it, so it is always present when the root
   * is a LinearLayout.
   */
  @NonNull
  public final LinearLayout layoutSpeeding;

  @NonNull
  public final RecyclerView speedUpRv;

  private LayoutSpeedingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutSpeeding, @NonNull RecyclerView speedUpRv) {
    this.rootView = rootView;
    this.layoutSpeeding = layoutSpeeding;
    this.speedUpRv = speedUpRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpeedingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpeedingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_speeding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpeedingBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.speed_up_rv;
      RecyclerView speedUpRv = rootView.findViewById(id);
      if (speedUpRv == null) {
        break missingId;
      }
      // The root is cast once for each of the two fields. A non-LinearLayout root throws
      // ClassCastException here, not the missing-id exception.
      return new LayoutSpeedingBinding((LinearLayout) rootView, (LinearLayout) rootView, speedUpRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
