/*
 * The fragment's whole view is one WebView, made new each time the view is created.
 */
package com.obraren.business.web.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 首页网页 tab：一个 WebView
 */
public class ClientCommonWebFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Built with the inflater's context so it keeps the fragment's theme; container is left
        // for the FragmentManager to attach to.
        return new WebView(inflater.getContext());
    }
}
