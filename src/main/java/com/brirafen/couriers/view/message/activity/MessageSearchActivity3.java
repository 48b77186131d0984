/*
 * Searches courier messages by a typed or scanned keyword, lists the paged results, and lets the
 * user pick messages to send again. A search resets pageIndex to 1 and calls
 * MessagePresenter.searchMessages; the results come back through setSelected, which fills the
 * shared messages list shown by stateAdapter. Taps on a row's card or the select-all row change
 * each message's isSelect flag, and refreshSelectionViews redraws the counters. The send-again
 * button copies the selected rows into selectedMessages and confirms them in resendDialog before
 * the presenter is called; clearAll then marks the sent rows with status 5. Search history is
 * loaded from preferences in initListeners and written back as JSON in onPause.
 */
package com.brirafen.couriers.view.message.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.callback.RecordView;
import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityMessageSearchBinding;
import com.brirafen.courier.db.bean.MessageBean;
import com.brirafen.couriers.adapter.MessageStateAdapter;
import com.brirafen.couriers.adapter.SenderSearchOrderAdapter;
import com.brirafen.couriers.control.presenter.MessagePresenter;
import com.brirafen.couriers.utils.GsonUtils;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.PrefsUtils;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.utils.expand.ExpandUtilKt;
import com.brirafen.couriers.view.base.BaseScanOnlyBarActivity;
import com.brirafen.couriers.widget.SwipeItemLayout;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.couriers.widget.dialog.ScanDialog;
import com.brirafen.couriers.widget.dialog.SearchDeliverDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class MessageSearchActivity3 extends BaseScanOnlyBarActivity<ActivityMessageSearchBinding,RecordView, MessagePresenter> implements View.OnClickListener, RecordView {

    /**
     * Backing list for stateAdapter, which receives this same instance in initExtras, so every
     * change here needs a notifyDataSetChanged call to appear on screen.
     */
    private final List messages = new ArrayList<>();
    /**
     * Rebuilt on each send-again tap from rows whose isSelect is 1, passed to
     * subscribeOrderMessage and also returned by getSelected; clearAll matches against it by
     * express number.
     */
    List selectedMessages = new ArrayList<>();
    private final List searchHistory = new ArrayList<>();
    /**
     * Row opened by editMessage, read back in onActivityResult to update that same message.
     */
    int editPosition;
    private String searchKeyword = "";
    /**
     * One-based page number: set to 1 for each new search or refresh and incremented before each
     * load-more request.
     */
    int pageIndex = 1;
    /**
     * Tells setSelected to append the incoming page instead of replacing the list; setSelected
     * resets it to false once it has run.
     */
    private boolean loadingMore = false;
    private Boolean allChecked = false; // 全选状态
    private int checkedCount = 0; // 已选数量
    private int totalCount = 0; // 列表数量
    private ScanDialog noticeDialog = null;
    private SearchDeliverDialog resendDialog; // 再次发送对话框
    SenderSearchOrderAdapter searchHistoryAdapter;
    private MessageStateAdapter stateAdapter;
    private LoadingDialog loadingDialog;

    public MessageSearchActivity3() throws Exception {
    }

    /**
     * Selection is all or nothing: the first tap selects every row that has a receiver mobile and
     * status 1, 3 or 4, and a second tap clears them all. The checked icon and allChecked are set
     * only if every row qualified. For example, with 5 rows of which 3 qualify, checkedCount
     * becomes 3 and allChecked stays false, so the next tap selects the same 3 again rather than
     * clearing them.
     */
    private void toggleSelectAll() {
        if (messages.size() == 0) {
            ToastUtils.displayToast(activityContext, getString(R.string.no_have_check_item));
            return;
        }

        if (!allChecked) {
            // The count is rebuilt from zero, and rows selected before the tap are not cleared
            // first.
            checkedCount = 0;
            for (int i = 0; i < messages.size(); i++) {
                MessageBean msg = (MessageBean) messages.get(i);
                if (InputValidator.isNotBlank(msg.getReceiverMobile())
                        && (msg.getMsgStatus() == 1 || msg.getMsgStatus() == 3 || msg.getMsgStatus() == 4)) {
                    msg.setSelect(1);
                    checkedCount++;
                }
            }
            if (checkedCount == messages.size()) {
                allChecked = true;
                contentBinding.ivSelectState.setImageResource(R.drawable.checked);
            }
        } else {
            for (int i = 0; i < messages.size(); i++) {
                ((MessageBean) messages.get(i)).setSelect(0);
            }
            contentBinding.ivSelectState.setImageResource(R.drawable.oval_5);
            allChecked = false;
            checkedCount = 0;
        }

        stateAdapter.notifyDataSetChanged();
        contentBinding.tvSelectCount.setText(
            String.format(getString(R.string.check_all_placeholder), checkedCount));
        contentBinding.btnSendAgain.setText(
            String.format(getString(R.string.resend_message_placeholder), checkedCount));
    }

    /**
     * Toggles one row and recounts the whole list rather than adjusting checkedCount by one. This
     * keeps the count right even if a row's state changed elsewhere, for instance after an edit in
     * onActivityResult.
     */
    private void toggleItemSelect(View view, int position) {
        MessageBean message = (MessageBean) messages.get(position);
        if (InputValidator.isBlank(message.getReceiverMobile())) {
            ToastUtils.displayToast(activityContext, activityContext.getString(R.string.the_order_status_cannot_be_resend));
            return;
        }

        int status = message.getMsgStatus();
        // Statuses 2, 5, 6 and 7 block resending; status 5 is also what clearAll and
        // onActivityResult assign, so a message just sent or edited cannot be selected again.
        if (status == 2 || status == 5 || status == 6 || status == 7) {
            ToastUtils.displayToast(activityContext, activityContext.getString(R.string.the_order_status_cannot_be_resend));
            return;
        }

        if (message.isSelect == 0) {
            message.setSelect(1);
        } else {
            message.setSelect(0);
        }

        checkedCount = 0;
        for (int i = 0; i < messages.size(); i++) {
            if (((MessageBean) messages.get(i)).isSelect == 1) {
                checkedCount++;
            }
        }
        // allChecked is true only when every row is selected, so a single ineligible row keeps it
        // false.
        allChecked = checkedCount == messages.size();
        refreshSelectionViews();
    }

    /**
     * Opens EditMessageActivity with the row's fields under request code 1001; onActivityResult
     * handles the reply through editPosition.
     */
    private void editMessage(View view, int position) {
        int status = ((MessageBean) messages.get(position)).getMsgStatus();
        if (status == 2 || status == 5 || status == 6 || status == 7) {
            ToastUtils.displayToast(activityContext, activityContext.getString(R.string.the_order_status_cannot_be_reedited));
            return;
        }

        MessageBean msg = (MessageBean) messages.get(position);
        Intent intent = new Intent(activityContext, EditMessageActivity.class);
        intent.putExtra("company", msg.getExpressCompanyId());
        intent.putExtra("smsNumber", msg.getExpressNo());
        intent.putExtra("quhuoCode", msg.getPickupCode());
        intent.putExtra("phoneNumber", msg.getReceiverMobile());
        // distributeWay is always 202 here, whatever the message holds.
        intent.putExtra("distributeWay", 202);
        intent.putExtra("stationId", msg.getStationId());
        intent.putExtra("sendOrderId", msg.getSendOrderId());
        editPosition = position;
        startActivityForResult(intent, 1001);
    }

    /**
     * Routes the keyboard's search key through the search button's click handler, so the length
     * checks in onClick run once. A blank field still returns true, which consumes the action
     * without running a search.
     */
    private boolean onEditorSearchAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard();
            if ((InputValidator.isBlank(contentBinding.orderSearchEt.getText().toString()))) {
                return true;
            }

            contentBinding.orderSearchSearch.performClick();
            return true;
        }
        return false;
    }

    /**
     * Same eligibility rule and recount as toggleItemSelect, with the checks in the opposite
     * order; both handlers are registered for R.id.card_view.
     */
    private void toggleItemSelectOnCard(View view, int position) {
        MessageBean message = (MessageBean) messages.get(position);
        if (InputValidator.isBlank(message.getReceiverMobile())) {
            ToastUtils.displayToast(activityContext, activityContext.getString(R.string.the_order_status_cannot_be_resend));
            return;
        }

        int status = message.getMsgStatus();
        if (status != 2 && status != 5 && status != 6 && status != 7) {
            if (message.isSelect == 0) {
                message.setSelect(1);
            } else {
                message.setSelect(0);
            }

            checkedCount = 0;
            for (int i = 0; i < messages.size(); i++) {
                if (((MessageBean) messages.get(i)).isSelect == 1) {
                    checkedCount++;
                }
            }
            allChecked = checkedCount == messages.size();
            refreshSelectionViews();
        } else {
            ToastUtils.displayToast(activityContext, activityContext.getString(R.string.the_order_status_cannot_be_resend));
        }
    }

    /**
     * Confirm sends the selectedMessages list built in onClick; the dialog is dismissed only on
     * cancel.
     */
    private void onResendDialogClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel_search) {
            resendDialog.dismiss();
        } else if (id == R.id.btn_search_again) {
            getPresenter().subscribeOrderMessage(selectedMessages);
        }
    }

    /**
     * Single place that syncs the select-all icon, adapter and both count labels with allChecked
     * and checkedCount; callers must update those fields first.
     */
    private void refreshSelectionViews() {
        if (!allChecked) {
            contentBinding.ivSelectState.setImageResource(R.drawable.oval_5);
        } else {
            contentBinding.ivSelectState.setImageResource(R.drawable.checked);
        }

        stateAdapter.notifyDataSetChanged();
        contentBinding.tvSelectCount.setText(
            String.format(getString(R.string.check_all_placeholder), checkedCount));
        contentBinding.btnSendAgain.setText(
            String.format(getString(R.string.resend_message_placeholder), checkedCount));
    }

    /**
     * Runs as a RecordView callback. It resets selection totals and marks each listed message
     * whose express number matches a selected one as status 5 and unselected. The loop compares
     * every pair of rows, so its cost is messages × selected.
     */
    @Override
    public void clearAll() {
        checkedCount = 0;
        allChecked = false;
        ToastUtils.displayToast(activityContext, getString(R.string.requested_to_send));
        for (int i = 0; i < messages.size(); i++) {
            for (int j = 0; j < selectedMessages.size(); j++) {
                MessageBean message = (MessageBean) messages.get(i);
                // getExpressNo is dereferenced on the listed message, so a null express number
                // there would throw.
                if (message.getExpressNo().equals(((MessageBean) selectedMessages.get(j)).getExpressNo())) {
                    message.setMsgStatus(5);
                    message.setSelect(0);
                }
            }
        }

        refreshSelectionViews();
    }

    @Override
    public List getSelected() {
        return selectedMessages;
    }

    @Override
    public int getScanMode() {
        return 2;
    }

    /**
     * Receives one page of results. A new search or refresh, where loadingMore is false, replaces
     * the list; a load-more appends to it.
     */
    @Override
    public void setSelected(List data) {
        if (!loadingMore) {
            messages.clear();
            checkedCount = 0;
        }

        contentBinding.rlRefresh.finishRefresh();
        contentBinding.rlRefresh.finishLoadmore();
        if (data != null && data.size() > 0) {
            if (pageIndex == 1) {
                // The total comes only from the first item of page 1 and is reused for later
                // pages.
                totalCount = ((MessageBean) data.get(0)).getTotalCount();
            }

            contentBinding.orderSearchFoot.setVisibility(View.GONE);
            messages.addAll(data);

            // Renumbers every row, across all loaded pages, as a countdown from the total. With
            // totalCount 25 the rows get 25, 24, 23 and so on, and a second page of ten continues
            // from 15.
            for (int i = 0; i < messages.size(); i++) {
                ((MessageBean) messages.get(i)).setTotalCount(totalCount - i);
            }

            stateAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.displayToast(activityContext, getString(R.string.no_data));
            contentBinding.orderSearchFoot.setVisibility(View.GONE);
            // An empty load-more keeps the rows already shown; an empty first page leaves the list
            // empty.
            if (!loadingMore) {
                messages.clear();
            }
            stateAdapter.notifyDataSetChanged();
        }

        loadingMore = false;
    }

    /**
     * The loading dialog is created on first use and reused afterwards; stop only dismisses it
     * when it is showing.
     */
    @Override
    public void start() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activityContext);
        }
        loadingDialog.show();
    }

    @Override
    public void stop() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.resend_message);
    }

    /**
     * Entry point for scanned codes. It closes the scan prompt, fills the field and searches at
     * once. Unlike a typed search it checks only the 30-character limit and appends new keywords
     * to the end of the history rather than the front.
     */
    @Override
    public void setSearchText(String orderNo) {
        if (noticeDialog != null && noticeDialog.isShowing()) {
            noticeDialog.dismiss();
        }

        contentBinding.orderSearchEt.setText(orderNo);
        contentBinding.orderSearchEt.setSelection(orderNo.length());
        if (orderNo.length() > 30) {
            showMessage(0, getString(R.string.the_search_content_invalid));
            return;
        }

        searchKeyword = orderNo;
        pageIndex = 1;
        // indexOf keeps duplicate keywords out of the history.
        if (searchHistory.indexOf(searchKeyword) == -1) {
            searchHistory.add(searchKeyword);
        }

        getPresenter().searchMessages(orderNo, pageIndex);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Restores the history saved by onPause; blank entries are dropped, and an empty or
        // unparsable string leaves the list unchanged.
        String historyMsg = PrefsUtils.getString(activityContext, "sender_message_history_search", "");
        if (!TextUtils.isEmpty(historyMsg)) {
            List historyList = GsonUtils.fromJsonList(historyMsg, String.class);
            if (historyList != null) {
                for (int i = 0; i < historyList.size(); i++) {
                    if (InputValidator.isNotBlank((String) historyList.get(i))) {
                        searchHistory.add((String) historyList.get(i));
                    }
                }
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        stateAdapter.setOnItemChildClickListener(R.id.card_view, (view, pos) -> toggleItemSelect(view, pos));

        // Tapping a history entry reruns it through setSearchText; the arrow removes it from the
        // in-memory list, which is saved in onPause.
        searchHistoryAdapter.setListener(new SenderSearchOrderAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(int position) {
                setSearchText((String) searchHistory.get(position));
            }

            @Override
            public void onArrowClick(int position) {
                searchHistory.remove(position);
                searchHistoryAdapter.notifyDataSetChanged();
            }
        });

        stateAdapter.setOnItemChildClickListener(R.id.iv_edit, (view, pos) -> editMessage(view, pos));

        contentBinding.orderSearchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        contentBinding.orderSearchEt.setInputType(InputType.TYPE_CLASS_TEXT);
        // Strips every character that is not an ASCII letter, digit or hyphen, so "AB 12#" becomes
        // "AB12". Calling setText here fires the watcher again, but the second pass finds nothing
        // to change, which ends the loop.
        contentBinding.orderSearchEt.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = contentBinding.orderSearchEt.getText().toString();
                Pattern pattern = Pattern.compile("[^a-zA-Z0-9-]");
                Matcher m = pattern.matcher(text);
                String processed = m.replaceAll("").trim();
                if (!text.equals(processed)) {
                    contentBinding.orderSearchEt.setText(processed);
                    // Moves the cursor to the end, since setText would otherwise reset it.
                    contentBinding.orderSearchEt.setSelection(processed.length());
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        contentBinding.orderSearchEt.setOnEditorActionListener((textView, actionId, keyEvent) ->
            onEditorSearchAction(textView, actionId, keyEvent));
        contentBinding.orderSearchSearch.setOnClickListener(this);
        contentBinding.llAllCheck.setOnClickListener(this);
        contentBinding.orderSearchCancel.setOnClickListener(this);
        contentBinding.btnSendAgain.setOnClickListener(this);
        contentBinding.orderSearchClear.setOnClickListener(this);
    }

    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter(activityContext);
    }

    @Override
    protected void initExtras() {
        // Builds both adapters on the shared lists, so these must exist before initData attaches
        // listeners to them.
        contentBinding.orderSearchHis.setLayoutManager(new LinearLayoutManager(activityContext));
        searchHistoryAdapter = new SenderSearchOrderAdapter(activityContext, searchHistory);
        contentBinding.orderSearchHis.setAdapter(searchHistoryAdapter);
        resendDialog = new SearchDeliverDialog(activityContext);
        stateAdapter = new MessageStateAdapter(activityContext, messages);
        // The swipe touch listener lets rows open their swipe actions, such as the iv_edit button
        // wired in initData.
        contentBinding.orderSearchRecy.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        contentBinding.orderSearchRecy.setLayoutManager(new LinearLayoutManager(this));
        contentBinding.orderSearchRecy.setAdapter(stateAdapter);

        contentBinding.rlRefresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page number advances and a request is sent only once a non-blank keyword
                // has been searched.
                if (InputValidator.isNotBlank(searchKeyword)) {
                    pageIndex++;
                    loadingMore = true;
                    MessagePresenter presenter = getPresenter();
                    String keyword = searchKeyword;
                    int page = pageIndex;
                    presenter.searchMessages(keyword, page);
                } else {
                    // With no keyword there is nothing to page, so the spinner is stopped at once.
                    contentBinding.rlRefresh.finishLoadmore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads page 1 of the current keyword, and setSelected then replaces the
                // list.
                pageIndex = 1;
                loadingMore = false;
                if (InputValidator.isNotBlank(searchKeyword)) {
                    MessagePresenter presenter = getPresenter();
                    String keyword = searchKeyword;
                    int page = pageIndex;
                    presenter.searchMessages(keyword, page);
                }
            }
        });
        stateAdapter.setOnItemChildClickListener(R.id.card_view, (view, pos) -> toggleItemSelectOnCard(view, pos));
    }

    @Override
    protected ActivityMessageSearchBinding createContentBinding() {
        return ActivityMessageSearchBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1002 means the edit was sent. The edited row becomes status 5 and
        // unselected, the selection totals are recounted, and the receiver mobile is replaced with
        // the "againPhone" extra when data is present.
        if (requestCode == 1001 && resultCode == 1002) {
            MessageBean message = (MessageBean) messages.get(editPosition);
            message.setMsgStatus(5);
            message.setSelect(0);
            checkedCount = 0;
            for (int i = 0; i < messages.size(); i++) {
                if (((MessageBean) messages.get(i)).isSelect == 1) {
                    checkedCount++;
                }
            }
            allChecked = checkedCount == messages.size();
            if (data != null) {
                String receiverMobile = data.getStringExtra("againPhone");
                message.setReceiverMobile(receiverMobile);
            }

            refreshSelectionViews();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the clicks of the five views wired in initData.
        switch (v.getId()) {
            case R.id.btn_send_again:
                selectedMessages.clear();
                for (int i = 0; i < messages.size(); i++) {
                    if (((MessageBean) messages.get(i)).isSelect == 1) {
                        selectedMessages.add((MessageBean) messages.get(i));
                    }
                }

                if (selectedMessages.size() == 0) {
                    ToastUtils.displayToast(activityContext, getString(R.string.uncheck_any_one));
                    return;
                } else {
                    hideKeyboard();
                    if (resendDialog != null) {
                        resendDialog.show();
                        // The dialog text uses checkedCount, which matches selectedMessages.size()
                        // as long as the count was kept in step with the isSelect flags.
                        resendDialog.setFieldText(getString(R.string.message_resend_alert))
                            .setContentText(String.format(getString(R.string.you_have_some_packages_to_resend), checkedCount))
                            .setCancelText(getString(R.string.alert_cancel))
                            .setSearchAgainText(getString(R.string.confirm_resend));
                        // The listener is set again on every show; it reads the selectedMessages
                        // list that was filled just above.
                        resendDialog.setListener(this::onResendDialogClick);
                    }
                    break;
                }
            case R.id.ll_all_check:
                toggleSelectAll();
                break;
            case R.id.order_search_cancel:
                // PDA devices scan through ScanDialog, whose result is expected back through
                // setSearchText, while other devices use the camera; the dialog is created once
                // and reused.
                if (ExpandUtilKt.isPdaModel()) {
                    if (noticeDialog == null) {
                        noticeDialog = new ScanDialog(this);
                        noticeDialog.setCancelable(true);
                    }
                    noticeDialog.show();
                } else {
                    requestCameraAndScan();
                }
                break;
            case R.id.order_search_clear:
                // Clears only the list in memory; onPause then saves the empty list.
                searchHistory.clear();
                searchHistoryAdapter.notifyDataSetChanged();
                break;
            case R.id.order_search_search:
                if (InputValidator.isBlank(contentBinding.orderSearchEt.getText().toString().trim())) {
                    showMessage(0, getString(R.string.no_search_content));
                    return;
                }

                String searchText = contentBinding.orderSearchEt.getText().toString().trim();
                // Accepts exactly 4 characters or at least 10, and at most 30 by the next check.
                // For example, "1234" and "SF12345678" pass, but "12345" is rejected.
                if (searchText.length() != 4 && searchText.length() < 10) {
                    showMessage(0, String.format(getString(R.string.input_express_no_limit), 10));
                    return;
                }

                if (searchText.length() > 30) {
                    showMessage(0, getString(R.string.the_search_number_should_not_exceed_30_digits));
                    return;
                }

                searchKeyword = searchText;
                pageIndex = 1;
                hideKeyboard();
                if (searchHistory.indexOf(searchKeyword) == -1) {
                    // Typed keywords go to the top of the history, and duplicates are skipped.
                    searchHistory.add(0, searchKeyword);
                }

                getPresenter().searchMessages(searchText, pageIndex);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the history on every pause so that initListeners can restore it the next time the
        // screen opens.
        String historyJson = new Gson().toJson(searchHistory);
        PrefsUtils.putString(activityContext, "sender_message_history_search", historyJson);
    }

    /**
     * Request headers for the presenter: a new map filled with the login headers, so changes to it
     * do not reach the map from RequestParams.
     */
    @Override
    public Map getMap() {
        Map headers = new HashMap<>();
        headers.putAll(RequestParams.getLoginHeaders(activityContext));
        return headers;
    }
}
