/*
 * An activity whose onCreate only sets its layout; it keeps no state and handles no input.
 */
package com.obraren.business.aystzmb38;

import android.app.Activity;
import android.os.Bundle;

import com.obraren.vipgift.R;

/**
 * The screen Yxwkkc2Activity opens: the same single filler layout.
 */
public class Gkednb1Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hotspotrelease_com_obraren_business_aystzmb38_activity_yxwkkc2);
    }
}
