/*
 * Shows the about-us screen with a title-bar back button and two links. Clicks on all three go to
 * the same onClick handler. That handler either closes the screen or asks PersonModule to open the
 * user agreement or the privacy policy. It then reports the click to analytics.
 */
package com.obraren.page;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tools.base.activity.BaseBindActivity;
import com.obraren.business.module.person.PersonModule;
import com.obraren.page.databinding.ActivityAboutUsBinding;

public class AboutUsActivity extends BaseBindActivity<ActivityAboutUsBinding> implements View.OnClickListener {

    @Override
    protected void initData() {}

    @Override
    protected void initView() {
        // All three views share this activity as their listener, so onClick must tell them apart
        // by comparing view identity.
        binding.settingTitleBar.setOnBackClickListener(this);
        binding.userAgreement.setOnClickListener(this);
        binding.privacyPolicy.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The title bar is matched through its back image view. A view that matches none of the
        // branches is only tracked.
        if (view == binding.settingTitleBar.getBackImg()) {
            finish();
        } else if (view == binding.userAgreement) {
            PersonModule.getInstance().openUserAgreement();
        } else if (view == binding.privacyPolicy) {
            PersonModule.getInstance().openPrivacyPolicy();
        }
        // Tracking runs after every branch, including after finish(), because finish only
        // schedules the close.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected ActivityAboutUsBinding getBinding(@NonNull LayoutInflater inflater) {
        return ActivityAboutUsBinding.inflate(inflater);
    }

}
