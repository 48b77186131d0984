/*
 * Lets a courier pick more express companies to serve from a searchable list grouped by letter,
 * then submit them. Startup chains two requests: the courier's current companies are loaded into
 * addedCompanies, then the full catalogue fills displayList and allCompanies, and only after that
 * does setupViews build the list, side bar, search box and Save action. displayList and
 * allCompanies hold the same ExpressCompany objects, so letters and the edit and select flags set
 * through one list show in the other. Companies the courier already has are marked not editable
 * and cannot be toggled. Save sends the selected ids and closes the screen when the server reports
 * success.
 */
package com.brirafen.couriers.view.user;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityAllExpressCompanyBinding;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.entity.ExpressCompany;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.adapter.AllExpressCompanyAdpater;
import com.brirafen.courier.db.bean.ExpressCompanyId;
import com.brirafen.couriers.bean.UpdateServiceToList;
import com.brirafen.couriers.utils.ExpressCompanyComparator;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.PinyinUtils;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.utils.TitleItemDecoration;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.weight.WaveSideBar;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;
import com.google.gson.Gson;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mvp.BasePresenter;
import mvp.BaseView;

import okhttp3.RequestBody;

import request.RequestBodyBuilder;

public class AllExpressCompanyActivity
        extends BaseManyActivity<ActivityAllExpressCompanyBinding, BaseView,
        BasePresenter> {

    /**
     * Rows currently shown. The adapter and title decoration are built with this list, so
     * filtering clears and refills it instead of assigning a new one.
     */
    private List<ExpressCompany> displayList = new ArrayList<>();
    /**
     * Full catalogue from the server, which every search filters from.
     */
    private List<ExpressCompany> allCompanies = new ArrayList<>();
    /**
     * Companies the courier already has; any shown entry with a matching id gets its edit flag set
     * to false.
     */
    private List<ExpressCompany> addedCompanies = new ArrayList<>();
    private ExpressCompanyComparator letterComparator;
    private AllExpressCompanyAdpater expressAdapter;
    private TitleItemDecoration titleDecoration;
    private LinearLayoutManager layoutManager;
    private LoadingDialog loadingDialog;
    /**
     * Ids gathered on each Save press. The list is cleared first, so repeated presses do not pile
     * up earlier picks.
     */
    private List<ExpressCompanyId> selectedIds = new ArrayList<>();

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 为每个公司分配字母
     */
    private List<ExpressCompany> assignLetters(List<ExpressCompany> lisTemp) {
        // Companies with a blank name are removed first, so only non-blank names reach the pinyin
        // lookup below.
        for (Iterator<ExpressCompany> it = lisTemp.iterator(); it.hasNext(); ) {
            if (InputValidator.isBlank(it.next().getExpressName())) {
                it.remove();
            }
        }

        // Gives each company a one-letter group key in place and returns the same list. Entries
        // already labelled with the common-companies string keep that label and so stay in their
        // own group. For the rest, the first pinyin character is upper-cased, e.g. pinyin "kuaidi"
        // gives "K", and anything that is not A-Z afterwards goes to "#".
        for (int i = 0; i < lisTemp.size(); i++) {
            if (InputValidator.isNotBlank(lisTemp.get(i).getLetters())
                    && lisTemp.get(i).getLetters().equals(getString(R.string.common_express_company))) {
                continue;
            }
            String single = PinyinUtils.getPinyin(lisTemp.get(i).getExpressName());
            single = single.substring(0, 1).toUpperCase();
            if (single.matches("[A-Z]")) {
                lisTemp.get(i).setLetters(single);
            } else {
                lisTemp.get(i).setLetters("#");
            }
        }
        return lisTemp;
    }

    /**
     * Rebuilds displayList for the search text, then reapplies the common-group ordering and edit
     * flags and switches between the list and the no-data view.
     */
    private void filterExpressCompanies(String charSequence) {
        List<ExpressCompany> lisTemp = new ArrayList<>();
        if (TextUtils.isEmpty(charSequence)) {
            // With no text, assignLetters returns allCompanies itself, so the sort below reorders
            // the master list in place.
            lisTemp = assignLetters(allCompanies);
        } else {
            lisTemp.clear();
            for (ExpressCompany displayInfo : allCompanies) {
                String name = displayInfo.getExpressName();
                // A company matches when its name contains the text, or when its search pinyin
                // starts with the text as typed, lower-cased or upper-cased. With pinyin "kuaidi",
                // both "k" and "K" match, but "Ku" matches none of the three forms.
                if (name.indexOf(charSequence.toString()) != -1
                        || PinyinUtils.getPinyinForSearch(name).startsWith(charSequence.toString())
                        || PinyinUtils.getPinyinForSearch(name).toLowerCase().startsWith(charSequence.toString())
                        || PinyinUtils.getPinyinForSearch(name).toUpperCase().startsWith(charSequence.toString())) {
                    lisTemp.add(displayInfo);
                }
            }
        }
        // After the letter sort, each entry in the common-companies group is inserted at index 0.
        // That puts the group ahead of the rest in reverse of its sorted order, e.g. sorted [A,
        // X1, X2, B] with X1 and X2 common gives [X2, X1, A, B].
        Collections.sort(lisTemp, letterComparator);
        displayList.clear();
        for (int i = 0; i < lisTemp.size(); i++) {
            if (lisTemp.get(i).getLetters().equals(getString(R.string.common_express_company))) {
                displayList.add(0, lisTemp.get(i));
            } else {
                displayList.add(lisTemp.get(i));
            }
        }
        // Recomputes the edit flag for every shown row: it starts true and becomes false as soon
        // as an id in addedCompanies matches.
        for (int i = 0; i < displayList.size(); i++) {
            displayList.get(i).setEdit(true);
            for (int j = 0; j < addedCompanies.size(); j++) {
                if (InputValidator.equalsNonNull(displayList.get(i).getExpressId(),
                                                 addedCompanies.get(j).getExpressId())) {
                    displayList.get(i).setEdit(false);
                    break;
                }
            }
        }
        expressAdapter.notifyDataSetChanged();
        if (displayList.size() == 0) {
            contentBinding.rlMain.setVisibility(View.GONE);
            contentBinding.rlNodata.setVisibility(View.VISIBLE);
        } else {
            contentBinding.rlMain.setVisibility(View.VISIBLE);
            contentBinding.rlNodata.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initExtras() {
        // Starts the startup chain; the full catalogue is fetched from the success handler of this
        // first request.
        loadAddedExpressCompanies();
    }

    private void fetchAllExpressCompanies() {

        Map<String, String> loginMaps = RequestParams.getLoginHeaders(activityContext);

        RequestBody requestBody = RequestBodyBuilder.build(loginMaps, RequestParams.getAppChannel());
        HttpApiHelper
                .Companion
                .commitHttpRequest(HttpApiHelper.Companion.getInstance()
                                                          .getAppApiService()
                                                          .getExpressCompany(requestBody))
                .subscribe(new BaseHttpSubscriber() {
                    @Override
                    public void onError(int handleCode, String errorMsg) {
                        // On failure the error is shown, but setupViews is never reached, so search,
                        // the side bar and saving stay inactive.
                        if (!isFinishing()) {
                            dismissLoadingDialog();
                            ToastUtils.showTextWithContext(activityContext, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleExpressCompanies((List<ExpressCompany>) o);
                    }

                    private void handleExpressCompanies(List<ExpressCompany> response) {
                        // Replies that arrive while the activity is finishing are ignored, so no
                        // dialog or view is touched then.
                        if (isFinishing()) {
                            return;
                        }
                        dismissLoadingDialog();
                        // An empty or missing catalogue returns before setupViews, so, as on
                        // failure, no list, search or Save is set up.
                        if (response == null || response.size() <= 0) {
                            return;
                        }
                        displayList.addAll(response);
                        allCompanies.addAll(response);
                        // Same edit-flag pass as in filterExpressCompanies, done here before the
                        // list is lettered and sorted.
                        for (int i = 0; i < displayList.size(); i++) {
                            displayList.get(i).setEdit(true);
                            for (int j = 0; j < addedCompanies.size(); j++) {
                                if (InputValidator.equalsNonNull(displayList.get(i).getExpressId(),
                                                                 addedCompanies.get(j).getExpressId())) {
                                    displayList.get(i).setEdit(false);
                                    break;
                                }
                            }
                        }

                        setupViews();
                    }
                });
    }

    private void loadAddedExpressCompanies() {
        // The dialog opened here stays up across both requests: handleAddedCompanies does not
        // close it, and the catalogue handlers do.
        showLoadingDialog();

        Map<String, String> loginMaps = RequestParams.getLoginHeaders(activityContext);
        RequestBody requestBody = RequestBodyBuilder.build(loginMaps, RequestParams.getAppChannel());

        HttpApiHelper.Companion
                .commitHttpRequest(HttpApiHelper.Companion.getInstance()
                                                          .getAppApiService()
                                                          .queryCourierExpressCompany(requestBody))
                .subscribe(new BaseHttpSubscriber() {
                    @Override
                    public void onError(int handleCode, String errorMsg) {
                        if (!isFinishing()) {
                            dismissLoadingDialog();
                            ToastUtils.showTextWithContext(activityContext, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleAddedCompanies((List<ExpressCompany>) o);
                    }

                    private void handleAddedCompanies(List<ExpressCompany> response) {
                        if (isFinishing()) {
                            return;
                        }
                        // Replaces any earlier list before the catalogue request, whose edit flags
                        // are computed from it.
                        addedCompanies.clear();
                        addedCompanies.addAll(response);
                        fetchAllExpressCompanies();
                    }
                });

    }

    private void setupViews() {
        setRightTextColor(ContextCompat.getColor(activityContext, R.color.tab_bar_blue));
        setRightText(true, getString(R.string.save));
        // assignLetters works in place and removes blank-named entries from displayList only.
        // allCompanies keeps them until an empty search reletters it.
        displayList = assignLetters(displayList);
        // The comparator is created only here, and the text watcher that calls
        // filterExpressCompanies is registered below, so filtering never runs before this point.
        letterComparator = new ExpressCompanyComparator();
        Collections.sort(displayList, letterComparator);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentBinding.rv.setLayoutManager(layoutManager);
        expressAdapter = new AllExpressCompanyAdpater(activityContext, displayList);
        titleDecoration = new TitleItemDecoration(activityContext, displayList);
        contentBinding.rv.addItemDecoration(titleDecoration);
        contentBinding.rv.addItemDecoration(new DividerItemDecoration(activityContext, DividerItemDecoration.VERTICAL));
        contentBinding.rv.setAdapter(expressAdapter);

        contentBinding.sideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onTouchLetterChanged(String letter) {
                // Only the first character of the touched label is used. getPositionForLetter
                // gives -1 when no row has that letter, and then no scroll happens. Offset 0 puts
                // the group's first row at the top.
                char letterChar = letter.charAt(0);
                int position = expressAdapter.getPositionForLetter(letterChar);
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
            public void afterTextChanged(Editable s) {
                // Filters on every edit, including clearing the box, which restores the whole
                // catalogue.
                filterExpressCompanies(s.toString());
            }
        });

        expressAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int pos) {
                // Rows with edit false, the companies already added, ignore taps. Other rows
                // toggle selection, and only that row is redrawn.
                if (displayList.get(pos).isEdit()) {
                    displayList.get(pos).setSelect(!displayList.get(pos).isSelect());
                    expressAdapter.notifyItemChanged(pos);
                }
            }
        });
    }

    @Override
    protected void onRightTextClick() {
        super.onRightTextClick();
        selectedIds.clear();
        // Only rows in displayList are read, so a selection hidden by the current search is not
        // sent. Integer.parseInt needs each expressId to be a decimal integer string; otherwise it
        // throws NumberFormatException.
        for (int i = 0; i < displayList.size(); i++) {
            if (displayList.get(i).isSelect()) {
                selectedIds.add(new ExpressCompanyId(Integer.parseInt(displayList.get(i).getExpressId())));
            }
        }

        // With nothing selected, a prompt is shown and no request is made.
        if (selectedIds.size() == 0) {
            ToastUtils.showTextWithContext(activityContext,
                                           getString(R.string.please_select_express_company_you_want_to_add));
        } else {
            submitAddedExpressCompanies();
        }

    }

    private void submitAddedExpressCompanies() {
        showLoadingDialog();
        Map<String, String> loginMaps = RequestParams.getLoginHeaders(activityContext);
        // Login headers, the selected ids and the app channel are wrapped in one bean and
        // serialised to JSON with Gson. The two startup requests build their body from a map
        // instead.
        UpdateServiceToList<ExpressCompanyId> addCouriersBean =
                new UpdateServiceToList<>(loginMaps, selectedIds, RequestParams.getAppChannel());
        String json = new Gson().toJson(addCouriersBean);
        RequestBody requestBody = RequestBodyBuilder.encode(json);
        HttpApiHelper.Companion
                .commitHttpRequest(HttpApiHelper.Companion.getInstance()
                                                          .getAppApiService()
                                                          .addDispatchCourierExpressCompany(requestBody))
                .subscribe(new BaseHttpSubscriber() {
                    @Override
                    public void onError(int handleCode, String errorMsg) {
                        if (!isFinishing()) {
                            dismissLoadingDialog();
                            ToastUtils.showTextWithContext(activityContext, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        handleSubmitResult((ResponseBooleanBean) o);
                    }

                    private void handleSubmitResult(ResponseBooleanBean response) {
                        if (isFinishing()) {
                            return;
                        }
                        dismissLoadingDialog();
                        // The server's message is shown whatever the outcome; only a true result
                        // closes the screen.
                        ToastUtils.showTextWithContext(activityContext, response.getExcuteMsg());
                        if (response.isExcuteResult()) {
                            finish();
                        }

                    }
                });
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected ActivityAllExpressCompanyBinding createContentBinding() {
        return ActivityAllExpressCompanyBinding.inflate(getLayoutInflater());
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.select_express_company);
    }

    private void showLoadingDialog() {
        // The dialog is created once and reused by later requests.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activityContext);
        }
        loadingDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still showing, so it is not left attached to the destroyed
        // activity's window.
        dismissLoadingDialog();
    }
}
