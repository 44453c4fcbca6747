/*
 * Fragment whose whole view is a blank white FrameLayout built in code, with no layout file and no
 * children.
 */
package com.obraren.content;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 锁屏页上的内容页（一个空的内容容器）
 */
public class ContentLSFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view takes the inflater's context and theme; the container and saved state are not
        // used.
        FrameLayout layout = new FrameLayout(inflater.getContext());
        layout.setBackgroundColor(Color.WHITE);
        return layout;
    }
}
