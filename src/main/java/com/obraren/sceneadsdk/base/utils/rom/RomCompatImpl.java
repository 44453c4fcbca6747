/*
 * Uses the other start path only on MIUI and vivo, as reported by RomTypeUtils. startActivity
 * wraps the intent in a PendingIntent and sends it. If the PendingIntent was cancelled, it falls
 * back to a direct Context.startActivity.
 */
package com.obraren.sceneadsdk.base.utils.rom;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import unnamed.RomTypeUtils;

/**
 * On MIUI and vivo ROMs a background start goes through a PendingIntent.
 */
public class RomCompatImpl implements RomCompat {

    @Override
    public boolean needCompat() {
        int rom = RomTypeUtils.getRomType();
        return rom == RomTypeUtils.ROM_MIUI || rom == RomTypeUtils.ROM_VIVO;
    }

    @Override
    public void startActivity(Context context, Intent intent) {
        // Set before either path, so the fallback start also works from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE).send();
        } catch (PendingIntent.CanceledException e) {
            // Reached only when send() throws CanceledException; the same intent, already flagged
            // NEW_TASK, is started directly.
            context.startActivity(intent);
        }
    }
}
