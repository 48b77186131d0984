/*
 * Shows the user's coupons in three tabs (available, used and expired) inside a ViewPager, with no
 * presenter. The first load, started from initListeners, builds all three CouponFragments in tab
 * order, but only the available tab gets data from that response; the tab titles carry the three
 * counts it returns. Each later page change maps the page to a coupon type in couponType and
 * reloads, and the response goes to the fragment for the type captured when the request was sent.
 */
package com.brirafen.couriers.view.mine.activity;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityCouponBinding;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.bean.MyCoupon1;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.view.mine.fragment.CouponFragment;
import com.brirafen.couriers.view.user.WebViewActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import request.RequestBodyBuilder;
import request.ParamSigner;

import mvp.BasePresenter;
import mvp.BaseView;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 优惠券
 */
public class CouponActivity extends BaseManyActivity<ActivityCouponBinding, BaseView, BasePresenter> {
    private LoadingDialog loadingDialog;
    /**
     * These three fragments are null until the first load succeeds.
     */
    CouponFragment availableFragment;
    CouponFragment expiredFragment;
    CouponFragment usedFragment;
    /**
     * Holds the fragments in tab order (available, used, expired), which must match the order of
     * the title array passed to setViewPager.
     */
    private ArrayList fragments = new ArrayList();
    /**
     * The type sent with the next request: 1 is available, 2 is used and 0 is expired. It starts
     * at 1 to match page 0.
     */
    int couponType = 1;

    @Override
    protected ActivityCouponBinding createContentBinding() {
        return ActivityCouponBinding.inflate(getLayoutInflater());
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activityContext);
        }
        // Shows the dialog without checking whether it is already visible.
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.discount_coupon);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Runs the first load with isInit true, which builds the tabs.
        loadCoupons(true);
    }

    @Override
    protected void initExtras() {
        contentBinding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 maps to 1 and page 1 to 2. Any other page maps to 0.
                if (position == 0) {
                    couponType = 1;
                } else if (position == 1) {
                    couponType = 2;
                } else {
                    couponType = 0;
                }
                // Reloads with isInit false, so only the matching fragment is updated.
                loadCoupons(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setRightText(true, getString(R.string.use_rule));
        setRightTextColor(getResources().getColor(R.color.tab_bar_blue));
    }

    private void loadCoupons(final boolean isInit) {
        showLoading();
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // Without a logged-in user, the dialog is hidden again and no request is sent.
        if (userInfo == null) {
            hideLoading();
            return;
        }
        // Captured now because couponType may change if the user swipes again before the response
        // arrives. The result is still routed to the fragment for the type that was requested.
        final int requestType = couponType;
        Map map = RequestParams.getLoginHeaders(activityContext);
        // The type is sent as a string, for example "2" for the used tab.
        map.put("Type", couponType + "");
        RequestBody requestBody = RequestBodyBuilder.build(map, userInfo.getToken());
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService()
                .myCoupon(requestBody)).subscribe(new BaseHttpSubscriber<MyCoupon1>() {

            @Override
            public void onSuccess(MyCoupon1 myCoupon) {
                onCouponLoaded(myCoupon);
            }

            @Override
            public void onError(int code, String msg) {
                // Once the activity is finishing, the dialog and toast are skipped.
                if (isFinishing()) return;
                hideLoading();
                ToastUtils.displayToast(activityContext, msg);
            }

            private void onCouponLoaded(MyCoupon1 myCoupon) {
                if (isFinishing()) return;
                hideLoading();
                if (isInit) {
                    // Only the available fragment receives coupons on the first load. The used and
                    // expired fragments stay empty until their page is selected.
                    availableFragment = CouponFragment.newInstance(CouponActivity.this.getString(R.string.available));
                    availableFragment.updateCoupons(myCoupon.getMyCouponList(), 1);
                    fragments.add(availableFragment);
                    usedFragment = CouponFragment.newInstance(CouponActivity.this.getString(R.string.have_been_used));
                    fragments.add(usedFragment);
                    expiredFragment = CouponFragment.newInstance(CouponActivity.this.getString(R.string.have_expired));
                    fragments.add(expiredFragment);
                    // Each title is the tab label followed by its count in parentheses, for
                    // example the available label with "(3)" when getUseCount returns 3.
                    contentBinding.stlSendThing.setViewPager(contentBinding.vp, new String[]{
                            CouponActivity.this.getString(R.string.available) + "(" + myCoupon.getUseCount() + ")",
                            CouponActivity.this.getString(R.string.have_been_used) + "(" + myCoupon.getUseRunoutCount() + ")",
                            CouponActivity.this.getString(R.string.have_expired) + "(" + myCoupon.getOverdueCount() + ")"}, (FragmentActivity) activityContext, fragments);
                } else {
                    // Later loads update only the fragment matching the requested type. The null
                    // checks cover a page change that happens before the first load has built the
                    // fragments.
                    if ((requestType == 1 & availableFragment != null)) {
                        availableFragment.updateCoupons(myCoupon.getMyCouponList(), 1);
                    } else if ((requestType == 0 & expiredFragment != null)) {
                        expiredFragment.updateCoupons(myCoupon.getMyCouponList(), 0);
                    } else if ((requestType == 2 & usedFragment != null)) {
                        usedFragment.updateCoupons(myCoupon.getMyCouponList(), 2);
                    }
                }
            }
        });
    }

    @Override
    protected void onRightTextClick() {
        super.onRightTextClick();
        // The rules button opens the web screen with web_type 1.
        startActivity(new Intent(activityContext, WebViewActivity.class).putExtra("web_type", 1));
    }
}
