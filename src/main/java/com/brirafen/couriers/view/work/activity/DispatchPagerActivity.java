/*
 * Hosts the dispatch order pages as four tabbed fragments over a view pager, opening on the tab
 * given by the position extra. Each DispatchPagerFragment gets its tab title and a number: -1 for
 * the first tab and 1 to 3 for the rest. The same titles and fragment list feed both
 * CollectPagerAdapter and the tab strip, so their order must match.
 */
package com.brirafen.couriers.view.work.activity;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityCollectPagerBinding;
import com.brirafen.couriers.adapter.CollectPagerAdapter;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.view.work.fragment.DispatchPagerFragment;

import java.util.ArrayList;

import mvp.BasePresenter;
import mvp.BaseView;

public class DispatchPagerActivity extends BaseManyActivity<ActivityCollectPagerBinding, BaseView,
        BasePresenter> {

    /**
     * Raw fragment list whose index is the tab index.
     */
    private ArrayList fragments = new ArrayList<>();
    private int position;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected ActivityCollectPagerBinding createContentBinding() {
        return ActivityCollectPagerBinding.inflate(getLayoutInflater());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.send_order);
    }

    @Override
    protected void initExtras() {

        String[] mTitles = {getString(R.string.all), getString(R.string.wait_pickup),
                getString(R.string.retention), getString(R.string.refund_box)};

        if (getIntent() != null) {
            // Without the extra, the first tab (index 0) opens.
            position = getIntent().getIntExtra("position", 0);
        }

        fragments.add(DispatchPagerFragment.newInstance(mTitles[0], -1));
        fragments.add(DispatchPagerFragment.newInstance(mTitles[1], 1));
        fragments.add(DispatchPagerFragment.newInstance(mTitles[2], 2));
        fragments.add(DispatchPagerFragment.newInstance(mTitles[3], 3));

        CollectPagerAdapter mAdapter = new CollectPagerAdapter(getSupportFragmentManager(), mTitles, fragments);
        contentBinding.viewpager.setAdapter(mAdapter);
        contentBinding.tab.setViewPager(contentBinding.viewpager, mTitles, this, fragments);
        // A limit of 4 covers the three pages beside any selected one, so all four fragments stay
        // alive while switching.
        contentBinding.viewpager.setOffscreenPageLimit(4);
        // Runs after the adapter and tab strip are bound, so the position selects an existing
        // page.
        contentBinding.tab.setCurrentTab(position);

    }
}
