/*
 * Binds the QR scan layout, whose only looked-up child is a DecoratedBarcodeView from the barcode
 * scanner library, to a typed field beside the ConstraintLayout root. inflate inflates unattached,
 * optionally adds the root to the parent, then calls bind. A missing scanner view makes bind throw
 * a NullPointerException naming its id.
 */
package com.obraren.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.obraren.app.StringCipher;
import com.obraren.business.R;

public final class ActivityQrCodeScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DecoratedBarcodeView decoratedBarcodeView;

  private ActivityQrCodeScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull DecoratedBarcodeView decoratedBarcodeView) {
    this.rootView = rootView;
    this.decoratedBarcodeView = decoratedBarcodeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; attachment happens below, so the view is never
    // added twice.
    View root = inflater.inflate(R.layout.activity_qr_code_scan, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeScanBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing id is reported in the exception.
    int id;
    missingId: {
      id = R.id.decoratedBarcodeView;
      DecoratedBarcodeView decoratedBarcodeView = rootView.findViewById(id);
      if (decoratedBarcodeView == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout, otherwise ClassCastException.
      return new ActivityQrCodeScanBinding((ConstraintLayout) rootView, decoratedBarcodeView);
    }
    // Reached only after the break, with id holding the missing scanner view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringCipher.decrypt("").concat(missingId));
  }
}
