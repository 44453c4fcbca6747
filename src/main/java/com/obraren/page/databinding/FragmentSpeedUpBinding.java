/*
 * Binds fragment_speed_up: a title bar, an initial-state container with its start_speed text, the
 * nested speeding section wrapped in its own LayoutSpeedingBinding, and a SpeedUpResultView. bind
 * resolves these in order and throws on the first id it cannot find. The nested binding is built
 * during the same walk, before result_view is checked.
 */
package com.obraren.page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obraren.page.R;
import com.obraren.page.speedup.SpeedUpResultView;
import com.tools.base.view.BaseCustomTitleBar;

public final class FragmentSpeedUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseCustomTitleBar baseTitleBar;

  @NonNull
  public final LinearLayout speedUpFragmentInitState;

  @NonNull
  public final TextView startSpeed;

  /**
   * A binding rather than a view, for the included layout_speeding section. Its root and inner
   * list are reached through this object.
   */
  @NonNull
  public final LayoutSpeedingBinding layoutSpeeding;

  @NonNull
  public final SpeedUpResultView resultView;

  private FragmentSpeedUpBinding(@NonNull LinearLayout rootView, @NonNull BaseCustomTitleBar baseTitleBar, @NonNull LinearLayout speedUpFragmentInitState, @NonNull TextView startSpeed, @NonNull LayoutSpeedingBinding layoutSpeeding, @NonNull SpeedUpResultView resultView) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.speedUpFragmentInitState = speedUpFragmentInitState;
    this.startSpeed = startSpeed;
    this.layoutSpeeding = layoutSpeeding;
    this.resultView = resultView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeedUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpeedUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_speed_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeedUpBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.base_title_bar;
      BaseCustomTitleBar baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }
      id = R.id.speed_up_fragment_init_state;
      LinearLayout speedUpFragmentInitState = rootView.findViewById(id);
      if (speedUpFragmentInitState == null) {
        break missingId;
      }
      id = R.id.start_speed;
      TextView startSpeed = rootView.findViewById(id);
      if (startSpeed == null) {
        break missingId;
      }
      id = R.id.layout_speeding;
      // The included view is first found as a plain View, so its absence is reported with
      // layout_speeding's id. Only then does LayoutSpeedingBinding.bind check inside it.
      View layoutSpeedingView = rootView.findViewById(id);
      if (layoutSpeedingView == null) {
        break missingId;
      }
      // This call can throw on its own. A missing speed_up_rv inside the include raises
      // LayoutSpeedingBinding's own NullPointerException naming that id. A non-LinearLayout
      // include root fails its cast. Both happen before result_view is searched.
      LayoutSpeedingBinding layoutSpeeding = LayoutSpeedingBinding.bind(layoutSpeedingView);
      id = R.id.result_view;
      SpeedUpResultView resultView = rootView.findViewById(id);
      if (resultView == null) {
        break missingId;
      }
      return new FragmentSpeedUpBinding((LinearLayout) rootView, baseTitleBar, speedUpFragmentInitState, startSpeed, layoutSpeeding, resultView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
