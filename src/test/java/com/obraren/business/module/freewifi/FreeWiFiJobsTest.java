/*
 * Drives the free-WiFi flow under Robolectric. The first test fires the new-user receiver
 * repeatedly and builds each page it starts, so that page counts a showing. The loop stops once a
 * broadcast starts nothing. The second test starts the tip through FreeWiFiTipManager and reads
 * the title and SSID from the latest dialog.
 */
package com.obraren.business.module.freewifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.obraren.business.R;
import com.obraren.business.module.freewifi.widget.NewUserProcessFreeWiFiActivity;
import com.obraren.business.module.freewifi.widget.NewUserProcessOBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;

import unnamed.MmkvStore;

@RunWith(RobolectricTestRunner.class)
public class FreeWiFiJobsTest {

    /**
     * The new-user broadcast opens the free-WiFi page; once the page has counted getShowCountLimit()
     * showings (its counter's hidden key is shared with other hidden counters, so it may get there
     * sooner) the flow is over and the broadcast opens nothing.
     */
    @Test
    public void broadcastOpensFreeWiFiPageUntilShowLimit() {
        Application app = RuntimeEnvironment.getApplication();
        // Zeroes the hidden counter that the page's showing count shares, so each run starts
        // counting from nothing.
        MmkvStore.getInstance().putInt("", 0);
        NewUserProcessOBroadcastReceiver receiver = new NewUserProcessOBroadcastReceiver();
        int pages = 0;
        Intent page;
        // Ends when a broadcast starts no activity. The assertion inside caps the loop at
        // getShowCountLimit() pages, so a flow that never finishes fails instead of looping
        // forever.
        while (true) {
            receiver.onReceive(app, new Intent());
            page = shadowOf(app).getNextStartedActivity();
            if (page == null) {
                break;
            }
            assertEquals(NewUserProcessFreeWiFiActivity.class.getName(), page.getComponent().getClassName());
            // Running the page through setup is what counts a showing; the built activity is not
            // used afterwards.
            Robolectric.buildActivity(NewUserProcessFreeWiFiActivity.class, page).setup();
            pages++;
            assertTrue(pages <= FreeVideoShowManager.getShowCountLimit());
        }
        assertTrue(pages >= 1);
        // After the loop the manager must report the flow finished, which is why the last
        // broadcast started nothing.
        assertTrue(FreeVideoShowManager.getInstance().isFinished());
    }

    @Test
    public void tipStartShowsTheTipDialogWithANearbySsid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FreeWiFiTipManager.getInstance().onWiFiTipStart(new WeakReference<>(activity));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.free_wifi_tip_start),
                ((TextView) dialog.findViewById(R.id.free_wifi_tip_title)).getText().toString());
        String ssid = ((TextView) dialog.findViewById(R.id.free_wifi_tip_ssid)).getText().toString();
        // The SSID must be one of the four listed prefixes followed by exactly four uppercase hex
        // digits. The assertion message is the actual SSID, so a failure shows it.
        assertTrue(ssid, ssid.matches("(ChinaNet-|CMCC-|TP-LINK_|MERCURY_)[0-9A-F]{4}"));
    }
}
