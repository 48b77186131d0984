package com.brirafen.couriers.view.work.activity;

import com.brirafen.courier.databinding.ActivityCollectPagerBinding;
import com.brirafen.couriers.adapter.CollectPagerAdapter;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.view.work.fragment.CollectPagerFragment;

import java.util.ArrayList;

import mvp.BasePresenter;
import mvp.BaseView;

/**
 * Pager of the courier's collect orders by state: sent (1), collected (2) and refused (3), the
 * three types CollectOrderAdapter lays out. Each page is a CollectPagerFragment that loads
 * /NewPostOrder/CourierOrderList for its type.
 */
public class CollectPagerActivity extends BaseManyActivity<ActivityCollectPagerBinding, BaseView,
        BasePresenter> {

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
        return "揽件订单";
    }

    @Override
    protected void initExtras() {
        // Title order matches the fragment order below; the same index selects both.
        String[] mTitles = {"已寄件", "已代收", "已拒收"};

        if (getIntent() != null) {
            position = getIntent().getIntExtra("position", 0);
        }

        fragments.add(CollectPagerFragment.newInstance(mTitles[0], 1));
        fragments.add(CollectPagerFragment.newInstance(mTitles[1], 2));
        fragments.add(CollectPagerFragment.newInstance(mTitles[2], 3));

        CollectPagerAdapter mAdapter = new CollectPagerAdapter(getSupportFragmentManager(), mTitles, fragments);
        contentBinding.viewpager.setAdapter(mAdapter);
        contentBinding.tab.setViewPager(contentBinding.viewpager, mTitles, this, fragments);
        // Keeps all three pages alive when switching tabs.
        contentBinding.viewpager.setOffscreenPageLimit(3);
        contentBinding.tab.setCurrentTab(position);
    }
}
