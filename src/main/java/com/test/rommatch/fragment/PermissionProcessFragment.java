/*
 * Shows one centered line of text about the latest permission event. Callers push events through
 * onPermissionEvent, which writes the name PermissionManager gives for the type, followed by the
 * action number.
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
 * The repair screen's progress page: shows the permission that the last repair event was about.
 */
public class PermissionProcessFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private TextView progressView;

    public static PermissionProcessFragment newInstance(String param1, String param2) {
        PermissionProcessFragment fragment = new PermissionProcessFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        progressView = new TextView(getContext());
        progressView.setGravity(Gravity.CENTER);
        return progressView;
    }

    /**
     * Events that arrive before onCreateView are dropped, because progressView is still null.
     * Example: type named Float with action 2 shows "Float 2".
     */
    public void onPermissionEvent(int type, int action) {
        if (progressView != null) {
            progressView.setText(PermissionManager.getPermissionName(type) + " " + action);
        }
    }
}
