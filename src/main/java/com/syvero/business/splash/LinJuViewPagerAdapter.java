/*
 * A FragmentPagerAdapter over the caller's list, which it keeps rather than copies. getCount and
 * getItem therefore read whatever the list holds at call time.
 */
package com.syvero.business.splash;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syvero.toon.common.base.BaseFragment;

import java.util.List;

/**
 * Pages through the given fragments in list order.
 */
public class LinJuViewPagerAdapter extends FragmentPagerAdapter {
    private final List<BaseFragment> fragments;

    public LinJuViewPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to getCount() - 1; FragmentPagerAdapter asks for an item only when
        // it has no fragment for that position yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
