/*
 * Lets the user pick an express company while registering, then returns the company's id and name
 * to the caller. `initExtras` starts a server request, and the list view, sorting and search are
 * built in `setupViews` only after a non-empty list arrives. Each company gets an index letter
 * from its pinyin initials. The list is sorted with `ExpressCompanyComparator` and shown with
 * letter headers and a side-bar index for jumping. Typing in the search box filters `allCompanies`
 * into `displayList`. The adapter, the title decoration and the click handler all read that one
 * list object.
 */
package com.brirafen.couriers.view.user;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityRegisterCodeBinding;
import com.brirafen.courier.db.entity.ExpressCompany;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.adapter.RegisterExpressAdpater;
import com.brirafen.couriers.utils.ExpressCompanyComparator;
import com.brirafen.couriers.utils.PinyinUtils;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.TitleItemDecoration;
import com.brirafen.couriers.view.base.BaseScanActivity;
import com.brirafen.couriers.weight.WaveSideBar;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;
import com.brirafen.entrance.regist.RegisterActivity;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import request.RequestBodyBuilder;

import okhttp3.RequestBody;

import mvp.BasePresenter;
import mvp.BaseView;

public class RegisterCodeActivity extends BaseScanActivity<ActivityRegisterCodeBinding, BaseView, BasePresenter> {
    private LoadingDialog loadingDialog;
    /**
     * Created in `setupViews` and reused by `filterByKeyword` for every re-sort.
     */
    private ExpressCompanyComparator pinyinComparator;
    private TitleItemDecoration titleDecoration;
    private LinearLayoutManager layoutManager;
    private RegisterExpressAdpater adapter;
    /**
     * Shared by the adapter, `titleDecoration` and the click handler, so after `setupViews` it is
     * only ever changed in place.
     */
    private List<ExpressCompany> displayList = new ArrayList<>(); // 显示的列表
    /**
     * The full, unfiltered set of companies that every search starts from.
     */
    private List<ExpressCompany> allCompanies = new ArrayList<>(); // 搜索和显示时依赖

    @Override
    protected String getTitleText() {
        return getString(R.string.select_express_company);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected ActivityRegisterCodeBinding createContentBinding() {
        return ActivityRegisterCodeBinding.inflate(getLayoutInflater());
    }

    private void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Changes each company in place and returns the same list. The first character of the pinyin
     * initials is uppercased and kept if it is a letter from A to Z, otherwise it becomes "#". For
     * example, initials "sf" give "S", while initials starting with "3" give "#".
     */
    private List assignLetters(List<ExpressCompany> companies) {
        for (int i = 0; i < companies.size(); i++) {
            String letter = PinyinUtils.getPinyinInitials(companies.get(i).getExpressName()).substring(0, 1).toUpperCase();
            if (letter.matches("[A-Z]")) { // 正则表达式，判断首字母是否是英文字母
                companies.get(i).setLetters(letter.toUpperCase());
            } else {
                companies.get(i).setLetters("#");
            }
        }
        return companies;
    }


    /**
     * An empty keyword restores every company. Otherwise a company matches if its name contains
     * the keyword, or if its pinyin, lowercased pinyin or uppercased pinyin starts with it. The
     * keyword itself is not case-folded: "zh" matches lowercased pinyin starting "zh", but "Zh"
     * matches only if one of the three forms starts with exactly "Zh".
     */
    private void filterByKeyword(String keyword) {
        List<ExpressCompany> mSortList = new ArrayList<>();
        if (TextUtils.isEmpty(keyword)) {
            // Here the list being sorted is `allCompanies` itself, so the sort below also reorders
            // the master list.
            mSortList = assignLetters(allCompanies);
        } else {
            mSortList.clear();
            for (ExpressCompany company : allCompanies) {
                String name = company.getExpressName();
                // 不区分大小写
                if (name.indexOf(keyword.toString()) != -1 || PinyinUtils.getPinyin(name).startsWith(keyword)
                        || PinyinUtils.getPinyin(name).toLowerCase().startsWith(keyword)
                        || PinyinUtils.getPinyin(name).toUpperCase().startsWith(keyword)) {
                    mSortList.add(company);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(mSortList, pinyinComparator);
        // Refilled in place because the adapter and the header decoration keep references to this
        // exact list.
        displayList.clear();
        displayList.addAll(mSortList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the loading dialog and posts the company request with tenant headers and an empty
     * body.
     */
    private void loadCompanies() {
        showLoadingDialog();
        RequestBody requestBody = RequestBodyBuilder.build(RequestParams.getTenantHeaders(activityContext), "");
        HttpApiHelper.Companion helper = HttpApiHelper.Companion;
        helper.commitHttpRequest(helper.getInstance().getAppApiService().getExpressCompany(requestBody))
                .subscribe(new BaseHttpSubscriber() {
                    @Override
                    public void onSuccess(Object o) {
                        // Once the activity is finishing, the response is ignored so no views are
                        // touched.
                        if (isFinishing()) {
                            return;
                        }
                        hideLoadingDialog();
                        // An unchecked cast: the response object is treated as a list of
                        // `ExpressCompany`.
                        List<ExpressCompany> companies = (List<ExpressCompany>) o;
                        if (companies != null && companies.size() > 0) {
                            // Both lists receive the same objects, so letters assigned through one
                            // list are visible through the other. A null or empty response leaves
                            // the screen without an adapter or search listener.
                            displayList.addAll(companies);
                            allCompanies.addAll(companies);
                            setupViews();
                        }
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        if (isFinishing()) {
                            return;
                        }
                        hideLoadingDialog();
                    }
                });
    }


    /**
     * Intended to run once: each call would add two more item decorations and another text watcher
     * to the same views.
     */
    private void setupViews() {
        displayList = assignLetters(displayList);
        // a-z进行排序
        pinyinComparator = new ExpressCompanyComparator();
        Collections.sort(displayList, pinyinComparator);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentBinding.rv.setLayoutManager(layoutManager);
        adapter = new RegisterExpressAdpater(activityContext, displayList);
        titleDecoration = new TitleItemDecoration(activityContext, displayList);
        contentBinding.rv.addItemDecoration(titleDecoration);
        contentBinding.rv.addItemDecoration(new DividerItemDecoration(activityContext,
                DividerItemDecoration.VERTICAL));
        contentBinding.rv.setAdapter(adapter);

        contentBinding.sideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // A position of -1 is treated as no entry for that letter, and the list is not
                // scrolled.
                int position = adapter.getPositionForLetter(letter.charAt(0));
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        contentBinding.et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable et) {
                // filterByKeyword当文本框中文本发生改变时，根据文本框中的keyword对数据源进行过滤并更新数据源
                String keyword = et.toString();
                filterByKeyword(keyword);
            }
        });

        adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(activityContext, RegisterActivity.class);
                // `position` indexes the filtered `displayList`, so it matches the row the user
                // actually sees.
                intent.putExtra("express_id", displayList.get(position).getExpressId());
                intent.putExtra("express_name", displayList.get(position).getExpressName());
                // Returns result code 100 with the chosen id and name. The class set on the intent
                // plays no part in delivering a result through `setResult`.
                setResult(100, intent);
                finish();
            }
        });
    }

    @Override
    protected void initExtras() {
        // Every view on this screen is built only after the network response.
        loadCompanies();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a still-showing loading dialog when the activity is destroyed.
        hideLoadingDialog();
    }

    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activityContext);
        }
        loadingDialog.show();
    }


    @Override
    public void onScanResult(String qrCode) {

    }
}
