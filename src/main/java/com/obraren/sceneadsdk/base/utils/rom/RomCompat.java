/*
 * Declares how to start an activity from the background: needCompat says whether the current ROM
 * needs the other path, and startActivity takes that path.
 */
package com.obraren.sceneadsdk.base.utils.rom;

import android.content.Context;
import android.content.Intent;

/**
 * Starting activities from the background on ROMs that need another way to it.
 */
public interface RomCompat {

    boolean needCompat();

    void startActivity(Context context, Intent intent);
}
