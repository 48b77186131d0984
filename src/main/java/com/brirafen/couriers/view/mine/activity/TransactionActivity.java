/*
 * Shows a paged list of wallet trade records filtered by a trade type and a date range, with
 * income and payout totals for that range. The presenter pulls the current filter through
 * getTradeType, getStartTime, getEndTime and getPageIndex, and answers through showTradeList,
 * showWallet and showTypeList. The page counter, type key, time range and month flag are shared
 * between the dropdown callbacks, the refresh listener and those answers. Every filter change
 * resets page to 1 before reloading, so the next list response replaces the old rows instead of
 * appending. Two dropdowns anchored under the top bar are kept mutually exclusive, and the back
 * action closes an open one before leaving.
 */
package com.brirafen.couriers.view.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityTransactionBinding;
import com.brirafen.courier.db.bean.WalletTradeHistoryBean;
import com.brirafen.courier.db.bean.WalletTradeMoneyBean;
import com.brirafen.couriers.adapter.TransactionAdpater;
import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.control.presenter.WalletTradePresenter;
import com.brirafen.couriers.utils.TimeUtils;
import com.brirafen.couriers.utils.NumberFormatUtils;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.weight.dialog.TransactionTypeDialog;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.couriers.widget.dialog.TransactionTimeDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import app.callback.WalletView;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易记录
 *
 */
public class TransactionActivity extends BaseManyActivity<ActivityTransactionBinding, WalletView, WalletTradePresenter>
        implements WalletView, View.OnClickListener {

    /**
     * Created lazily on the first showLoading and reused afterwards.
     */
    private LoadingDialog loadingDialog;
    private ActivityTransactionBinding mBinding;
    private TransactionAdpater adapter;
    private LinearLayoutManager layoutManager;
    private TransactionTypeDialog typeDialog;
    private TransactionTimeDialog timeDialog;

    /**
     * Selected trade type key, "-1" until the user picks one; showTypePopup parses it as an int,
     * so keys must be numeric strings.
     */
    private String typeKey = "-1";
    /**
     * Next page to request. A value of 1 tells showTradeList to clear the list before adding rows.
     */
    private int page = 1;
    /**
     * Picks the label format in showWallet: a single month or a start–end day range.
     */
    private boolean isMonthMode = true;
    /**
     * Gates refresh and load-more requests; showTradeList sets it back to true after each
     * response.
     */
    private boolean canLoadMore = true;
    /**
     * The default range is padded to whole days, running from midnight at the start to the last
     * second of the end day.
     */
    private String startTime = TimeUtils.getDefaultStartDate() + " 00:00:00";
    private String endTime = TimeUtils.getDefaultEndDate() + " 23:59:59";

    /**
     * Shared with the adapter, so it is changed in place rather than reassigned, and the adapter
     * shows the new rows after notifyDataSetChanged.
     */
    private List<WalletTradeHistoryBean> tradeList = new ArrayList<>();
    private List<IconBean> adapterTypes = new ArrayList<>();
    private List<IconBean> dialogTypes = new ArrayList<>();

    @Override
    protected String getTitleText() {
        return getString(R.string.deal_detail);
    }

    @Override
    protected ActivityTransactionBinding createBinding() {
        // mBinding is only set here, so every method below relies on createBinding having run
        // first.
        return mBinding = ActivityTransactionBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initExtras() {
        layoutManager = new LinearLayoutManager(mContext);
        mBinding.activityTransactionRecy.setLayoutManager(layoutManager);
        adapter = new TransactionAdpater(mContext, tradeList);
        mBinding.activityTransactionRecy.setAdapter(adapter);
        mBinding.activityTransactionRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts over at page 1 so the response replaces the list. It
                // passes false, unlike the initial load and the filter-change reloads, which pass
                // true.
                page = 1;
                if (canLoadMore) {
                    getPresenter().loadTradeRecords(false);
                }
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (canLoadMore) {
                    // Load-more keeps page, which showTradeList already advanced after the last
                    // non-empty response.
                    getPresenter().loadTradeRecords(false);
                }
            }
        });

        mBinding.activityTransactionType.setText(R.string.all_type);
        mBinding.activityTransactionType.setOnClickListener(this);
        mBinding.activityTransactionDate.setOnClickListener(this);

        // Requests the type lists for 2 and 3, and showTypeList routes each answer by that same
        // number. Then the first page and the totals are loaded.
        getPresenter().loadTradesByType(2);
        getPresenter().loadTradesByType(3);
        getPresenter().loadTradeRecords(true);
        getPresenter().loadWalletMoney();
    }

    @Override
    public void showWallet(WalletTradeMoneyBean walletTradeMoney) {
        // A reversed range is swapped in the fields themselves, so later requests also read the
        // corrected order.
        if (TimeUtils.compareDate(startTime, endTime) > 0) {
            String temp = startTime;
            startTime = endTime;
            endTime = temp;
        }
        // Month mode keeps the first 7 characters of start, replaces the hyphen with the year
        // label and appends the month label; range mode joins the first 10 characters of start and
        // end with the "to" label.
        mBinding.activityTransactionDatetime.setText(isMonthMode ?
                startTime.subSequence(0, 7).toString().replace("-", getString(R.string.year)) + getString(R.string.mouth) :
                startTime.subSequence(0, 10) + getString(R.string.to) + endTime.subSequence(0, 10));

        // With no totals returned, both income and payout show 0.00.
        if (walletTradeMoney != null) {
            mBinding.activityTransactionIn.setText(getString(R.string.income_label) +
                    NumberFormatUtils.format(walletTradeMoney.getGetMoney()));
            mBinding.activityTransactionOut.setText(getString(R.string.pay_out_label) +
                    NumberFormatUtils.format(walletTradeMoney.getOutMoney()));
        } else {
            mBinding.activityTransactionIn.setText(getString(R.string.income_label) + "0.00");
            mBinding.activityTransactionOut.setText(getString(R.string.pay_out_label) + "0.00");
        }
    }

    @Override
    public void showTradeList(List list) {
        if (mBinding.activityTransactionRefresh != null) {
            // Both indicators are stopped because either a refresh or a load-more may have started
            // this request.
            mBinding.activityTransactionRefresh.finishRefresh();
            mBinding.activityTransactionRefresh.finishLoadmore();
        }
        canLoadMore = true;

        // For example, after a filter change page is 1, so 20 returned rows replace the list and
        // page becomes 2. An empty later response leaves page unchanged, so the next load-more
        // asks for the same page again.
        if (page == 1) {
            tradeList.clear();
        }
        if (list != null && list.size() > 0) {
            page++;
            tradeList.addAll(list);
        }
        // The toast appears only when the whole list is empty, not when a later page is empty but
        // earlier rows remain.
        if (tradeList == null || tradeList.size() == 0) {
            //查询的数据为空，则提示
            ToastUtils.show(mContext, getString(R.string.not_find_data));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showTypeList(int monitor, List iconBeans) {
        if (iconBeans == null) {
            return;
        }
        // Icons for 2 go to the adapter for drawing rows; any other number fills the choices
        // offered by the type dialog.
        if (monitor == 2) {
            adapterTypes.clear();
            adapterTypes.addAll(iconBeans);
            adapter.updateIcons(adapterTypes);
        } else {
            dialogTypes.clear();
            dialogTypes.addAll(iconBeans);
        }
    }

    @Override
    public void onClick(View view) {
        // Opening one dropdown first closes the other, so at most one is shown under the top bar.
        switch (view.getId()) {
            case R.id.activity_transaction_type: {
                dismissTimePopup();
                showTypePopup();
                break;
            }
            case R.id.activity_transaction_date: {
                dismissTypePopup();
                showTimePopup();
                break;
            }
            default:
                break;
        }
    }

    private void showTypePopup() {
        // A new dialog is built on each open with the current key preselected and the latest
        // dialogTypes.
        typeDialog = new TransactionTypeDialog(mContext, Integer.parseInt(typeKey), dialogTypes);
        typeDialog.showAsDropDown(mBinding.activityTransactionTop);
        typeDialog.setOnTypeSelectedListener(new TransactionTypeDialog.OnTypeSelectedListener() {
            @Override
            public void onTypeSelected(IconBean iconBean) {
                // Choosing a type restarts at page 1 and reloads both the list and the totals for
                // the new key.
                page = 1;
                mBinding.activityTransactionType.setText(iconBean.getName());
                typeKey = iconBean.getKey();
                getPresenter().loadTradeRecords(true);
                getPresenter().loadWalletMoney();
            }
        });
    }

    private void showTimePopup() {
        timeDialog = new TransactionTimeDialog(mContext);
        timeDialog.showAsDropDown(mBinding.activityTransactionTop);
        timeDialog.setOnConfirmListener(new TransactionTimeDialog.OnTimeConfirmListener() {
            @Override
            public void onConfirm(int type, String startDate, String endDate) {
                page = 1;
                // A type of 0 means month mode and sets the flag showWallet reads; any other type
                // uses the two dates as a day range.
                isMonthMode = (type == 0);
                if (type == 0) {
                    // In month mode startDate is a year-month. The start becomes the 1st at
                    // midnight, and the end day comes from getDaysInMonth, so a 30-day month ends
                    // on the 30th at 23:59:59. startDate must be at least 7 characters long for
                    // the substring.
                    startTime = startDate + "-01 00:00:00";
                    endTime = startDate.substring(0, 7) + "-" + TimeUtils.getDaysInMonth(startDate) + " 23:59:59";
                } else {
                    startTime = startDate + " 00:00:00";
                    endTime = endDate + " 23:59:59";
                }
                getPresenter().loadTradeRecords(true);
                getPresenter().loadWalletMoney();
            }
        });
    }

    private void dismissTypePopup() {
        if (typeDialog != null && typeDialog.isShowing()) {
            typeDialog.dismiss();
        }
    }

    private void dismissTimePopup() {
        if (timeDialog != null && timeDialog.isShowing()) {
            timeDialog.dismiss();
        }
    }

    @Override
    public String getStartTime() {
        return startTime;
    }

    @Override
    public String getEndTime() {
        return endTime;
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public String getTradeType() {
        return String.valueOf(typeKey);
    }

    @Override
    public String getPageIndex() {
        // Sent as text, so page 3 is read by the presenter as "3".
        return String.valueOf(page);
    }

    @Override
    public WalletTradePresenter createPresenter() {
        return new WalletTradePresenter(mContext);
    }

    @Override
    public void finish() {
        // Back closes an open dropdown, checking the type dialog first, and only finishes the
        // activity when neither is showing.
        if (typeDialog != null && typeDialog.isShowing()) {
            dismissTypePopup();
        } else if (timeDialog != null && timeDialog.isShowing()) {
            dismissTimePopup();
        } else {
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
