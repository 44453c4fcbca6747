/*
 * Binds the activity_launch layout, whose root is a ConstraintLayout containing one StartupView.
 * Both inflate overloads end in bind, which looks up the child by id and throws a
 * NullPointerException naming that id if it is absent.
 */
package com.obraren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obraren.app.R;
import com.obraren.app.StringCipher;
import com.obraren.wifipro.module.launch.widgets.StartupView;

public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StartupView startupview;

  private ActivityLaunchBinding(@NonNull ConstraintLayout rootView,
      @NonNull StartupView startupview) {
    this.rootView = rootView;
    this.startupview = startupview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand if requested. This way
    // the returned root is the inflated view, never the parent, while a non-null parent still
    // supplies layout params. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.startupview;
      StartupView startupview = (StartupView) rootView.findViewById(id);
      if (startupview == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new ActivityLaunchBinding((ConstraintLayout) rootView, startupview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCipher.encrypt("").concat(missingId));
  }
}
