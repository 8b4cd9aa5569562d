/*
 * Feeds a fixed list of fragments and matching titles to a view pager through
 * FragmentPagerAdapter. The page count comes from the fragment list, and getPageTitle reads the
 * title at the same index.
 */
package com.gardevel.beichoo_android.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private Context context;
    private List<String> titles;

    public TabPagerAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Needs at least as many titles as fragments, because the page count is taken from
        // fragments alone.
        return titles.get(position);
    }
}
