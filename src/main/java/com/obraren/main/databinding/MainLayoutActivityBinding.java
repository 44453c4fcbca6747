/*
 * Binds the main activity layout: a FrameLayout root with a content container, an included loading
 * layout and three ViewStubs for the shake flow, signal flow and error views. bind looks up each
 * child by id in order and wraps the loading view in its own BusinessCommonLoadingLayoutBinding.
 * The first missing id is reported through a NullPointerException.
 */
package com.obraren.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obraren.app.StringCipher;
import com.obraren.business.databinding.BusinessCommonLoadingLayoutBinding;
import com.obraren.main.R;

public final class MainLayoutActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Binding of the included loading layout, built from the view with id loading rather than that
   * view itself.
   */
  @NonNull
  public final BusinessCommonLoadingLayoutBinding loading;

  /**
   * The stubs stay unexpanded here. Once a ViewStub is inflated it removes itself from the
   * hierarchy, so these fields then no longer point at views on screen.
   */
  @NonNull
  public final ViewStub shakeFlow;

  @NonNull
  public final ViewStub signalFlowView;

  @NonNull
  public final ViewStub viewStubError;

  private MainLayoutActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull BusinessCommonLoadingLayoutBinding loading,
      @NonNull ViewStub shakeFlow, @NonNull ViewStub signalFlowView,
      @NonNull ViewStub viewStubError) {
    this.rootView = rootView;
    this.container = container;
    this.loading = loading;
    this.shakeFlow = shakeFlow;
    this.signalFlowView = signalFlowView;
    this.viewStubError = viewStubError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_layout_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting its id.
    int id;
    // For example, if shake_flow is absent, the break leaves id as R.id.shake_flow and the message
    // names it. The two stubs after it are not searched.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.loading;
      View loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }
      // This runs before the stubs are looked up, so any exception thrown by
      // BusinessCommonLoadingLayoutBinding.bind surfaces even when a stub is also missing.
      BusinessCommonLoadingLayoutBinding binding_loading = BusinessCommonLoadingLayoutBinding.bind(loading);

      id = R.id.shake_flow;
      ViewStub shakeFlow = rootView.findViewById(id);
      if (shakeFlow == null) {
        break missingId;
      }

      id = R.id.signal_flow_view;
      ViewStub signalFlowView = rootView.findViewById(id);
      if (signalFlowView == null) {
        break missingId;
      }

      id = R.id.view_stub_error;
      ViewStub viewStubError = rootView.findViewById(id);
      if (viewStubError == null) {
        break missingId;
      }

      return new MainLayoutActivityBinding((FrameLayout) rootView, container, binding_loading,
          shakeFlow, signalFlowView, viewStubError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCipher.encrypt("").concat(missingId));
  }
}
