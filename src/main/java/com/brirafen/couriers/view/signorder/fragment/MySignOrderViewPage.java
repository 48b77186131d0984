/*
 * Pages one SignOrderFragment per list entry, passing only the position. The list itself just sets
 * the page count, which is zero when null, and only the visible page is resumed.
 */
package com.brirafen.couriers.view.signorder.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MySignOrderViewPage extends FragmentPagerAdapter {
    private List images;

    public MySignOrderViewPage(List images, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.images = images;
    }

    @Override
    public Fragment getItem(int position) {
        return SignOrderFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }
}
