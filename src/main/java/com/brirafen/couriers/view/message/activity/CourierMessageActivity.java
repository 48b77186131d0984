/*
 * Lists courier SMS messages filtered by send status, lets the user select several of them and
 * resend them in one signed request, and opens a single message in another screen for editing.
 * initListeners reads the starting filter from the intent, builds the status picker and starts the
 * first load. initExtras sets up the list, the adapter and pull-to-refresh, and initData attaches
 * the item and button listeners to that adapter. loadMessages fetches one page for the current
 * stateCode and pageIndex and either replaces messageList or appends to it, depending on
 * isLoadMore. Each item's isSelect flag, selectedCount and isAllSelected form shared selection
 * state; every selection path updates them and then redraws the checkbox icon and both counters.
 */
package com.brirafen.couriers.view.message.activity;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityCourierMessageBinding;
import com.brirafen.courier.db.bean.MessageBean;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.bean.SmsSendAgainUpBean;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.adapter.MessageStateAdapter;
import com.brirafen.couriers.utils.EventTracker;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.KeyboardUtils;
import com.brirafen.couriers.utils.LogUtils3;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.widget.SwipeItemLayout;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.couriers.widget.dialog.SearchDeliverDialog;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class CourierMessageActivity extends BaseManyActivity<ActivityCourierMessageBinding, mvp.BaseView, mvp.BasePresenter> implements View.OnClickListener {

    /**
     * Created in initExtras around the same messageList instance, so changes to that list only
     * appear after notifyDataSetChanged is called on it.
     */
    private MessageStateAdapter adapter;
    /**
     * Raw list of MessageBean shared with the adapter; elements are cast on every read, and the
     * positions the adapter reports index straight into it.
     */
    private List messageList = new ArrayList();
    /**
     * Picker labels in display order; onStateSelected finds the status code by comparing label
     * text, not by index.
     */
    private List stateNames = new ArrayList<>();
    private String selectedStateName = "";
    private com.bigkoo.pickerview.OptionsPickerView optionsPicker;

    /**
     * "-1" means all statuses and "2" to "7" filter on one status; the value is sent as
     * MsgSendStatus and also decides whether resent or edited items stay in the list or are
     * removed from it.
     */
    private String stateCode = "-1";
    /**
     * One-based page number sent to the server; it is stepped back by one when a later page comes
     * back empty or fails, so the next load-more asks for that same page again.
     */
    private int pageIndex = 1;
    /**
     * True only while a load-more request is pending; the callbacks use it to append rather than
     * replace, then reset it to false after each response.
     */
    private boolean isLoadMore = false;
    /**
     * Taken from the first item of page 1 and used to number every loaded item downward.
     */
    private int totalCount = 0;

    private SearchDeliverDialog resendDialog;
    /**
     * Number of items whose isSelect is 1; both counters show it, and the resend button opens its
     * dialog only when it is above zero.
     */
    private int selectedCount = 0;
    /**
     * Drives the select-all icon and decides whether toggleSelectAll selects or clears.
     */
    private Boolean isAllSelected = false;
    private String distributeLabel = "";

    @Override
    protected ActivityCourierMessageBinding createContentBinding() {
        return ActivityCourierMessageBinding.inflate(getLayoutInflater());
    }

    @Override
    public mvp.BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.resend_message);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // A missing or unknown "targetstate" value falls into the default branch, which resets
        // stateCode to "-1" and shows the "all" label; for example, "4" shows the fail label and
        // makes the first load request status 4.
        String status = getIntent().getStringExtra("targetstate");
        if (status != null) {
            stateCode = status;
        }
        switch (stateCode) {
            case "2":
                selectedStateName = getString(R.string.sending);
                break;
            case "3":
                selectedStateName = getString(R.string.success);
                break;
            case "4":
                selectedStateName = getString(R.string.fail);
                break;
            case "5":
                selectedStateName = getString(R.string.resending);
                break;
            case "6":
                selectedStateName = getString(R.string.resend_success);
                break;
            case "7":
                selectedStateName = getString(R.string.resend_fail);
                break;
            default:
                stateCode = "-1";
                selectedStateName = getString(R.string.all);
                break;

        }
        // Logs the raw extra, the resolved code and the label so the starting filter can be
        // checked.
        LogUtils3.debugTagged("query", "查询类型:" + status + "," + stateCode + "," + selectedStateName);
        distributeLabel = getString(R.string.smart_box);
        // Must be filled before showStatePicker hands this list to the picker.
        stateNames.add(getString(R.string.all));
        stateNames.add(getString(R.string.sending));
        stateNames.add(getString(R.string.success));
        stateNames.add(getString(R.string.fail));
        stateNames.add(getString(R.string.resending));
        stateNames.add(getString(R.string.resend_success));
        stateNames.add(getString(R.string.resend_fail));
        // The picker has to exist before the status row is tapped; the first page for the resolved
        // stateCode loads right after.
        showStatePicker();
        loadMessages();
    }

    @Override
    protected void initData() {
        super.initData();
        // Relies on initExtras having already created the adapter; a tap on the card toggles
        // selection and a tap on the edit icon opens the editor.
        adapter.setOnItemChildClickListener(R.id.card_view, (view, pos) -> toggleItemSelect(view, pos));
        adapter.setOnItemChildClickListener(R.id.iv_edit, (view, pos) -> editItem(view, pos));
        contentBinding.llAllCheck.setOnClickListener(this);
        contentBinding.btnSendAgain.setOnClickListener(this);
        contentBinding.llSelectState.setOnClickListener(this);

    }

    @Override
    protected void initExtras() {
        setRightIcon(true, R.drawable.search_icon);
        contentBinding.tvSelectType.setText(selectedStateName);
        contentBinding.tvDistribute.setText(distributeLabel);
        contentBinding.messageStateRecy.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives messageList itself, so the clear, addAll and remove calls elsewhere
        // act on what it shows.
        adapter = new MessageStateAdapter(this, messageList);
        // Lets rows be swiped sideways inside the list.
        contentBinding.messageStateRecy.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        contentBinding.messageStateRecy.setAdapter(adapter);
        setRightIcon(true, R.drawable.search_icon);
        resendDialog = new SearchDeliverDialog(activityContext);
        contentBinding.smlRefresh.setOnRefreshLoadmoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener() {

            // load the next page
            @Override
            public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                pageIndex++;
                isLoadMore = true;
                loadMessages();
            }

            // reload from the first page
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                pageIndex = 1;
                isLoadMore = false;
                loadMessages();
            }
        });
        // Both counters start at zero until something is selected.
        contentBinding.tvSelectCount.setText(String.format(getString(R.string.check_all_placeholder), 0));
        contentBinding.btnSendAgain.setText(String.format(getString(R.string.resend_message_placeholder), 0));
    }

    private LoadingDialog loadingDialog;

    /**
     * Creates one dialog lazily and reuses it; hideLoading does nothing if the dialog was never
     * created or is not showing, so extra calls are harmless.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activityContext);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * 1001 is the request code editItem uses, and result 1002 marks an edited message.
     * selectedPosition is the row editItem opened; if that row was selected, the count drops by
     * one first. Under the "all" filter the item stays, is set to status 5 and deselected, and
     * takes the new phone from "againPhone" when data is present; under any other filter it is
     * removed from the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == 1002) {
            if (((MessageBean) messageList.get(selectedPosition)).isSelect == 1) {
                selectedCount--;
            }
            if (stateCode.equals("-1")) {
                MessageBean bean = (MessageBean) messageList.get(selectedPosition);
                bean.setMsgStatus(5);
                bean.setSelect(0);
                if (data != null) {
                    bean.setReceiverMobile(data.getStringExtra("againPhone"));
                }
            } else {
                messageList.remove(selectedPosition);
            }
            refreshSelectUi();
        }
    }

    /**
     * Resend opens the confirm dialog only when at least one item is selected, filling in its
     * texts and listener each time; the status row hides the keyboard before showing the picker.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_all_check) {
            toggleSelectAll();
        } else if (id == R.id.btn_send_again) {
            if (resendDialog != null && selectedCount > 0) {
                resendDialog.show();
                resendDialog.setFieldText(getString(R.string.message_resend_alert)).setContentText(String.format(getString(R.string.you_have_some_packages_to_resend), selectedCount)).setCancelText(getString(R.string.alert_cancel)).setSearchAgainText(getString(R.string.confirm_resend));
                resendDialog.setListener(v -> onResendDialogClick(v));
            }
        } else if (id == R.id.ll_select_state) {
            if (optionsPicker != null) {
                KeyboardUtils.hideKeyboard(this);
                optionsPicker.show();

            }
        }
    }


    /**
     * Set when the search screen is opened, so that returning here reloads page 1 once; onResume
     * then clears it.
     */
    boolean needRefresh = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            pageIndex = 1;
            isLoadMore = false;
            loadMessages();
        }
    }

    @Override
    protected void onRightIconClick() {
        super.onRightIconClick();
        needRefresh = true;
        Intent intent = new Intent(activityContext, MessageSearchActivity3.class);
        startActivity(intent);
    }

    /**
     * On an empty list it shows a toast and changes nothing. Selecting flags only the eligible
     * items, so the count can be below the list size while the icon shows checked: 5 items with 2
     * of them at status 2 give selectedCount 3. Clearing unflags every item. The icon and counters
     * are redrawn here directly rather than through refreshSelectUi.
     */
    private void toggleSelectAll() {
        if (messageList.size() == 0) {
            ToastUtils.displayToast(activityContext, getString(R.string.no_have_check_item));
            return;
        }
        if (!isAllSelected) {
            selectedCount = 0;
            // only items with a receiver mobile and status 1, 3 or 4 get selected
            for (int i = 0; i < messageList.size(); i++) {
                MessageBean bean = (MessageBean) messageList.get(i);
                if (InputValidator.isNotBlank(bean.getReceiverMobile()) && (bean.getMsgStatus() == 1 || bean.getMsgStatus() == 3 || bean.getMsgStatus() == 4)) {
                    bean.setSelect(1);
                    selectedCount++;
                }
            }
            isAllSelected = true;
            contentBinding.ivSelectState.setImageResource(R.drawable.checked);

        } else {
            for (int i = 0; i < messageList.size(); i++) {
                MessageBean bean = (MessageBean) messageList.get(i);
                bean.setSelect(0);
            }
            contentBinding.ivSelectState.setImageResource(R.drawable.oval_5);
            isAllSelected = false;
            selectedCount = 0;
        }
        adapter.notifyDataSetChanged();
        contentBinding.tvSelectCount.setText(String.format(getString(R.string.check_all_placeholder), selectedCount));
        contentBinding.btnSendAgain.setText(String.format(getString(R.string.resend_message_placeholder), selectedCount));

    }

    /**
     * Items chosen for the current resend; resendSelected rebuilds it on each call, and the
     * success callback reads it again to find the matching list items.
     */
    List selectedList = new ArrayList();

    /**
     * Shows the loading dialog before scanning, so an empty selection has to hide it again before
     * returning with a toast. Otherwise it builds a request from the login headers plus a "Data"
     * entry made from the selected items, signs the whole map with the user token and posts it.
     */
    private void resendSelected() {
        selectedList.clear();
        showLoading();
        for (int i = 0; i < messageList.size(); i++) {
            MessageBean body = (MessageBean) messageList.get(i);
            if (body.isSelect == 1) {
                selectedList.add((MessageBean) messageList.get(i));
            }
        }
        if (selectedList.size() == 0) {
            ToastUtils.displayToast(activityContext, getString(R.string.uncheck_any_one));
            hideLoading();
            return;
        }
        UserInfo info = MyApplication.getInstance().getUserInfo();
        Map params = RequestParams.getLoginHeaders(activityContext);
        Map mMapUp = new HashMap();
        // The headers are copied into a separate map, so adding "Data" and signing touch mMapUp
        // only, while params itself goes to SmsSendAgainUpBean unchanged.
        for (Object key : params.keySet()) {
            mMapUp.put(key, params.get(key));
        }
        SmsSendAgainUpBean resendBean = new SmsSendAgainUpBean(params);
        mMapUp.put("Data", resendBean.getMessageData(selectedList, true));
        // Signing comes after "Data" is put in, so the map handed to the signer already holds the
        // message data.
        Map checkParams = request.ParamSigner.sign(mMapUp, info.getToken());
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService().resendSmsNew(checkParams)).subscribe(new BaseHttpSubscriber<ResponseBooleanBean>() {
            @Override
            public void onSuccess(ResponseBooleanBean data) {
                hideLoading();

                // A false result means the server refused the request: a toast is shown, the event
                // is tracked as "false" and the list and selection stay as they were.
                if (data.isExcuteResult()) {
                    ToastUtils.displayToast(activityContext, getString(R.string.requested_to_send));
                    selectedCount = 0;
                    isAllSelected = false;
                    // under the "all" filter resent items stay with status 5, otherwise they leave the list
                    for (int i = 0; i < messageList.size(); i++) {
                        for (int j = 0; j < selectedList.size(); j++) {
                            MessageBean bean = (MessageBean) messageList.get(i);
                            MessageBean bean2 = (MessageBean) selectedList.get(j);
                            // List items are matched to the sent items by express number, not by
                            // object identity.
                            if (bean.getExpressNo().equals(bean2.getExpressNo())) {
                                if (stateCode.equals("-1")) {
                                    bean.setMsgStatus(5);
                                    bean.setSelect(0);
                                } else {
                                    messageList.remove(bean);
                                }

                            }
                        }
                    }
                    refreshSelectUi();
                    Map<String, String> properties = new HashMap<>();
                    properties.put("SendOrderMsgSubResult", "true");
                    // Success is tracked as "true"; onError tracks the server message text
                    // instead.
                    EventTracker.INSTANCE.trackEvent("SendOrderMsgSub", properties);

                } else {
                    ToastUtils.displayToast(activityContext, getString(R.string.request_send_fail));
                    Map<String, String> properties = new HashMap<>();
                    properties.put("SendOrderMsgSubResult", "false");
                    EventTracker.INSTANCE.trackEvent("SendOrderMsgSub", properties);

                }
            }

            // The list and the selection are left untouched, so the user can confirm the resend
            // again.
            @Override
            public void onError(int code, String message) {
                hideLoading();
                ToastUtils.displayToast(activityContext, message);
                Map<String, String> properties = new HashMap<>();
                properties.put("SendOrderMsgSubResult", message);
                EventTracker.INSTANCE.trackEvent("SendOrderMsgSub", properties);
            }
        });

    }

    /**
     * When no user is logged in, it stops both refresh indicators and returns without a request.
     * Otherwise it sends the login headers plus status, an empty keyword and the page number as a
     * body built with the token.
     */
    private void loadMessages() {
        showLoading();
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo == null) {
            hideLoading();
            contentBinding.smlRefresh.finishLoadmore();
            contentBinding.smlRefresh.finishRefresh();
            return;
        }
        Map allParams = RequestParams.getLoginHeaders(activityContext);
        allParams.put("MsgSendStatus", stateCode);
        allParams.put("Keyword", "");
        allParams.put("Page", "" + pageIndex);

        RequestBody body = request.RequestBodyBuilder.build(allParams, userInfo.getToken());
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService().courierSmsResend(body)).subscribe(new BaseHttpSubscriber<List<MessageBean>>() {
            @Override
            public void onSuccess(List<MessageBean> messageList1) {
                // Skips all view work once the screen is finishing.
                if (isFinishing() || activityContext == null) {
                    return;
                }
                hideLoading();
                contentBinding.smlRefresh.finishLoadmore();
                contentBinding.smlRefresh.finishRefresh();
                // A refresh or a filter change replaces the list; a load-more keeps the items
                // already shown.
                if (!isLoadMore) {
                    messageList.clear();
                }

                if (messageList1 != null && messageList1.size() > 0) {
                    if (pageIndex == 1) {
                        totalCount = messageList1.get(0).getTotalCount();
                    }

                    // Newly loaded items always start unselected.
                    for (MessageBean item : messageList1) {
                        item.setSelect(0);
                    }

                    // Numbering runs over the whole list after appending: with totalCount 25, page
                    // 1 of 20 items gets 25 down to 6, and a second page of 5 items at positions
                    // 20 to 24 gets 5 down to 1.
                    messageList.addAll(messageList1);
                    // number the items downwards from the total count
                    for (int i = 0; i < messageList.size(); i++) {
                        ((MessageBean) messageList.get(i)).setTotalCount(totalCount - i);
                    }
                } else if (pageIndex > 1) {
                    // An empty later page undoes the increment from onLoadmore: page 3 empty sets
                    // pageIndex back to 2, so the next pull asks for page 3 again.
                    pageIndex -= 1;
                }

                // Only a full reload resets the count; a load-more keeps the existing selections
                // because the old items are still in the list.
                if (!isLoadMore) {
                    selectedCount = 0;
                }

                // Recomputes isAllSelected against the new list size before redrawing.
                updateAllSelectedState();
                adapter.notifyDataSetChanged();
                isLoadMore = false;
            }

            @Override
            public void onError(int code, String message) {
                if (isFinishing() || activityContext == null) {
                    return;
                }
                hideLoading();
                contentBinding.smlRefresh.finishLoadmore();
                contentBinding.smlRefresh.finishRefresh();
                // A failed full reload empties the list and the count; a failed load-more keeps
                // the list and steps the page back.
                if (!isLoadMore) {
                    messageList.clear();
                    selectedCount = 0;
                } else if (pageIndex > 1) {
                    pageIndex -= 1;
                }

                updateAllSelectedState();
                isLoadMore = false;
                // The toast shows the error code and message joined by a dash.
                ToastUtils.displayToast(activityContext, code + "-" + message);
            }
        });

    }

    /**
     * Counts as all selected only when the count equals the list size and is not zero, so an empty
     * list (0 of 0) never shows the checked icon.
     */
    private void updateAllSelectedState() {
        if (selectedCount == messageList.size() && selectedCount != 0) {
            isAllSelected = true;
        } else {
            isAllSelected = false;
        }
        refreshSelectUi();
    }


    /**
     * Row index of the message last opened by editItem; onActivityResult reads it.
     */
    int selectedPosition;


    /**
     * A blank receiver mobile is refused with the same toast as a blocked status. After the flag
     * flips, the count is rebuilt by scanning the whole list rather than adding or subtracting
     * one, so it always matches the flags.
     */
    private void toggleItemSelect(View view, int position) {
        MessageBean bean = (MessageBean) messageList.get(position);
        if (InputValidator.isBlank(bean.getReceiverMobile())) {
            ToastUtils.displayToast(activityContext, getString(R.string.the_order_status_cannot_be_resend));
            return;
        }
        int msgStatus = bean.getMsgStatus();
        // items with status 2, 5, 6 or 7 cannot be selected for resending
        if (msgStatus == 2 || msgStatus == 5 || msgStatus == 6 || msgStatus == 7) {
            ToastUtils.displayToast(activityContext, getString(R.string.the_order_status_cannot_be_resend));
            return;
        }
        if (bean.isSelect == 0) {
            bean.setSelect(1);
        } else {
            bean.setSelect(0);
        }
        selectedCount = 0;
        for (int i = 0; i < messageList.size(); i++) {
            MessageBean bean2 = (MessageBean) messageList.get(i);
            if (bean2.isSelect == 1) {
                selectedCount++;
            }
        }
        isAllSelected = selectedCount == messageList.size();
        refreshSelectUi();
    }

    /**
     * Passes the message's company, express number, pickup code, phone, station and send order id,
     * plus a fixed distribute way of 202, and starts the editor with request code 1001 so that
     * onActivityResult can recognise the result.
     */
    private void editItem(View view, int position) {
        MessageBean bean2 = (MessageBean) messageList.get(position);
        int msgStatus = bean2.getMsgStatus();
        // items with status 2, 5, 6 or 7 cannot be edited
        if (msgStatus == 2 || msgStatus == 5 || msgStatus == 6 || msgStatus == 7) {
            ToastUtils.displayToast(activityContext, getString(R.string.the_order_status_cannot_be_reedited));
            return;
        }
        MessageBean bean = (MessageBean) messageList.get(position);
        Intent intent = new Intent(activityContext, EditMessageActivity.class);
        intent.putExtra("company", bean.getExpressCompanyId());
        intent.putExtra("smsNumber", bean.getExpressNo());
        intent.putExtra("quhuoCode", bean.getPickupCode());
        intent.putExtra("phoneNumber", bean.getReceiverMobile());
        intent.putExtra("distributeWay", 202);
        intent.putExtra("stationId", bean.getStationId());
        intent.putExtra("sendOrderId", bean.getSendOrderId());
        selectedPosition = position;
        startActivityForResult(intent, 1001);
    }


    /**
     * Cancel closes the dialog; confirm starts resendSelected, and this handler does not close the
     * dialog itself.
     */
    private void onResendDialogClick(View view) {
        int vId = view.getId();
        if (vId == R.id.btn_cancel_search) {
            resendDialog.dismiss();
        } else if (vId == R.id.btn_search_again) {
            resendSelected();
        }
    }

    /**
     * Maps the picked label to its status code by text. For codes 2, 5, 6 and 7, the statuses
     * toggleItemSelect refuses, the select-all row is disabled and given the toolbar color; the
     * other codes enable it with a white background. Each choice then reloads from page 1,
     * replacing the list.
     */
    private void onStateSelected(int options1, int options2, int arg, View v) {
        selectedStateName = (String) stateNames.get(options1);
        contentBinding.tvSelectType.setText((CharSequence) stateNames.get(options1));
        if (selectedStateName.equals(getString(R.string.all))) {
            contentBinding.llAllCheck.setEnabled(true);
            stateCode = "-1";
            contentBinding.llAllCheck.setBackgroundColor(ContextCompat.getColor(activityContext, R.color.primarywhite));
        } else if (selectedStateName.equals(getString(R.string.sending))) {
            contentBinding.llAllCheck.setEnabled(false);
            stateCode = "2";
            contentBinding.llAllCheck.setBackgroundColor(ContextCompat.getColor(activityContext, R.color.tool_bar_color));

        } else if (selectedStateName.equals(getString(R.string.success))) {
            contentBinding.llAllCheck.setEnabled(true);
            stateCode = "3";
            contentBinding.llAllCheck.setBackgroundColor(ContextCompat.getColor(activityContext, R.color.primarywhite));
        } else if (selectedStateName.equals(getString(R.string.fail))) {
            contentBinding.llAllCheck.setEnabled(true);
            stateCode = "4";
            contentBinding.llAllCheck.setBackgroundColor(ContextCompat.getColor(activityContext, R.color.primarywhite));
        } else if (selectedStateName.equals(getString(R.string.resending))) {
            contentBinding.llAllCheck.setEnabled(false);
            stateCode = "5";
            contentBinding.llAllCheck.setBackgroundColor(ContextCompat.getColor(activityContext, R.color.tool_bar_color));
        } else if (selectedStateName.equals(getString(R.string.resend_success))) {
            contentBinding.llAllCheck.setEnabled(false);
            stateCode = "6";
            contentBinding.llAllCheck.setBackgroundColor(ContextCompat.getColor(activityContext, R.color.tool_bar_color));
        } else if (selectedStateName.equals(getString(R.string.resend_fail))) {
            contentBinding.llAllCheck.setEnabled(false);
            stateCode = "7";
            contentBinding.llAllCheck.setBackgroundColor(ContextCompat.getColor(activityContext, R.color.tool_bar_color));
        }
        pageIndex = 1;
        isLoadMore = false;
        loadMessages();
    }


    /**
     * Only redraws the icon, the list and both counters from the current fields; it does not
     * recompute them, so callers set selectedCount and isAllSelected before calling it.
     */
    private void refreshSelectUi() {
        if (!isAllSelected) {
            contentBinding.ivSelectState.setImageResource(R.drawable.oval_5);
        } else {
            contentBinding.ivSelectState.setImageResource(R.drawable.checked);
        }
        adapter.notifyDataSetChanged();
        contentBinding.tvSelectCount.setText(String.format(getString(R.string.check_all_placeholder), selectedCount));
        contentBinding.btnSendAgain.setText(String.format(getString(R.string.resend_message_placeholder), selectedCount));
    }

    /**
     * Builds the picker once, with stateNames as its only column; the back key cancels it, and a
     * choice passes the picked index to onStateSelected as options1.
     */
    private void showStatePicker() {
        optionsPicker = new com.bigkoo.pickerview.OptionsPickerView.Builder(activityContext,
                (options1, options2, arg, v) -> onStateSelected(options1, options2, arg, v))
                .setTitleText(getString(R.string.message_state))
                .build();
        optionsPicker.setPicker(stateNames);
        optionsPicker.setKeyBackCancelable(true);
    }
}
