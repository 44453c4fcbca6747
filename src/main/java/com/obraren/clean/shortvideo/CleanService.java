/*
 * Clean-module service whose init does nothing and whose launch call opens the short-video clean
 * screen.
 */
package com.obraren.clean.shortvideo;

import android.app.Application;

import androidx.annotation.Keep;

import com.obraren.business.service.clean.ICleanService;

import unnamed.ActivityStarter;

@Keep
public class CleanService implements ICleanService {

    @Override
    public void init(Application application) {

    }

    @Override
    public void launchShortVideoCleanActivity() {
        ActivityStarter.startActivity(ShortVideoCleanActivity.class);
    }
}
