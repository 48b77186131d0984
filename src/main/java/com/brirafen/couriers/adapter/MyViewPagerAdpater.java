/*
 * Pages over a caller-supplied list of fragments, one page per element in list order.
 */
package com.brirafen.couriers.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyViewPagerAdpater extends FragmentPagerAdapter {

    private ArrayList fragments;
    private FragmentManager fragmentManager;

    public MyViewPagerAdpater(FragmentManager fm, ArrayList list) {
        super(fm);
        this.fragmentManager = fm;
        fragments = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Elements are cast to Fragment, so the list must hold only fragments.
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // After the base detach, the page's fragment is also removed from the manager in its own
        // committed transaction.
        super.destroyItem(container, position, object);
        fragmentManager.beginTransaction().remove((Fragment) fragments.get(position)).commit();
    }
}
