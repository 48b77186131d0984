/*
 * Supplies pager fragments by position from a raw list and takes the page count from the titles
 * array. The fragment list therefore needs at least as many entries as there are titles.
 */
package com.brirafen.couriers.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CollectPagerAdapter extends FragmentPagerAdapter {
    String[] titles;
    List fragments;

    public CollectPagerAdapter(FragmentManager fm, String[] titles, List fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
