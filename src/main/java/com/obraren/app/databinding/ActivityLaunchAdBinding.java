/*
 * Binds the launch-ad layout to a caller-supplied parent. inflate adds the layout's views directly
 * into that parent, then looks up the single StartupView there, so the binding's root is the
 * parent itself rather than a newly inflated view.
 */
package com.obraren.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obraren.app.R;
import com.obraren.app.StringCipher;
import com.obraren.wifipro.module.launch.widgets.StartupView;

public final class ActivityLaunchAdBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final StartupView startupview;

  private ActivityLaunchAdBinding(@NonNull View rootView, @NonNull StartupView startupview) {
    this.rootView = rootView;
    this.startupview = startupview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchAdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the inflated views are attached to it. This check fails
    // before any inflation happens.
    if (parent == null) {
      throw new NullPointerException(StringCipher.encrypt(""));
    }

    // The two-argument inflate attaches the views to parent. That is why the lookup that follows
    // runs against parent.
    inflater.inflate(R.layout.activity_launch_ad, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityLaunchAdBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup exit with id still holding the missing view's id.
    // The code after the block turns that id into a resource name for the exception message.
    missingId: {
      id = R.id.startupview;
      StartupView startupview = (StartupView) rootView.findViewById(id);
      if (startupview == null) {
        break missingId;
      }

      return new ActivityLaunchAdBinding((View) rootView, startupview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives a string of the form package:id/startupview, which is appended to the
    // cipher output.
    throw new NullPointerException(StringCipher.encrypt("").concat(missingId));
  }
}
