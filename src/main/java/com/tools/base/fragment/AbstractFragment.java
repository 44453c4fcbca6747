/*
 * Lets the hosting activity ask the fragment to consume back presses; by default the fragment
 * declines.
 */
package com.tools.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * A fragment that its activity offers the back press to.
 */
public abstract class AbstractFragment extends Fragment {

    /**
     * @return true when the fragment handled the back press
     */
    public boolean onBackPressed() {
        return false;
    }
}
