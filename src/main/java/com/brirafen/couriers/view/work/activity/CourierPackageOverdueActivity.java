/*
 * Shows a courier the packages held in one box, in two modes picked by the "Page" intent extra:
 * overdue packages (mode 2), which are filtered locally, and refund-box packages (any other
 * value), which are searched on the server. The screen starts a messaging service for the box and
 * waits for the presenter to connect. On a successful connect, showServer stores the token and
 * loads the first page; on failure, hide retries or offers a reconnect. Tapping a row sends a
 * return command for that package, and showServerResult removes it from both lists once the box
 * confirms it.
 */
package com.brirafen.couriers.view.work.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.callback.CmdView;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityCourierPackageOverdueBinding;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.couriers.adapter.OverduePackageAdpater;
import com.brirafen.couriers.bean.CmdBean.ServerResultChild;
import com.brirafen.couriers.bean.DispatchOrderBean;
import com.brirafen.couriers.bean.GridOutBean;
import com.brirafen.couriers.bean.NoFinsihOrderBean;
import com.brirafen.couriers.control.presenter.BoxConnectPresenter;
import com.brirafen.couriers.service.impl.MQTTServerService;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.KeyboardUtils;
import com.brirafen.couriers.view.base.BaseScanActivity;
import com.brirafen.couriers.widget.dialog.ConfirmMessageDialog;
import com.brirafen.couriers.widget.dialog.LoadingDialog;

import listener.BackClickListener;
import x5.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 超期件
 */
public class CourierPackageOverdueActivity extends BaseScanActivity<ActivityCourierPackageOverdueBinding, CmdView, BoxConnectPresenter> implements CmdView {

    // The page layout (the base class's binding is the title shell around it).
    private ActivityCourierPackageOverdueBinding binding;
    /**
     * Mode flag: 2 means overdue mode with local filtering; any other value means server-side
     * search. getTitleText sets it from the intent, so anything that reads it earlier sees 2.
     */
    private int pageType = 2;
    /**
     * Next page to request, exposed through getCount. A value of 1 means the next result replaces
     * both lists instead of being appended.
     */
    private int pageIndex = 1;
    /**
     * Failed connects counted since the last good server reply; hide allows three quick retries
     * before it offers a full reconnect.
     */
    private int retryCount = 0;
    /**
     * displayList is the adapter's backing list (possibly filtered); allList keeps every loaded
     * row so filterList can rebuild displayList from it.
     */
    private List<DispatchOrderBean> displayList = new ArrayList<>();
    private List<DispatchOrderBean> allList = new ArrayList<>();

    private String boxSn;
    private UserInfo userInfo;
    /**
     * Index into displayList of the row last sent a return command; showServerResult removes this
     * row once the box confirms it.
     */
    private int selectedPosition = 0;
    /**
     * token comes from a successful connect and is sent with each return command; sessionKey is
     * built once and reused across reconnects.
     */
    private String token;
    private String sessionKey;

    private LoadingDialog loadingDialog;
    private ConfirmMessageDialog promptDialog;

    private OverduePackageAdpater adapter;

    /**
     * 分页查询
     */
    @Override
    public void showGridResult(GridOutBean returnBean) {
        // Both refresh spinners stop before the null check, so an empty reply still ends the
        // pull-down or load-more gesture.
        binding.refreshLayout.finishLoadmore();
        binding.refreshLayout.finishRefresh();
        if (returnBean == null) {
            return;
        }
        List<DispatchOrderBean> listData = returnBean.getOverdueList();
        listData(listData, returnBean.getCount());
    }

    @Override
    public void showNoFinish(NoFinsihOrderBean returnBean) {
        binding.refreshLayout.finishLoadmore();
        binding.refreshLayout.finishRefresh();
        if (returnBean == null) {
            return;
        }
        List<DispatchOrderBean> listData = returnBean.getWaitList();
        listData(listData, returnBean.getCount());
    }

    /**
     * Shared by both result callbacks. It only advances pageIndex when rows arrive, so an empty
     * page leaves the index as is and load-more asks for the same page again. It notifies the
     * adapter, so setList must have created the adapter first.
     */
    private void listData(List<DispatchOrderBean> listData, int count) {
        if (pageIndex == 1) {
            displayList.clear();
            allList.clear();
            adapter.notifyDataSetChanged();
        }
        if (listData != null && listData.size() > 0) {
            pageIndex++;
            displayList.addAll(listData);
            allList.addAll(listData);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 连接服务器成功
     */
    @Override
    public void showServer(ServerResultChild returnBean) {
        // A good reply resets the failure count, then fetches the first page in the current mode.
        // Refund mode passes the text currently in the search box.
        retryCount = 0;
        token = returnBean.getToken();
        if (pageType == 2) {
            getPresenter().loadGridInfo();
        } else {
            getPresenter().queryUnfinishedOrder(binding.etContent.getText().toString());
        }
    }

    /**
     * 连接服务器失败
     */
    @Override
    public void hide() {
        // The loading dialog is dismissed first so the prompt is not covered. Example: with a
        // token set and retryCount 2, this call raises it to 3 and shows a plain notice; the next
        // failure hits the limit and shows the reconnect prompt (code -2).
        refresh();
        if (InputValidator.isBlank(token) || retryCount >= 3) {
            setInfo(-2, "连接服务器失败，是否重新连接?");
        } else {
            retryCount++;
            setInfo(0, "连接超时，请重试");
        }
    }

    /**
     * 开始返回结果
     */
    @Override
    public void showServerResult(ServerResultChild serverResult) {
        retryCount = 0;
        // Only when both statuses equal 1 is the return counted as done. Otherwise the order
        // status is checked before the cell status, so a reply with both wrong reports the order
        // error.
        if (serverResult.getCellStatus() == 1 && serverResult.getOrderStatus() == 1) {
            // The guard skips removal if the list shrank since the tap. The row is matched in
            // allList by express number, because positions differ once displayList is filtered:
            // the filtered row 0 may be row 5 in allList.
            if (selectedPosition < displayList.size()) {
                for (int i = 0; i < allList.size(); i++) {
                    if (InputValidator.equalsNonNull(displayList.get(selectedPosition).getExpressNo(),
                            allList.get(i).getExpressNo())) {
                        allList.remove(i);
                        break;
                    }
                }
                displayList.remove(selectedPosition);
                adapter.notifyDataSetChanged();
            }
        } else {
            if (serverResult.getOrderStatus() != 1) {
                setInfo(0, "订单异常");

            } else if (serverResult.getCellStatus() != 1) {
                setInfo(0, "设备异常");

            } else {
                setInfo(0, "通讯数据异常");
            }
        }
    }

    /**
     * Matches a substring of the express number or the receiver mobile. An empty string is
     * contained in every value, so clearing the search restores all loaded rows.
     */
    private void filterList(String content) {
        displayList.clear();
        for (DispatchOrderBean dispatchOrderBean : allList) {
            if (dispatchOrderBean.getExpressNo().contains(content) || dispatchOrderBean.getReceiverMobile().contains(content)) {
                displayList.add(dispatchOrderBean);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getLabel() {
        return boxSn;
    }

    /**
     * Shows a modal loading dialog that cannot be cancelled. The dialog is created lazily and
     * reused; refresh dismisses it.
     */
    @Override
    public void clear() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activityContext);
        }
        loadingDialog.show();
        loadingDialog.setCancelable(false);
    }

    @Override
    public void refresh() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public int getCount() {
        return pageIndex;
    }

    @Override
    protected void initData() {
        // The box serial from the scan result is used as the label, passed to the service and
        // included in every command.
        boxSn = getIntent().getStringExtra("result_string");
        userInfo = MyApplication.getInstance().getUserInfo();
        getPresenter().loadLocalOrders();
        binding.refreshLayout.setOnRefreshLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                if (pageType == 2) {
                    getPresenter().loadGridInfo();
                } else {
                    getPresenter().queryUnfinishedOrder(binding.etContent.getText().toString());
                }
            }

            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // A pull-down resets paging so that listData replaces the current rows instead of
                // appending to them.
                pageIndex = 1;
                if (pageType == 2) {
                    getPresenter().loadGridInfo();
                } else {
                    getPresenter().queryUnfinishedOrder(binding.etContent.getText().toString());
                }
            }
        });
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Live filtering happens only in overdue mode; refund mode waits for the search
                // key so it does not query the server on every keystroke.
                if (pageType == 2) {
                    filterList(s.toString());
                }
            }
        });
        binding.etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(v);
                    //用户操作
                    if (pageType == 1) {
                        pageIndex = 1;
                        getPresenter().queryUnfinishedOrder(binding.etContent.getText().toString());
                    } else {
                        filterList(binding.etContent.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        // The loading dialog stays up until hide dismisses it or the activity ends. The countdown
        // is started after the service so the wait begins once the connection attempt is under
        // way.
        clear();
        startService(new Intent(activityContext, MQTTServerService.class).putExtra("boxSn", boxSn));
        getPresenter().startCountdown();
    }

    @Override
    protected String getTitleText() {
        pageType = getIntent().getIntExtra("Page", 2);
        // The title shows the retention text for mode 2 and the refund-box text for any other
        // value.
        return getString(pageType == 2 ? R.string.retention_recycle : R.string.package_refund_box);
    }

    @Override
    protected ActivityCourierPackageOverdueBinding inflateBinding() {
        // The binding is assigned here as well as returned, so that the rest of the class can
        // reach the page views through the field.
        return binding = ActivityCourierPackageOverdueBinding.inflate(getLayoutInflater());
    }

    @Override
    public BoxConnectPresenter createPresenter() {
        return new BoxConnectPresenter(activityContext);
    }

    @Override
    public void setSearchText(String content) {
        // Scanned or typed text restarts paging. Overdue mode filters the rows already loaded;
        // refund mode asks the server again.
        pageIndex = 1;
        if (pageType == 2) {
            filterList(content);
        } else {
            getPresenter().queryUnfinishedOrder(content);
        }
    }

    @Override
    public void setList(List<String> ws) {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activityContext));
        // The adapter shares displayList itself, so in-place changes followed by
        // notifyDataSetChanged are enough to redraw the list.
        adapter = new OverduePackageAdpater(activityContext, displayList, pageType, ws);
        binding.recyclerView.setAdapter(adapter);
        adapter.setBackListener(new BackClickListener() {
            @Override
            public void onClick(int index) {
                selectedPosition = index;
                submitSelected();
            }
        });
    }

    private void submitSelected() {
        // A fresh nonce is built from the account id for each return command. The mode is sent as
        // its decimal string ("2" or "1").
        String nonce = RequestParams.appendTimestamp(userInfo.getAccountId());
        getPresenter().sendReturnPackage(boxSn, userInfo.getAccountId(), pageType + "", displayList.get(selectedPosition).getSendOrderId(), nonce, token);
    }

    private void login() {
        // Only the first login builds a session key; each later reconnect reuses the same key.
        if (InputValidator.isBlank(sessionKey)) {
            sessionKey = RequestParams.appendTimestamp(userInfo.getAccountId());
        }
        getPresenter().sendConnect(boxSn, userInfo.getAccountMobile(), userInfo.getPassword(), sessionKey);
    }

    @Override
    protected void onDestroy() {
        // The service is stopped and the presenter's bus listener is removed before the base class
        // tears down.
        stopService(new Intent(this, MQTTServerService.class));
        getPresenter().unregisterBus();
        super.onDestroy();
    }

    @Override
    public void setInfo(int resultCode, String content) {
        // One dialog is reused for every message. Code -2 keeps the cancel button, labelled exit,
        // and Confirm then logs in again; -1 closes the screen on Confirm; any other code just
        // dismisses it. Cancel always closes the screen.
        if (promptDialog == null) {
            promptDialog = new ConfirmMessageDialog(activityContext);
        }
        promptDialog.show();
        promptDialog.setTitleText(getString(R.string.warm_prompt));
        if (resultCode != -2) {
            promptDialog.setCancelVisible(false);
        } else {
            promptDialog.setCancelText(getString(R.string.exit));
        }
        promptDialog.setEnterText(getString(R.string.alert_ok));
        promptDialog.setContentText(content);
        promptDialog.setListener(new ConfirmMessageDialog.ConfirmMessageListener() {
            @Override
            public void onConfirm() {
                promptDialog.dismiss();
                if (resultCode == -1) {
                    finish();
                } else if (resultCode == -2) {
                    login();
                }
            }

            @Override
            public void onCancel() {
                promptDialog.dismiss();
                finish();
            }
        });
    }
}
