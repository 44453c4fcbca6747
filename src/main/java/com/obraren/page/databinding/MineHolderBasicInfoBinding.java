/*
 * Binds mine_holder_basic_info and exposes an info RecyclerView, two text views, and a plain View
 * under scan_icon. Only the three-argument inflate exists, so a caller always passes the parent
 * and whether to attach. bind resolves the four ids in order and throws on the first absent one.
 */
package com.obraren.page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obraren.page.R;

public final class MineHolderBasicInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView infoRv;

  @NonNull
  public final TextView loginDesc;

  /**
   * Typed as View, so any widget under scan_icon passes; callers needing a narrower type must cast
   * it.
   */
  @NonNull
  public final View scanIcon;

  @NonNull
  public final TextView tvName;

  private MineHolderBasicInfoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView infoRv,
      @NonNull TextView loginDesc, @NonNull View scanIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.infoRv = infoRv;
    this.loginDesc = loginDesc;
    this.scanIcon = scanIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineHolderBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. With attachToParent true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.mine_holder_basic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineHolderBasicInfoBinding bind(@NonNull View rootView) {
    // Declared without a value. Java's definite-assignment rules accept its use after the block
    // because every break follows an assignment to id.
    int id;
    missingId: {
      id = R.id.info_rv;
      RecyclerView infoRv = rootView.findViewById(id);
      if (infoRv == null) {
        break missingId;
      }
      id = R.id.login_desc;
      TextView loginDesc = rootView.findViewById(id);
      if (loginDesc == null) {
        break missingId;
      }
      id = R.id.scan_icon;
      View scanIcon = rootView.findViewById(id);
      if (scanIcon == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }
      return new MineHolderBasicInfoBinding((LinearLayout) rootView, infoRv, loginDesc, scanIcon,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
