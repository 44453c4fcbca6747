/*
 * View binding for the About Us layout. inflate builds the layout and passes its root to bind.
 * bind finds the title bar and the two agreement text views by id, and fails with the name of the
 * first id it cannot find.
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
import com.tools.base.view.BaseCustomTitleBar;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseCustomTitleBar settingTitleBar;

  @NonNull
  public final TextView userAgreement;

  @NonNull
  public final TextView privacyPolicy;

  private ActivityAboutUsBinding(@NonNull LinearLayout rootView, @NonNull BaseCustomTitleBar settingTitleBar, @NonNull TextView userAgreement, @NonNull TextView privacyPolicy) {
    this.rootView = rootView;
    this.settingTitleBar = settingTitleBar;
    this.userAgreement = userAgreement;
    this.privacyPolicy = privacyPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so the returned root is always the layout's own view;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the missing view.
    int id = 0;
    missingId: {
      id = R.id.setting_title_bar;
      BaseCustomTitleBar settingTitleBar = rootView.findViewById(id);
      if (settingTitleBar == null) {
        // Leaves the labelled block; the later lookups are skipped and the code after the block
        // throws.
        break missingId;
      }
      id = R.id.user_agreement;
      TextView userAgreement = rootView.findViewById(id);
      if (userAgreement == null) {
        break missingId;
      }
      id = R.id.privacy_policy;
      TextView privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or the cast throws.
      return new ActivityAboutUsBinding((LinearLayout) rootView, settingTitleBar, userAgreement, privacyPolicy);
    }
    // Example: without user_agreement in the layout, id is R.id.user_agreement here and the
    // message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
