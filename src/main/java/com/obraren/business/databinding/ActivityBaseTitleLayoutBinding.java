/*
 * View binding for the base title layout. inflate builds the view tree and passes it to bind,
 * which finds four child views by id once and stores them as final fields beside the
 * ConstraintLayout root. bind is also the entry point for a tree inflated elsewhere. Any absent
 * child makes bind throw a NullPointerException naming that id, so a binding is never partly
 * filled.
 */
package com.obraren.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tools.base.view.BaseCustomTitleBar;
import com.obraren.app.StringCipher;
import com.obraren.business.R;

public final class ActivityBaseTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout baseFlMain;

  @NonNull
  public final BaseCustomTitleBar baseTitleBar;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final FrameLayout titleBarContainer;

  private ActivityBaseTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout baseFlMain, @NonNull BaseCustomTitleBar baseTitleBar,
      @NonNull LinearLayout mainContainer, @NonNull FrameLayout titleBarContainer) {
    this.rootView = rootView;
    this.baseFlMain = baseFlMain;
    this.baseTitleBar = baseTitleBar;
    this.mainContainer = mainContainer;
    this.titleBarContainer = titleBarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach off lets the inflater take layout params from parent,
    // while the next step decides attachment, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_base_title_layout, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseTitleLayoutBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing id is reported in the exception.
    int id;
    // break missingId exits the block with id still set to the lookup that failed; reaching the
    // return means all four views were found.
    missingId: {
      id = R.id.base_fl_main;
      FrameLayout baseFlMain = rootView.findViewById(id);
      if (baseFlMain == null) {
        break missingId;
      }

      id = R.id.base_title_bar;
      BaseCustomTitleBar baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.main_container;
      LinearLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.title_bar_container;
      FrameLayout titleBarContainer = rootView.findViewById(id);
      if (titleBarContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityBaseTitleLayoutBinding((ConstraintLayout) rootView, baseFlMain,
          baseTitleBar, mainContainer, titleBarContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCipher.decrypt("").concat(missingId));
  }
}
