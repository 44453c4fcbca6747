/*
 * Binds the layout_topimg_bottomtext_view layout: inflate builds the view tree and hands it to
 * bind, which looks up the image and the text by ID and wraps them with the LinearLayout root.
 */
package com.tools.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tools.base.R;

public final class LayoutTopimgBottomtextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView functionImg;

  @NonNull
  public final TextView functionTv;

  private LayoutTopimgBottomtextViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView functionImg, @NonNull TextView functionTv) {
    this.rootView = rootView;
    this.functionImg = functionImg;
    this.functionTv = functionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopimgBottomtextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the view afterwards; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_topimg_bottomtext_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopimgBottomtextViewBinding bind(@NonNull View rootView) {
    // id holds the ID currently being looked up, so the exception below names the first view that
    // is missing.
    int id = R.id.function_img;
    ImageView functionImg = rootView.findViewById(id);
    if (functionImg != null) {
      id = R.id.function_tv;
      TextView functionTv = rootView.findViewById(id);
      if (functionTv != null) {
        // The cast requires the root to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new LayoutTopimgBottomtextViewBinding((LinearLayout) rootView, functionImg, functionTv);
      }
    }
    // Reached only when a lookup returned null; for example, a layout lacking function_tv gives an
    // exception naming that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
