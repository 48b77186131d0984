/*
 * Drives an order-number search screen with two tabs, each backed by an OrderSearchListFragment,
 * plus a search history list. Text reaches performSearch from several places: the keyboard search
 * action, the search button, a tapped history entry, a scan result or a "result" intent extra. The
 * last three go through setSearchText, which clicks tv_search. performSearch checks the length,
 * hands the text to the fragment of the current tab, and puts new text at the front of
 * searchHistory. That list backs the history adapter, is loaded as JSON from preferences in
 * loadSearchHistory and is saved back in onPause, while focus on the edit text swaps between the
 * history panel and the tab results.
 */
package com.brirafen.couriers.view.work.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirafen.courier.R;
import com.brirafen.couriers.adapter.SenderSearchOrderAdapter;
import com.brirafen.couriers.utils.PrefsUtils;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.view.base.BaseScanActivity;
import com.brirafen.couriers.view.search.activity.OrderSearchScanActivity;
import com.brirafen.couriers.view.search.fragment.OrderSearchListFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lwb.framelibrary.utils.ToastUtils;
import mvp.BasePresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描 述:顶部搜索栏
 * <p/>
 */

public class OrderSearchActivitySecond extends BaseScanActivity {

    /**
     * Created over searchHistory in initExtras and given its item listener in initData, so
     * initExtras must have run before initData.
     */
    SenderSearchOrderAdapter adapter;
    /**
     * Tab fragments in page order: index 0 is the 派件订单 tab and index 1 the 揽件订单 tab, matching the
     * titles passed to setViewPager; performSearch picks one with currentPage.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Search history, newest first; performSearch inserts only text not already present, at index
     * 0. Persisted as a JSON string array under sender_order_history_search.
     */
    private List<String> searchHistory = new ArrayList<>();
    /**
     * Mirrors the ViewPager page and is only updated in onPageSelected. performSearch uses it to
     * index the tab fragment list.
     */
    private int currentPage = 0;
    @BindView(R.id.iv_back_search)
    ImageView iv_back_search;//搜索栏返回
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.order_search_et)
    EditText order_search_et;
    @BindView(R.id.iv_scan)
    ImageView iv_scan;//扫描
    @BindView(R.id.order_search_his)
    RecyclerView order_search_his;//搜索记录列表
    @BindView(R.id.order_search_more)
    Button order_search_more;//更多搜索记录
    @BindView(R.id.order_search_clear)
    Button order_search_clear;//清除搜索记录
    @BindView(R.id.rl_search_list)
    LinearLayout rl_search_list;//搜索结果布局

    @BindView(R.id.stl)
    SlidingTabLayout stl;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.order_search_foot)
    RelativeLayout order_search_foot;

    /**
     * Last text passed to performSearch; the tv_search click sets it to the trimmed box text
     * before searching, while the editor-action handler uses a local of the same name instead.
     */
    private String searchText = "";//搜索内容
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_search2;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected void loadSearchHistory() {
        super.loadSearchHistory();
        // Gson returns null for the empty default used when nothing has been saved yet, hence the
        // null check; loaded entries are appended to whatever searchHistory already holds.
        List<String> histories = new Gson().fromJson(PrefsUtils.getString(mContext, "sender_order_history_search", ""), new TypeToken<List<String>>() {
        }.getType());
        if (histories != null) {
            searchHistory.addAll(histories);
        }
    }

    @Override
    protected void initExtras() {
        fragments.add(OrderSearchListFragment.newInstance("派件订单", 0, ""));
        fragments.add(OrderSearchListFragment.newInstance("揽件订单", 1, ""));
        // The title array must line up with the fragments list by index, since the tab strip pairs
        // them by position.
        stl.setViewPager(vp, new String[]{"派件订单", "揽件订单"}, this, fragments);
        // Registered before the intent extras are read, so the setCurrentItem call below runs
        // onPageSelected and updates currentPage before the search starts.
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                onTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        /**搜索历史记录*/
        order_search_his.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SenderSearchOrderAdapter(mContext, searchHistory);
        order_search_his.setAdapter(adapter);

        // With focus the history footer shows and the result list hides; losing focus, including
        // when performSearch makes the box non-focusable, does the reverse.
        order_search_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    order_search_foot.setVisibility(View.VISIBLE);
                    rl_search_list.setVisibility(View.GONE);
                } else {
                    order_search_foot.setVisibility(View.GONE);
                    rl_search_list.setVisibility(View.VISIBLE);
                }
            }
        });
        // A caller can start a search directly: type 1 or a missing type selects page 0, type 2
        // selects page 1, then result is searched as if typed. The result panel is shown
        // explicitly here.
        if (getIntent().hasExtra("result")) {
            int searchType = getIntent().getIntExtra("type", 1);
            vp.setCurrentItem(searchType - 1);
            setSearchText(getIntent().getStringExtra("result"));
            order_search_foot.setVisibility(View.GONE);
            rl_search_list.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Tapping an entry searches it again; the arrow removes it from memory only, and the
        // removal reaches preferences in onPause.
        adapter.setListener(new SenderSearchOrderAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(int position) {
                //item点击
                setSearchText(searchHistory.get(position));
            }

            @Override
            public void onArrowClick(int position) {
                //item删除操作
                searchHistory.remove(position);
                adapter.notifyDataSetChanged();

            }
        });
        order_search_et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        order_search_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        order_search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Strips every character other than ASCII letters, digits and '-', e.g. "12 a_3"
            // becomes "12a3". setText re-enters this watcher, but the second pass finds nothing to
            // strip and stops; the caret is then moved to the end.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String format = order_search_et.getText().toString();
                Pattern p = Pattern.compile("[^a-zA-Z0-9-]");//只能由大小写字母、数字和"-"构成
                Matcher m = p.matcher(format);
                String text = m.replaceAll("").trim();
                if (!format.equals(text)) {
                    order_search_et.setText(text);
                    order_search_et.setSelection(text.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        order_search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes the search or enter-down action even when the box is empty; only
                // non-empty text is searched, and it is not trimmed here, unlike the tv_search
                // path.
                if (actionId == KeyEvent.KEYCODE_BACK
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String searchText = order_search_et.getText().toString();
                    if (!InputValidator.isEmpty(searchText)) {
                        performSearch(searchText);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 根据关键字搜索
     *
     * @param s
     */
    @Override
    public void setSearchText(String s) {
        // Clicking tv_search runs onViewClicked, which trims the box text and calls performSearch,
        // so every caller of this method gets the same checks. s must not be null, since its
        // length places the caret.
        order_search_et.setText(s);
        order_search_et.setSelection(s.length());
        tv_search.performClick();
    }

    /**
     * 执行搜索操作
     *
     * @param searchText
     */
    private void performSearch(String searchText) {
        // Dropping focusability takes focus from the box and so brings up the results panel;
        // tapping the box (the order_search_et click case) makes it focusable again.
        order_search_et.setFocusable(false);
        this.searchText = searchText;
        if (!this.searchText.equals("") && !InputValidator.isEmpty(this.searchText)) {
            // Allowed length is 8 to 30 characters inclusive: "1234567" (7) is rejected with a
            // toast, "12345678" goes on to the fragment.
            if (this.searchText.length() < 8) {
                ToastUtils.showToast(mContext, "搜索单号至少输入8位");
                return;
            } else if (this.searchText.length() > 30) {
                ToastUtils.showToast(mContext, "搜索单号不能超过30位");
                return;
            }
            Log.e("TGA", searchText + "-------------->" + fragments.size());
            // Uses the pager's own fragment list, which is in tab order. The search runs only if at
            // least two fragments exist and the one at currentPage is an OrderSearchFragment3;
            // otherwise nothing happens and no history is saved.
            List<Fragment> fragmentsForCurUser = fragments;
            if (fragmentsForCurUser != null && fragmentsForCurUser.size() >= 2
                    && fragmentsForCurUser.get(currentPage) != null
                    && fragmentsForCurUser.get(currentPage) instanceof OrderSearchListFragment) {
                OrderSearchListFragment secondPart = (OrderSearchListFragment) fragmentsForCurUser.get(currentPage);
                if (secondPart.getView() != null) {
                    // The second argument is 0 on the first tab and 1 on any other.
                    secondPart.startSearch(this.searchText, currentPage == 0 ? 0 : 1);
                } else {
                    // Not created yet: the fragment starts the search itself from this argument.
                    secondPart.getArguments().putString("params3", this.searchText);
                }
                // A repeated search leaves the history order unchanged; only new text goes to the
                // top, and the list has no size limit.
                if (searchHistory.indexOf(this.searchText) == -1) {
                    searchHistory.add(0, this.searchText);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            ToastUtils.showToast(mContext, "请输入搜索内容");
        }
    }

    @OnClick({R.id.iv_scan, R.id.order_search_et,
            R.id.order_search_clear, R.id.iv_back_search, R.id.tv_search})
    @Override
    public void onViewClicked(View view) {
        // The base class handles the click first; the ids below are the ones bound through
        // @OnClick.
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.iv_back_search:
                finish();
                break;
            case R.id.tv_search:
                searchText = order_search_et.getText().toString().trim();
                performSearch(searchText);
                break;
            case R.id.iv_scan:
                startScan();
                break;
            case R.id.order_search_et:
                // Undoes the setFocusable(false) from performSearch so the box can be edited and
                // regain focus, which brings back the history panel.
                order_search_et.setFocusable(true);//允许编辑输入EditText
                order_search_et.setFocusableInTouchMode(true);
                order_search_et.requestFocus();
                break;
            // Only memory is cleared here; onPause writes the now empty list to preferences.
            case R.id.order_search_clear:
                //清除搜索记录
                searchHistory.clear();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Asks for camera permission through RxPermissions; only a granted result opens the scanner
     * with request code 100, which onActivityResult checks. Denial and errors do nothing.
     */
    public void startScan() {
        new RxPermissions(OrderSearchActivitySecond.this)
                .request(Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            Intent intent = new Intent(mContext, OrderSearchScanActivity.class);
                            startActivityForResult(intent, 100);
                        }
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
        //处理扫描结果
        if (requestCode == 100) {
            // resultCode is not checked; only the returned payload decides whether a search runs.
            if (null == data) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // matches() needs the whole string to be at most 30 letters, digits or '-':
            // "AB-12345678" passes, "AB 1234" does not. search_type 1 selects page 0 and 2 page 1;
            // getInt gives 0 when the key is missing.
            if (!InputValidator.isNullOrEmpty(bundle.getString("result_string"))) {
                Pattern p = Pattern.compile("[a-zA-Z0-9-]{0,30}");//只能由大小写字母、数字和"-"构成
                int searchType = bundle.getInt("search_type");
                if (p.matcher(bundle.getString("result_string")).matches()) {
                    // The tab is switched first so currentPage is current before setSearchText
                    // triggers the search, where the 8-character minimum still applies.
                    vp.setCurrentItem(searchType - 1);
                    setSearchText(bundle.getString("result_string"));
                }
            }
        }
    }

    /**
     * Called on every page change by the listener in initExtras, after currentPage has been
     * updated; neither case has any effect.
     */
    private void onTabSelected(int pos) {
        switch (pos) {
            case 0:
                break;
            case 1:
                break;

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the whole history as a JSON array on every pause, which is when deletions and
        // clears made on this screen reach preferences.
        PrefsUtils.putString(mContext, "sender_order_history_search", new Gson().toJson(searchHistory));
    }
}
