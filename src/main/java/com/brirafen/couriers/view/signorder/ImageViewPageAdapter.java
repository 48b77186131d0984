/*
 * Pages a list of image strings, one BigImageFragment per entry. Only the visible page is resumed,
 * and a null list gives zero pages.
 */
package com.brirafen.couriers.view.signorder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ImageViewPageAdapter extends FragmentPagerAdapter {
    private List images;

    public ImageViewPageAdapter(FragmentManager fm, List images) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.images = images;
    }

    @Override
    public Fragment getItem(int position) {
        // Each element is cast to String, so a list holding any other type throws
        // ClassCastException when that page is built.
        return BigImageFragment.newInstance((String) images.get(position));
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }
}
