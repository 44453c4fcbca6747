/*
 * Holds direct references to the title bar and three detection-stage views of the
 * activity_prevent_rubnet layout, so callers need no lookups of their own. Both inflate overloads
 * build the tree and pass it to bind. bind finds each required view by id, in a fixed order, and
 * throws a NullPointerException naming the first id it cannot find. The fields are set once in
 * bind and never change.
 */
package com.obraren.page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obraren.fakepage.preventrubnet.view.DetectRubNetFinishView;
import com.obraren.fakepage.preventrubnet.view.DetectingRubNetFinishView;
import com.obraren.fakepage.preventrubnet.view.ReadyDetectRubNetView;
import com.obraren.page.R;
import com.tools.base.view.BaseCustomTitleBar;

public final class ActivityPreventRubnetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseCustomTitleBar baseTitleBar;

  @NonNull
  public final ReadyDetectRubNetView readyDetectRubnet;

  @NonNull
  public final DetectingRubNetFinishView detectingRubnet;

  @NonNull
  public final DetectRubNetFinishView detectRubnetFinish;

  private ActivityPreventRubnetBinding(@NonNull LinearLayout rootView, @NonNull BaseCustomTitleBar baseTitleBar, @NonNull ReadyDetectRubNetView readyDetectRubnet, @NonNull DetectingRubNetFinishView detectingRubnet, @NonNull DetectRubNetFinishView detectRubnetFinish) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.readyDetectRubnet = readyDetectRubnet;
    this.detectingRubnet = detectingRubnet;
    this.detectRubnetFinish = detectRubnetFinish;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreventRubnetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreventRubnetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but forcing attachToRoot to false lets the inflater take layout params
    // from the parent without adding the view. Attaching happens just below. If attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_prevent_rubnet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreventRubnetBinding bind(@NonNull View rootView) {
    int id = 0;
    // Each step stores its id before searching, so a break leaves id on the first absent view. For
    // example, a layout without ready_detect_rubnet gives a message ending in a name of the form
    // package:id/ready_detect_rubnet.
    missingId: {
      id = R.id.base_title_bar;
      BaseCustomTitleBar baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }
      id = R.id.ready_detect_rubnet;
      ReadyDetectRubNetView readyDetectRubnet = rootView.findViewById(id);
      if (readyDetectRubnet == null) {
        break missingId;
      }
      id = R.id.detecting_rubnet;
      DetectingRubNetFinishView detectingRubnet = rootView.findViewById(id);
      if (detectingRubnet == null) {
        break missingId;
      }
      id = R.id.detect_rubnet_finish;
      DetectRubNetFinishView detectRubnetFinish = rootView.findViewById(id);
      if (detectRubnetFinish == null) {
        break missingId;
      }
      // The root must itself be a LinearLayout, or this cast throws ClassCastException even when
      // all four children exist.
      return new ActivityPreventRubnetBinding((LinearLayout) rootView, baseTitleBar, readyDetectRubnet, detectingRubnet, detectRubnetFinish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
