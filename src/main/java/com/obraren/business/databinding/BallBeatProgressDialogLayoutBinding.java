/*
 * Binds the ball-beat progress dialog layout: the root is a RelativeLayout, and the one child held
 * is an AVLoadingIndicatorView found by id. inflate produces the tree without attaching it,
 * attaches it to the parent only on request, and passes it to bind. bind throws a
 * NullPointerException carrying the resource name if the indicator is absent.
 */
package com.obraren.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wang.avi.AVLoadingIndicatorView;
import com.obraren.app.StringCipher;
import com.obraren.business.R;

public final class BallBeatProgressDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView avloadingIndicatorView;

  private BallBeatProgressDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AVLoadingIndicatorView avloadingIndicatorView) {
    this.rootView = rootView;
    this.avloadingIndicatorView = avloadingIndicatorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BallBeatProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BallBeatProgressDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attachment is done separately below so the
    // view is not added twice.
    View root = inflater.inflate(R.layout.ball_beat_progress_dialog_layout, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BallBeatProgressDialogLayoutBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing id is reported in the exception.
    int id;
    missingId: {
      id = R.id.avloadingIndicatorView;
      AVLoadingIndicatorView avloadingIndicatorView = rootView.findViewById(id);
      if (avloadingIndicatorView == null) {
        break missingId;
      }

      // The RelativeLayout cast fails with ClassCastException if the layout's root is another
      // type.
      return new BallBeatProgressDialogLayoutBinding((RelativeLayout) rootView, avloadingIndicatorView);
    }
    // id still holds the indicator's id, since that is the only lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCipher.decrypt("").concat(missingId));
  }
}
