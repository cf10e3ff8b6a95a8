package com.syvero.toon.common.base;

import android.support.v4.app.Fragment;

/**
 * A page of the main tabs.
 */
public class BaseFragment extends Fragment {

    /**
     * Called when the tab of a page that is already showing is tapped again.
     */
    public void onTabClickAgain() {
    }
}
