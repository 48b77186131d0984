/*
 * Shows a paged, filterable list of wallet transactions with income and payout totals for a chosen
 * period. On start it asks WalletTradePresenter for two type lists, the first record page and the
 * totals, and the results come back through the WalletView callbacks showTypeList, showTradeList
 * and showWallet. The filter state (typeKey, startTime, endTime, pageIndex) is exposed through the
 * WalletView getters. Each filter change resets pageIndex to 1 before reloading records and
 * totals. The date and type filters open as dropdowns under the top bar, and opening one closes
 * the other.
 */
package com.brirafen.couriers.view.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.callback.WalletView;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityTransactionOldBinding;
import com.brirafen.courier.db.bean.WalletTradeMoneyBean;
import com.brirafen.couriers.adapter.TransactionAdpater;
import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.control.presenter.WalletTradePresenter;
import com.brirafen.couriers.utils.NumberFormatUtils;
import com.brirafen.couriers.utils.TimeUtils;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.weight.dialog.TransactionTypeDialog;
import com.brirafen.couriers.widget.dialog.TransactionTimeDialog;
import com.brirafen.couriers.widget.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * 交易记录
 */
public class TransactionActivityOld extends BaseManyActivity<ActivityTransactionOldBinding, WalletView, WalletTradePresenter> implements
        View.OnClickListener, WalletView {

    private TransactionTimeDialog timeDialog;
    private TransactionTypeDialog typeDialog;

    /**
     * Rows shown by the list. It is handed to the adapter at construction, then changed in place
     * by showTradeList, which calls notifyDataSetChanged afterwards.
     */
    private List records = new ArrayList<>();
    /**
     * Filled from type list 2 and passed to the adapter as icons; typeOptions, declared further
     * down, holds the other type list for the filter dialog.
     */
    private List incomeTypes = new ArrayList<IconBean>();

    private TransactionAdpater adapter;
    private LinearLayoutManager layoutManager;

    private LoadingDialog loadingDialog;

    /**
     * Selected trade type, stored as the string key of an IconBean. It is parsed with
     * Integer.parseInt when the type dialog opens, so it must stay a whole number; it starts at -1
     * while the label shows all_type.
     */
    private String typeKey = "-1";
    /**
     * The default range is the current month, from its first day at 00:00:00 to its last day at
     * 23:59:59.
     */
    private String startTime = TimeUtils.getFirstDayOfMonth() + " 00:00:00";
    private String endTime = TimeUtils.getLastDayOfMonth() + " 23:59:59";
    /**
     * Next page to request, counting from 1. showTradeList advances it after each non-empty page,
     * and refresh and filter changes set it back to 1 so the next result replaces the rows instead
     * of appending.
     */
    private int pageIndex = 1;
    private int queryMode = 0;
    /**
     * Chooses how showWallet labels the range: year and month when true, a from-to day range when
     * false.
     */
    private boolean monthMode = true;
    /**
     * Gates load-more and refresh requests; showTradeList sets it to true whenever a page arrives.
     */
    private boolean canLoadMore = true;

    @Override
    public WalletTradePresenter createPresenter() {
        return new WalletTradePresenter(activityContext);
    }

    @Override
    protected ActivityTransactionOldBinding createContentBinding() {
        return ActivityTransactionOldBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initExtras() {
        layoutManager = new LinearLayoutManager(activityContext);
        contentBinding.activityTransactionRecy.setLayoutManager(layoutManager);
        adapter = new TransactionAdpater(activityContext, records);
        contentBinding.activityTransactionRecy.setAdapter(adapter);

        contentBinding.activityTransactionRefresh.setOnRefreshLoadmoreListener(
                new OnRefreshLoadmoreListener() {
                    @Override
                    public void onLoadmore(RefreshLayout refreshLayout) {
                        // Load-more asks for pageIndex, which showTradeList already moved past the
                        // last page received.
                        if (canLoadMore) {
                            getPresenter().loadTradeRecords(false);
                        }
                    }

                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        // Resetting to 1 makes showTradeList clear the old rows before adding the
                        // fresh first page.
                        pageIndex = 1;
                        if (canLoadMore) {
                            getPresenter().loadTradeRecords(false);
                        }
                    }
                });
        contentBinding.activityTransactionType.setText(R.string.all_type);
        contentBinding.activityTransactionType.setOnClickListener(this);
        contentBinding.activityTransactionDate.setOnClickListener(this);

        // Types 2 and 3 are fetched separately; showTypeList sends list 2 to the adapter icons and
        // any other list to the type dialog options. Then the first page and the totals for the
        // default month are requested.
        getPresenter().loadTradesByType(2);
        getPresenter().loadTradesByType(3);
        getPresenter().loadTradeRecords(true);
        getPresenter().loadWalletMoney();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.activity_transaction_date) {
            dismissTypeDialog();
            showTimeDialog();
        } else if (vid == R.id.activity_transaction_type) {
            dismissTimeDialog();
            showTypeDialog();
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.deal_detail);
    }

    private void showTimeDialog() {
        // A new dialog is created on every open and replaces the reference that dismissTimeDialog
        // and finish check.
        timeDialog = new TransactionTimeDialog(activityContext);
        timeDialog.showAsDropDown(contentBinding.activityTransactionTop);
        timeDialog.setOnConfirmListener(
                new TransactionTimeDialog.OnTimeConfirmListener() {
                    @Override
                    public void onConfirm(int modes, String time1, String time2) {
                        pageIndex = 1;
                        // Mode 0 is a single month: time1 carries year and month, so the start is
                        // day 01 and the end day comes from getDaysInMonth. For example, if that
                        // returns 30, endTime ends in -30 23:59:59. Any other mode uses time1 and
                        // time2 as the start and end days.
                        monthMode = modes == 0;
                        if (modes == 0) {
                            startTime = time1 + "-01 00:00:00";
                            endTime = time1.substring(0, 7) + "-" + TimeUtils.getDaysInMonth(time1)
                                    + " 23:59:59";
                        } else {
                            startTime = time1 + " 00:00:00";
                            endTime = time2 + " 23:59:59";
                        }
                        // Totals are reloaded with the records because they follow the same range.
                        getPresenter().loadTradeRecords(true);
                        getPresenter().loadWalletMoney();
                    }
                });
    }

    private void showTypeDialog() {
        // Opens with the current key preselected and the options that showTypeList collected.
        typeDialog =
                new TransactionTypeDialog(
                        activityContext, Integer.parseInt(typeKey), typeOptions);
        typeDialog.showAsDropDown(contentBinding.activityTransactionTop);
        typeDialog.setOnTypeSelectedListener(
                new TransactionTypeDialog.OnTypeSelectedListener() {
                    @Override
                    public void onTypeSelected(IconBean iconBean) {
                        // Resets paging, shows the chosen name and stores its key for
                        // getTradeType, then reloads records and totals.
                        pageIndex = 1;
                        contentBinding.activityTransactionType.setText(iconBean.getName());
                        typeKey = iconBean.getKey();
                        getPresenter().loadTradeRecords(true);
                        getPresenter().loadWalletMoney();
                    }
                });
    }

    @Override
    public void finish() {
        // A call to finish first closes an open dropdown; the activity only finishes once neither
        // dialog is showing.
        if (typeDialog != null && typeDialog.isShowing()) {
            dismissTypeDialog();
        } else if (timeDialog != null && timeDialog.isShowing()) {
            dismissTimeDialog();
        } else {
            super.finish();
        }
    }

    private void dismissTypeDialog() {
        if (typeDialog != null) {
            if (typeDialog.isShowing()) {
                typeDialog.dismiss();
            }
        }
    }

    private void dismissTimeDialog() {
        if (timeDialog != null) {
            if (timeDialog.isShowing()) {
                timeDialog.dismiss();
            }
        }
    }

    @Override
    public String getStartTime() {
        return startTime;
    }

    @Override
    public String getTradeType() {
        return String.valueOf(typeKey);
    }

    @Override
    public String getEndTime() {
        return endTime;


    }

            @Override
    public String getPageIndex() {
        return String.valueOf(pageIndex);
    }

    /**
     * Options for the type dialog, filled by showTypeList for every list other than 2.
     */
    private List typeOptions = new ArrayList<IconBean>();

    @Override
    public void showTypeList(int mode, List t) {
        // A null list leaves both the icons and the options unchanged.
        if (t == null) {
            return;
        }
        // type 2 feeds the list icons, every other type the filter dialog
        if (mode == 2) {
            incomeTypes.clear();
            incomeTypes.addAll(t);
            adapter.updateIcons(incomeTypes);
        } else {
            typeOptions.clear();
            typeOptions.addAll(t);
        }
    }

    @Override
    public void showWallet(WalletTradeMoneyBean wallet) {
        // keep the range ordered so the start is never after the end
        if (TimeUtils.secondsBetweenDateTimes(startTime, endTime) > 0) {
            String temp = startTime;
            startTime = endTime;
            endTime = temp;
        }
        // Month mode takes the first seven characters (year and month), replaces the dash with the
        // year string and appends the month string. Range mode joins the first ten characters (the
        // day) of both ends with the to string.
        contentBinding.activityTransactionDatetime.setText(
                monthMode ?
                        startTime.subSequence(0, 7).toString()
                                .replace("-", getString(R.string.year))
                                + getString(R.string.mouth)
                        : startTime.subSequence(0, 10) + getString(R.string.to)
                                + endTime.subSequence(0, 10));
        // Without wallet data both totals show 0.00 rather than keeping the previous figures.
        if (wallet != null) {
            contentBinding.activityTransactionIn.setText(
                    getString(R.string.income_label) + NumberFormatUtils.formatFloat(wallet.getGetMoney()));

            contentBinding.activityTransactionOut.setText(
                    getString(R.string.pay_out_label) + NumberFormatUtils.formatFloat(wallet.getOutMoney()));
        } else {
            contentBinding.activityTransactionIn.setText(getString(R.string.income_label) + "0.00");
            contentBinding.activityTransactionOut.setText(getString(R.string.pay_out_label) + "0.00");
        }
    }

    @Override
    public void showLoading() {
        // Created on first use, then reused.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activityContext);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void showTradeList(List list) {
        // Both the refresh and the load-more indicators are stopped, whichever one started this
        // load.
        if (contentBinding.activityTransactionRefresh != null) {
            contentBinding.activityTransactionRefresh.finishRefresh();
            contentBinding.activityTransactionRefresh.finishLoadmore();
        }
        canLoadMore = true;
        // Page 1 replaces the rows. A non-empty page is appended and advances pageIndex, so after
        // pages 1 and 2 arrive it is 3; an empty page leaves it unchanged, and the next load-more
        // asks for the same page again.
        if (pageIndex == 1) {
            records.clear();
        }
        if (list != null && list.size() > 0) {
            pageIndex++;
            records.addAll(list);
        }
        // The no-data toast appears whenever the list is still empty after this page, including a
        // first page with no rows.
        if (records == null || records.size() == 0) {
            ToastUtils.showTextWithContext(activityContext, getString(R.string.not_find_data));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
