/*
 * Searches orders by tracking number, phone number or pickup code across two pager tabs, delivery
 * and collect, each an OrderSearchListFragment. Every search ends in performSearch, which trims,
 * uppercases and checks the keyword, hands it to the fragment on the current page and prepends it
 * to a history list; setSearchText reaches it by clicking the search button. Input comes from
 * typing, a history entry, a scan started by openScanner and returned in onActivityResult, or
 * intent extras read in initExtras. History is loaded from preferences as JSON in
 * loadSearchHistory and written back on each onPause.
 */
package com.brirafen.couriers.view.search.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityOrderSearchBinding;
import com.brirafen.couriers.adapter.SenderSearchOrderAdapter;
import com.brirafen.couriers.utils.GsonUtils;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.LogUtils3;
import com.brirafen.couriers.utils.PrefsUtils;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.base.BaseScanOnlyBarActivity;
import com.brirafen.couriers.view.search.fragment.OrderSearchListFragment;
import com.brirafen.couriers.weight.dialog.RxPermissionsWithDialog;
import com.brirafen.couriers.widget.MaskTransformationMethod;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mvp.BasePresenter;
import mvp.BaseView;

/**
 * 搜索单号
 */
public class OrderSearchActivity
        extends BaseScanOnlyBarActivity<ActivityOrderSearchBinding, BaseView, BasePresenter<?, ?>>
        implements View.OnClickListener {

    /**
     * Shows searchHistory, so each change to that list is followed by notifyDataSetChanged.
     */
    SenderSearchOrderAdapter adapter;
    /**
     * Holds the delivery fragment at index 0 and the collect fragment at index 1, matching pager
     * positions, so performSearch can index it with currentPageIndex.
     */
    private ArrayList fragments = new ArrayList();
    /**
     * Newest first; performSearch inserts at index 0.
     */
    private List searchHistory = new ArrayList();
    private OrderSearchListFragment deliveryFragment, collectFragment;
    /**
     * Pager position of the visible tab, kept current by onPageSelected.
     */
    private int currentPageIndex = 0;

    public OrderSearchActivity() throws Exception {
    }

    /**
     * Rejects an empty or blank keyword and one longer than 30 characters, each with its own
     * toast; a 31-digit number, for example, is refused.
     */
    private boolean isKeywordValid() {
        if (searchKeyword.equals("") || InputValidator.isBlank(searchKeyword)) {
            ToastUtils.displayToast(activityContext,
                    getString(R.string.please_input_express_no_or_phone_number_pickup_code));
            return false;
        }
        if (searchKeyword.length() > 30) {
            ToastUtils.displayToast(activityContext,
                    getString(R.string.the_search_number_should_not_exceed_30_digits));
            return false;
        }
        return true;
    }

    /**
     * Handles the keyboard's search action or an Enter key event; blank text is consumed without
     * searching.
     */
    private boolean onSearchEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            String keyword = contentBinding.orderSearchEt.getText().toString();
            if (InputValidator.isBlank(keyword)) {
                return true;
            }
            performSearch(keyword);
            return true;
        }
        return false;
    }

    /**
     * While the field has focus the history footer replaces the result list, and losing focus
     * swaps them back.
     */
    private void onSearchFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            contentBinding.orderSearchFoot.setVisibility(View.VISIBLE);
            contentBinding.rlSearchList.setVisibility(View.GONE);
        } else {
            contentBinding.orderSearchFoot.setVisibility(View.GONE);
            contentBinding.rlSearchList.setVisibility(View.VISIBLE);
        }
    }

    private void delayedSearch(String searchText) {
        setSearchText(searchText);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Making the field unfocusable first drops its focus, which through onSearchFocusChanged hides
     * history and shows results. The keyword is trimmed and uppercased before validation, so "
     * sf-12 " becomes "SF-12". The search is skipped silently, with no history entry, unless both
     * fragments exist and the current one has a view. The second argument is 0 on the delivery tab
     * and 1 otherwise. A keyword already in history keeps its old position instead of moving to
     * the top.
     */
    private void performSearch(String keyword) {
        contentBinding.orderSearchEt.setFocusable(false);
        searchKeyword = keyword.trim().toUpperCase();
        if (!isKeywordValid()) return;
        List list = fragments;
        if (list.size() < 2 || list.get(currentPageIndex) == null || !(list.get(currentPageIndex) instanceof OrderSearchListFragment)
                || ((OrderSearchListFragment) list.get(currentPageIndex)).getView() == null) {
            return;
        }
        ((OrderSearchListFragment) list.get(currentPageIndex))
                .startSearch(searchKeyword, currentPageIndex == 0 ? 0 : 1);
        if (searchHistory.indexOf(searchKeyword) == -1) {
            searchHistory.add(0, searchKeyword);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Last normalized keyword; isKeywordValid and searchIfValid check it rather than the field
     * text.
     */
    private String searchKeyword = "";

    /**
     * Runs on a tab change: if the previous keyword is usable, the field's text is searched again
     * on the newly selected tab. A blank keyword does nothing, an over-long one toasts.
     */
    private void searchIfValid(int pageIndex) {
        if (searchKeyword.equals("") || InputValidator.isBlank(searchKeyword)) {
            return;
        }
        if (searchKeyword.length() > 30) {
            ToastUtils.displayToast(activityContext,
                    getString(R.string.the_search_number_should_not_exceed_30_digits));
            return;
        }
        switch (pageIndex) {
            case 0:
                performSearch(contentBinding.orderSearchEt.getText().toString());
                break;
            case 1:
                performSearch(contentBinding.orderSearchEt.getText().toString());
                break;
            default:
        }
    }

    @Override
    public int getScanMode() {
        return 2;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * Fills the field, puts the cursor at the end and shows results, then focuses and clicks the
     * search button, so onClick runs performSearch with this text.
     */
    @Override
    public void setSearchText(String searchText) {
        contentBinding.orderSearchEt.setText(searchText);
        contentBinding.orderSearchEt.setSelection(searchText.length());
        contentBinding.orderSearchFoot.setVisibility(View.GONE);
        contentBinding.rlSearchList.setVisibility(View.VISIBLE);
        contentBinding.orderSearchEt.setFocusable(false);
        contentBinding.tvSearch.setFocusable(true);
        contentBinding.tvSearch.requestFocus();
        contentBinding.tvSearch.performClick();
    }

    @Override
    protected ActivityOrderSearchBinding createContentBinding() {
        return ActivityOrderSearchBinding.inflate(getLayoutInflater());
    }

    /**
     * After the base class loads, appends the JSON list saved by onPause; nothing is added when
     * the stored string is empty or parsing yields null.
     */
    @Override
    protected void loadSearchHistory() {
        super.loadSearchHistory();
        String historyStr = PrefsUtils.getString(activityContext, "sender_order_history_search", "");
        if (TextUtils.isEmpty(historyStr)) {
            return;
        }
        List<String> sss = GsonUtils.fromJsonList(historyStr, String.class);
        if (sss != null) {
            searchHistory.addAll(sss);
        }
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        adapter = new SenderSearchOrderAdapter(activityContext, searchHistory);
        // A tapped entry is searched again through setSearchText; onArrowClick removes only that
        // entry.
        adapter.setListener(new SenderSearchOrderAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(int position) {
                setSearchText((String) searchHistory.get(position));
            }

            @Override
            public void onArrowClick(int position) {
                searchHistory.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        contentBinding.orderSearchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The raw input type changes only the keyboard to numeric and does not restrict
        // characters, so letters still reach the filter below.
        contentBinding.orderSearchEt.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        contentBinding.orderSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips every character other than ASCII letters, digits and hyphen, then trims,
                // so "SF 12#3" becomes "SF123". Text is reset only when it differs, because
                // setText calls this watcher again and that second pass finds nothing to change.
                String speStr = contentBinding.orderSearchEt.getText().toString();
                Pattern pattern2 = Pattern.compile("[^a-zA-Z0-9-]");
                Matcher matcher2 = pattern2.matcher(speStr);
                speStr = matcher2.replaceAll("").trim();
                if (!contentBinding.orderSearchEt.getText().toString().equals(speStr)) {
                    contentBinding.orderSearchEt.setText(speStr);
                    contentBinding.orderSearchEt.setSelection(speStr.length());
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        contentBinding.orderSearchEt.setTransformationMethod(new MaskTransformationMethod());
        contentBinding.orderSearchEt.setOnEditorActionListener((v, actionId, event) -> {
            return onSearchEditorAction(v, actionId, event);
        });
        contentBinding.ivBackSearch.setOnClickListener(this);
        contentBinding.tvSearch.setOnClickListener(this);
        contentBinding.ivScan.setOnClickListener(this);
        contentBinding.orderSearchEt.setOnClickListener(this);
        contentBinding.orderSearchClear.setOnClickListener(this);
    }

    @Override
    protected void initExtras() {
        // The "type" extra (default 1) decides which tab is seeded with "result": type 1 gives it
        // to delivery, any other type to collect. Without "result" both start empty and type stays
        // 1, selecting page 0.
        int type = 1;
        String result = "";
        if (getIntent().hasExtra("result")) {
            type = getIntent().getIntExtra("type", 1);
            result = getIntent().getStringExtra("result");

            if (type - 1 == 0) {
                deliveryFragment = OrderSearchListFragment.newInstance(
                        getString(R.string.delivery_order), 0, result);
                collectFragment = OrderSearchListFragment.newInstance(
                        getString(R.string.collect_order), 1, "");
            } else {
                deliveryFragment = OrderSearchListFragment.newInstance(
                        getString(R.string.delivery_order), 0, "");
                collectFragment = OrderSearchListFragment.newInstance(
                        getString(R.string.collect_order), 1, result);
            }

            searchKeyword = result;
            // fragments is still empty here, so the search that setSearchText triggers stops at
            // performSearch's size check; the keyword reaches the tab through newInstance.
            setSearchText(result);

            contentBinding.orderSearchFoot.setVisibility(View.GONE);
            contentBinding.rlSearchList.setVisibility(View.VISIBLE);
            contentBinding.rlSearchList.requestFocus();
            contentBinding.orderSearchEt.setFocusable(false);
        } else {
            deliveryFragment = OrderSearchListFragment.newInstance(
                    getString(R.string.delivery_order), 0, "");
            collectFragment = OrderSearchListFragment.newInstance(
                    getString(R.string.collect_order), 1, "");
        }
        // Added in pager order, which performSearch relies on.
        fragments.add(deliveryFragment);
        fragments.add(collectFragment);
        contentBinding.stl.setViewPager(contentBinding.vp, new String[]{
                getString(R.string.delivery_order),
                getString(R.string.collect_order)}, this, fragments);
        contentBinding.vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPageIndex = position;
                searchIfValid(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // type 1 selects page 0 and type 2 page 1.
        contentBinding.vp.setCurrentItem(type - 1);

        contentBinding.orderSearchHis.setLayoutManager(new LinearLayoutManager(activityContext));
        contentBinding.orderSearchHis.setAdapter(adapter);
        contentBinding.orderSearchEt.setOnFocusChangeListener((view, hasFocus) -> {
            onSearchFocusChanged(view, hasFocus);
        });

        // A non-empty "search_content" extra is searched through setSearchText 100 ms later,
        // posted on the root view so it runs after this setup has finished.
        if (getIntent().getExtras() != null) {
            String searchText = getIntent().getExtras().getString("search_content", "");
            if (!TextUtils.isEmpty(searchText)) {
                contentBinding.getRoot().postDelayed(() -> {
                    delayedSearch(searchText);
                }, 100);
            }
        }
    }

    public void openScanner() {
        // Once camera permission is granted, opens OrderSearchScanActivity for request code 100; a
        // denial does nothing. onNext casts each emitted value to Boolean.
        new RxPermissionsWithDialog(this).withPermissions(Manifest.permission.CAMERA).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            public void onPermissionResult(Boolean aBoolean) {
                if (aBoolean) {
                    Intent intent = new Intent(activityContext, OrderSearchScanActivity.class);
                    startActivityForResult(intent, 100);
                }
            }

            @Override
            public void onNext(Object o) {
                onPermissionResult((Boolean) o);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Missing data, missing extras and URL results are ignored. The rest must be, as a whole,
        // 1 to 38 letters, digits or hyphens; "search_type" picks the tab (1 delivery, 2 collect)
        // and setSearchText runs the search. A 35-character code passes here but performSearch
        // then refuses it for exceeding 30.
        if (requestCode == 100) {
            if (data == null) {
                return;
            }
            Bundle resultData = data.getExtras();
            if (resultData == null) {
                return;
            }
            String result = resultData.getString("result_string");
            if (InputValidator.isUrl(result)) {
                return;
            }
            Pattern pattern2 = Pattern.compile("[a-zA-Z0-9-]{1,38}$");
            int type = resultData.getInt("search_type");
            LogUtils3.debugTagged("scan", "扫描结果:" + resultData);
            if (pattern2.matcher(result).matches()) {
                contentBinding.vp.setCurrentItem(type - 1);
                setSearchText(result);
            }
        }
    }

    @Override
    protected void onPause() {
        // Saved on every pause, so removals and clears persist.
        super.onPause();
        PrefsUtils.putString(activityContext, "sender_order_history_search",
                new Gson().toJson(searchHistory));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_search:
                finish();
                break;
            case R.id.iv_scan:
                openScanner();
                break;
            case R.id.tv_search:
                // Trimmed here; performSearch also uppercases and assigns searchKeyword again.
                String searchText = contentBinding.orderSearchEt.getText().toString().trim();
                searchKeyword = searchText;
                performSearch(searchText);
                break;
            case R.id.order_search_clear:
                // Clears every history entry; the empty list is written to preferences at the next
                // onPause.
                searchHistory.clear();
                adapter.notifyDataSetChanged();
                break;
            case R.id.order_search_et:
                // A search leaves the field unfocusable, so a tap restores focusability and focus,
                // which brings back the history footer.
                contentBinding.orderSearchEt.setFocusable(true);
                contentBinding.orderSearchEt.setFocusableInTouchMode(true);
                contentBinding.orderSearchEt.requestFocus();
                break;
            default:
                break;
        }
    }
}
