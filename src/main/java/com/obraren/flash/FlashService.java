package com.obraren.flash;

import android.app.Application;

import androidx.annotation.Keep;

import com.obraren.business.service.flash.IFlashService;
import com.obraren.flash.activity.FlashLightActivity;
import com.obraren.flash.activity.FlashSettingActivity;
import com.obraren.flash.receiver.PhoneReceiver;

import unnamed.ActivityStarter;

@Keep
public class FlashService implements IFlashService {

    @Override
    public void init(Application context) {
        // Each call registers a new receiver, so calling init twice gives duplicate flash
        // handling.
        PhoneReceiver.register(context);
    }

    @Override
    public void launchFlashLightActivity() {
        ActivityStarter.startActivity(FlashLightActivity.class);
    }


    @Override
    public void launchFlashSettingActivity() {
        ActivityStarter.startActivity(FlashSettingActivity.class);
    }
}
