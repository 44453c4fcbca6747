// Stand-in for the Kuaishou SDK's short-video content page (see KsAdSDK): for a positive
// position id its fragment is a placeholder, a dark panel with the words "KS VIDEO"; for none it
// has no fragment.
package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class KsContentPage {

    private final long posId;

    KsContentPage(long posId) {
        this.posId = posId;
    }

    public Fragment getFragment() {
        return posId > 0 ? new PlaceholderFragment() : null;
    }

    public static class PlaceholderFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView view = new TextView(inflater.getContext());
            view.setBackgroundColor(Color.rgb(0x21, 0x21, 0x21));
            view.setTextColor(Color.WHITE);
            view.setGravity(Gravity.CENTER);
            view.setText("KS VIDEO");
            return view;
        }
    }
}
