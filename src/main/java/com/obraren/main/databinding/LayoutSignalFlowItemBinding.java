/*
 * Binding for the signal flow item layout, which is inflated straight into a caller-supplied
 * parent rather than into a root of its own. The binding's root is that parent, and its one child,
 * a LottieAnimationView, is found by id beneath it.
 */
package com.obraren.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.obraren.app.StringCipher;
import com.obraren.main.R;

public final class LayoutSignalFlowItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView signalFlow;

  private LayoutSignalFlowItemBinding(@NonNull View rootView,
      @NonNull LottieAnimationView signalFlow) {
    this.rootView = rootView;
    this.signalFlow = signalFlow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSignalFlowItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required here because the layout is inflated into it and the parent becomes
    // the binding's root. A null parent throws NullPointerException at once.
    if (parent == null) {
      throw new NullPointerException(com.obraren.app.StringCipher.encrypt(""));
    }
    inflater.inflate(R.layout.layout_signal_flow_item, parent);
    // findViewById searches the whole parent, so signal_flow is found among the views just added
    // to it.
    return bind(parent);
  }

  @NonNull
  public static LayoutSignalFlowItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.signal_flow;
      LottieAnimationView signalFlow = rootView.findViewById(id);
      if (signalFlow == null) {
        break missingId;
      }

      return new LayoutSignalFlowItemBinding(rootView, signalFlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCipher.encrypt("").concat(missingId));
  }
}
