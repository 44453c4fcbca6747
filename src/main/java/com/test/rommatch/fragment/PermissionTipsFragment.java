/*
 * Displays the module's configured title and description, read from the PermissionManager
 * singleton, in one centered text view.
 */
package com.test.rommatch.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.test.rommatch.util.PermissionManager;

/**
 * The repair screen's tips page: the module's configured title and description.
 */
public class PermissionTipsFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public static PermissionTipsFragment newInstance(String param1, String param2) {
        PermissionTipsFragment fragment = new PermissionTipsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        // Read once, when the view is built, so later config changes appear only after the view is
        // recreated. The newline puts the description under the title.
        view.setText(PermissionManager.getInstance().getConfigTitle() + "\n" + PermissionManager.getInstance().getConfigDescription());
        return view;
    }
}
