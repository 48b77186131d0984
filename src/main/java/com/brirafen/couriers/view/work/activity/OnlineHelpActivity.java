/*
 * Builds the online help screen's row of five titled tabs and shows which one is selected by
 * bolding its label. The base activity supplies the content binding and the title text, and
 * initExtras builds the tabs. The first tab is bolded by hand when it is added, and after that a
 * selection listener bolds the tab being selected and unbolds the tab being left.
 */
package com.brirafen.couriers.view.work.activity;

import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityOnlineHelpBinding;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.google.android.material.tabs.TabLayout;
import mvp.BasePresenter;
import mvp.BaseView;

public class OnlineHelpActivity extends BaseManyActivity<ActivityOnlineHelpBinding, BaseView, BasePresenter> {

    private void initTabs() {
        // Tabs take their positions from this array's order, 0 to 4; two titles are literal
        // strings and three come from string resources.
        String[] tabTitles = {"格口租用", getString(R.string.express_entry),
                getString(R.string.package_delivery), "智能柜揽件", getString(R.string.resend_msm)};

        // The bound 5 has to match the array's length: a shorter array throws
        // ArrayIndexOutOfBoundsException and a longer one leaves its extra titles unshown.
        for (int i = 0; i < 5; i++) {
            TabLayout.Tab tab = contentBinding.tabLayout.newTab().setText(tabTitles[i]);
            contentBinding.tabLayout.addTab(tab);

            // TabLayout selects the first tab it is given, but the listener is attached only after
            // the loop, so no callback bolds that tab; its style is set here instead.
            if (i == 0) {
                updateTabStyle(tab, true);
            }
        }

        contentBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }
        });

    }

    // The tab strip is the TabLayout's first child; each tab view holds its text at index 1.
    private void updateTabStyle(TabLayout.Tab tab, boolean isSelected) {
        LinearLayout tabLayout = (LinearLayout) ((LinearLayout) contentBinding.tabLayout.getChildAt(0)).getChildAt(tab.getPosition());
        TextView tabText = (TextView) tabLayout.getChildAt(1);
        if (isSelected) {
            tabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tabText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // The screen has no presenter, so null is returned.
        return null;
    }

    @Override
    protected String getTitleText() {
        return "在线帮助";
    }

    @Override
    protected void initExtras() {
        // initExtras is used here only to build the tabs.
        initTabs();
    }

    @Override
    protected ActivityOnlineHelpBinding createContentBinding() {
        return ActivityOnlineHelpBinding.inflate(getLayoutInflater());
    }
}
