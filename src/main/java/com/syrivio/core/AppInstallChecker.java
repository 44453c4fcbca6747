/*
 * Resolves an ACTION_VIEW intent for a URL, starts it only when some activity can take it, and
 * reports the outcome to the campaign page.
 */
package com.syrivio.core;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

/**
 * Opens a link (an app's deep link or a web page) when some installed app handles it, and tells the page
 * through the callback whether it was opened.
 */
public class AppInstallChecker {

    public static void openLink(Fragment fragment, String url, String callbackId) {
        boolean opened = false;
        if (fragment.getContext() != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // resolveActivity returns null when nothing handles the URL, so startActivity is never
            // called for an unhandled link.
            if (intent.resolveActivity(fragment.getContext().getPackageManager()) != null) {
                fragment.startActivity(intent);
                opened = true;
            }
        }
        // Only a CampaignFragment that has a web view gets a reply; it gets one even when the
        // fragment had no context, with status 1 if the link was opened and 0 otherwise.
        if (fragment instanceof CampaignFragment && ((CampaignFragment) fragment).webView != null) {
            HashMap<String, Object> result = new HashMap<>();
            result.put("status", opened ? 1 : 0);
            ((CampaignFragment) fragment).webView.callJs(callbackId, JsonUtil.getInstance().toJson(result));
        }
    }
}
