/*
 * Supplies a ViewPager with fragment pages and their tab titles, taken from two caller-owned lists
 * that are paired by index.
 */
package com.welvira.jkhz.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 中带标题的 Fragment 页
 */
public class BusinessAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private List<String> mTitles;

    /**
     * The lists are kept by reference, not copied. titles needs at least as many entries as
     * fragments, or getPageTitle throws for the later pages.
     */
    public BusinessAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, so any extra titles are ignored.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
