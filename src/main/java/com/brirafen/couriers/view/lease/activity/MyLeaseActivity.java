/*
 * Shows the user's box leases as three swipeable pages: all, not yet due and was due. Each page is
 * a MyLeaseFragment built with its label and index 0, 1 or 2. The tab strip is bound to the
 * ViewPager with the titles and the fragments in the same order.
 */
package com.brirafen.couriers.view.lease.activity;

import androidx.viewpager.widget.ViewPager;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityMyLeaseBinding;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.view.lease.fragment.MyLeaseFragment;
import mvp.BasePresenter;
import mvp.BaseView;

import java.util.ArrayList;

public class MyLeaseActivity extends
    BaseManyActivity<ActivityMyLeaseBinding, BaseView, BasePresenter> {

  /**
   * Filled in initExtras, in the same order as the tab titles passed with it.
   */
  private ArrayList fragments = new ArrayList<>();

  @Override
  public BasePresenter createPresenter() {
    // Returns null, so this screen has no presenter of its own.
    return null;
  }

  @Override
  protected ActivityMyLeaseBinding createContentBinding() {
    return ActivityMyLeaseBinding.inflate(getLayoutInflater());
  }

  @Override
  protected String getTitleText() {
    return getString(R.string.my_box);
  }

  @Override
  protected void initExtras() {
    // Each index passed here equals the fragment's position and the position of its title in the
    // array below, so reordering one list means reordering the other.
    fragments.add(MyLeaseFragment.newInstance(getString(R.string.all), 0));
    fragments.add(MyLeaseFragment.newInstance(getString(R.string.not_yet_due), 1));
    fragments.add(MyLeaseFragment.newInstance(getString(R.string.was_due), 2));
    contentBinding.stl.setViewPager(contentBinding.vp,
        new String[]{
            getString(R.string.all),
            getString(R.string.not_yet_due),
            getString(R.string.was_due)
        }, this, fragments);
    contentBinding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {

      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }


}
