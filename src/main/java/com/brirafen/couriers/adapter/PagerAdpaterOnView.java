/*
 * Pages over a list of ready-made views, adding a view to the pager container when its page is
 * created and removing it when the page is destroyed.
 */
package com.brirafen.couriers.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class PagerAdpaterOnView extends PagerAdapter {

    private List views;

    public PagerAdpaterOnView(List views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view itself is returned as the page key, so isViewFromObject can match it by
        // identity.
        container.addView((View) views.get(position), 0);
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
