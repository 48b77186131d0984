/*
 * Shows the details of one system message or one announcement passed in the launching Intent, and
 * tells the server it has been read. getTitleText stores the "come_page" extra in comePage,
 * initListeners reads the serialized beans, and initExtras uses both to choose one of three page
 * containers. initExtras therefore relies on those two methods having run first; otherwise
 * comePage stays 0 and both beans stay null. Balance-change messages get an amount and a list of
 * rows, other messages get text and one action button, and announcements get HTML text.
 */
package com.brirafen.couriers.view.message.activity;

import android.Manifest;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.image.ImageLoader;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivitySystemMessageInfoBinding;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.bean.SystemMessageBean;
import com.brirafen.courier.net.HttpApiHelper;
import com.brirafen.couriers.adapter.TextAdpater;
import com.brirafen.couriers.bean.AnnouncementBean;
import com.brirafen.couriers.bean.TextBean;
import com.brirafen.couriers.service.impl.UpdateService;
import com.brirafen.couriers.utils.EmptyObserver;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.NumberFormatUtils;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.view.intercept.InterceptExpressListActivity;
import com.brirafen.couriers.view.mine.activity.charge.ChargeActivityV2;
import com.brirafen.couriers.weight.dialog.RxPermissionsWithDialog;
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mvp.BasePresenter;
import mvp.BaseView;

import okhttp3.RequestBody;

import request.RequestBodyBuilder;

public class SystemMessageInfoActivity extends BaseManyActivity<ActivitySystemMessageInfoBinding, BaseView, BasePresenter> {
    /**
     * Null when the Intent has no "SystemMessageBean" extra; every page-one and page-two binder
     * dereferences it without a check, so they are only reached after initExtras has tested it.
     */
    private SystemMessageBean systemMessage;
    /**
     * Null when the Intent has no "AnnouncementBean" extra; showAnnouncementPage and
     * markAnnouncementRead both return early in that case.
     */
    private AnnouncementBean announcement;

    /**
     * 0 selects the system-message branch and any other value the announcement branch; written
     * only in getTitleText.
     */
    private int comePage = 0;

    private TextAdpater textAdapter;
    /**
     * Rows for page one's RecyclerView; bindPageOne only appends to it, in a fixed order, and then
     * builds the adapter over it.
     */
    private List<TextBean> textItems = new ArrayList<>();


    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; this screen's only network work is the two direct mark-read
        // requests below.
        return null;
    }

    @Override
    protected String getTitleText() {
        // Besides building the title, this is where comePage gets its value for initExtras, so the
        // title and the chosen page always agree.
        if (getIntent().hasExtra("come_page")) {
            comePage = getIntent().getIntExtra("come_page", 0);
        }
        return comePage == 0 ? getString(R.string.message_details) : getString(R.string.announcement_details);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Both extras are read independently, so a caller may pass either, both or neither.
        if (getIntent().hasExtra("SystemMessageBean")) {
            systemMessage = (SystemMessageBean) getIntent().getSerializableExtra("SystemMessageBean");
        }

        if (getIntent().hasExtra("AnnouncementBean")) {
            announcement = (AnnouncementBean) getIntent().getSerializableExtra("AnnouncementBean");
        }
    }

    @Override
    protected void initExtras() {
        if (comePage == 0) {
            if (systemMessage != null) {
                // Balance-change types 1, 2, 3, 4, 11, 14, 15 and 24 use the amount-and-rows
                // layout; every other type, for example 9 or 33, uses the text-and-button layout.
                switch (systemMessage.getMsgType()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 11:
                    case 24:
                    case 14:
                    case 15:
                        showPageOne();
                        break;
                    default:
                        showPageTwo();
                        break;
                }
            }
            // Only unread messages trigger a request, so reopening an already-read message sends
            // nothing; the null test is repeated because the switch above is skipped for a null
            // message.
            if (systemMessage != null && !systemMessage.isMsgStatus()) {
                markSystemMessageRead();
            }
        } else {
            // The announcement page is shown even when announcement is null, just with no text,
            // and markAnnouncementRead then sends nothing.
            showAnnouncementPage();
            markAnnouncementRead();
        }
    }

    private void showPageOne() {
        contentBinding.smiPageOne.setVisibility(View.VISIBLE);
        bindPageOne();
    }

    private void showPageTwo() {
        contentBinding.smiPageTwo.setVisibility(View.VISIBLE);
        bindPageTwo();
    }

    private void showAnnouncementPage() {
        contentBinding.smiPageThree.setVisibility(View.VISIBLE);
        if (announcement == null) return;
        // The content is parsed as HTML markup, so tags in it are rendered as formatting rather
        // than shown as text.
        contentBinding.tvNotice.setText(Html.fromHtml(announcement.getContent()));
    }

    /**
     * 第二种结构的界面绑定
     */
    private void bindPageTwo() {
        // The icon is only loaded when a picture URL is present; otherwise the ImageView keeps
        // whatever the layout gives it.
        if (!TextUtils.isEmpty(systemMessage.getPicUrl())) {
            ImageLoader.loadRefererImage(activityContext, systemMessage.getPicUrl(), contentBinding.smiIconTwo);
        }
        contentBinding.smiNameTwo.setText(systemMessage.getTwoName());
        // This layout never shows the left button; the right button's label depends on the type,
        // and types without a case here hide it.
        contentBinding.smiButtonLeft.setVisibility(View.GONE);
        switch (systemMessage.getMsgType()) {
            case 9:
                contentBinding.smiButtonRight.setText(R.string.update_now);
                break;
            case 6:
                contentBinding.smiButtonRight.setText(R.string.resend_msm);
                break;
            case 7:
                contentBinding.smiButtonRight.setText(R.string.bag_handing);
                break;
            case 5:
                contentBinding.smiButtonRight.setText(R.string.recharge);
                break;
            case 33:
                contentBinding.smiButtonRight.setText("查看");
                break;
            default:
                contentBinding.smiButtonRight.setVisibility(View.GONE);
                break;
        }
        contentBinding.smiTime.setText(systemMessage.getCreateBillTime());
        contentBinding.smiContent.setText(systemMessage.getRemindContent());

        // The listener switches on the same type as the label above; a tap on a type with no case
        // here does nothing.
        contentBinding.smiButtonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (systemMessage.getMsgType()) {
                    case 9:
                        // Type 9 asks for storage read and write permissions first and starts
                        // UpdateService, with "type" 10 and "page" 1, from onNext.
                        new RxPermissionsWithDialog(SystemMessageInfoActivity.this)
                                .withPermissions(
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(new EmptyObserver<Boolean>() {
                                    @Override
                                    public void onNext(Boolean granted) {
                                        startService(new Intent(activityContext, UpdateService.class).putExtra("type", 10).putExtra("page", 1));
                                    }
                                });
                        break;
                    case 6:
                        startActivity(new Intent(activityContext, CourierMessageActivity.class));
                        break;
                    case 5:
                        startActivity(new Intent(activityContext, ChargeActivityV2.class));
                        break;
                    case 33: // 拦截通知
                        // Opens the intercept list with flag 0.
                        InterceptExpressListActivity.Launcher.startWithFlags(activityContext, 0);
                        break;
                }
            }
        });
    }

    /**
     * 第一种布局
     */
    private void bindPageOne() {
        // Unlike page two, the picture URL is passed to the loader without an emptiness check.
        ImageLoader.loadRefererImage(this, systemMessage.getPicUrl(), contentBinding.smiIcon);
        contentBinding.smiName.setText(systemMessage.getTwoName());
        // The sign depends only on the type: 1 and 3 are credits, all other page-one types debits.
        // Amounts are divided by 100 before formatting, so a change of 1250 becomes 12.5f and
        // shows with "+" for type 1.
        switch (systemMessage.getMsgType()) {
            case 1:
            case 3:
                contentBinding.smiMoney.setText("+" + NumberFormatUtils.formatFloat(systemMessage.getChangeFunds() / 100f));
                break;
            default:
                contentBinding.smiMoney.setText("-" + NumberFormatUtils.formatFloat(systemMessage.getChangeFunds() / 100f));
                break;
        }
        // A recharge (type 1) gets pay-type and order-number rows ahead of the common rows.
        if (systemMessage.getMsgType() == 1) {
            TextBean textBean = new TextBean();
            textBean.setLeftName(getString(R.string.pay_type));
            // Pay modes other than 1 and 2 leave the pay-type row's value unset.
            switch (systemMessage.getPayMode()) {
                case 1:
                    textBean.setRightValue(getString(R.string.alipay));
                    break;
                case 2:
                    textBean.setRightValue(getString(R.string.wechat));
                    break;
                default:
                    break;
            }
            textItems.add(textBean);
            TextBean textBean1 = new TextBean();
            textBean1.setLeftName(getString(R.string.order_no));
            textBean1.setRightValue(InputValidator.isBlank(systemMessage.getOrderNumber()) ? getString(R.string.no_have) : systemMessage.getOrderNumber());
            textItems.add(textBean1);
        }
        TextBean typeTextBean = new TextBean();
        typeTextBean.setLeftName(getString(R.string.bill_type));
        // Types 14 and 15 reach this layout but have no case here, so their bill-type row has no
        // value.
        switch (systemMessage.getMsgType()) {
            case 1:
                typeTextBean.setRightValue(getString(R.string.account_recharge));
                break;
            case 2:
                typeTextBean.setRightValue(getString(R.string.timing_cut_payment));
                break;
            case 3:
                typeTextBean.setRightValue(getString(R.string.artificial_filling_money));
                break;
            case 4:
                typeTextBean.setRightValue(getString(R.string.artificial_cut_payment));
                break;
            case 11:
                typeTextBean.setRightValue(getString(R.string.cost_of_renting));
                break;
            case 24:
                typeTextBean.setRightValue(getString(R.string.booking_fee));
                break;
        }
        textItems.add(typeTextBean);
        TextBean timeTextBean = new TextBean();
        timeTextBean.setLeftName(getString(R.string.create_time));
        timeTextBean.setRightValue(InputValidator.isBlank(systemMessage.getCreateBillTime()) ? getString(R.string.no_have) : systemMessage.getCreateBillTime());
        textItems.add(timeTextBean);
        TextBean BalanceTextBean = new TextBean();
        BalanceTextBean.setLeftName(getString(R.string.balance));
        // The balance is also divided by 100 and gets the currency suffix; for example funds 5000
        // gives 50.0f before formatting.
        BalanceTextBean.setRightValue(NumberFormatUtils.formatFloat(systemMessage.getFunds() / 100f) + getString(R.string.rmb));
        textItems.add(BalanceTextBean);
        // Every page-one type except 1 gets a remark row. For example type 2 ends with 4 rows
        // (bill type, time, balance, remark) and type 1 with 5 (pay type, order number, bill type,
        // time, balance).
        if (systemMessage.getMsgType() > 1) {
            TextBean reMarkTextBean = new TextBean();
            reMarkTextBean.setLeftName(getString(R.string.remark));
            reMarkTextBean.setRightValue(InputValidator.isNotBlank(systemMessage.getRemark()) ? systemMessage.getRemark() : getString(R.string.no_have));
            textItems.add(reMarkTextBean);
        }

        // The adapter is created only after textItems holds every row.
        contentBinding.rv.setLayoutManager(new LinearLayoutManager(activityContext));
        textAdapter = new TextAdpater(activityContext, textItems);
        contentBinding.rv.setAdapter(textAdapter);
    }

    private void markSystemMessageRead() {
        // Login headers are the base of the request map, with the message's UniqueId added as a
        // string before the body is built with the app channel.
        Map paramMap = RequestParams.getLoginHeaders(activityContext);
        paramMap.put("UniqueId", systemMessage.getUniqueId() + "");
        RequestBody body = RequestBodyBuilder.build(paramMap, RequestParams.getAppChannel());
        // Both callbacks are empty: the reply is not used, and the local systemMessage keeps its
        // unread status.
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService().updateSystemStatus(body)).subscribe(new BaseHttpSubscriber<ResponseBooleanBean>() {
            @Override
            public void onSuccess(ResponseBooleanBean result) {
            }

            @Override
            public void onError(int errorId, String msg) {

            }
        });


    }

    private void markAnnouncementRead() {
        // Without an announcement there is no id to send, so no request is made.
        if (announcement == null) return;
        Map paramMap = RequestParams.getLoginHeaders(activityContext);
        // The announcement id is sent as a string next to the login headers.
        paramMap.put("AnnouncementId", announcement.getAnnouncementId() + "");
        RequestBody body = RequestBodyBuilder.build(paramMap, RequestParams.getAppChannel());
        HttpApiHelper.Companion.commitHttpRequest(HttpApiHelper.Companion.getInstance().getAppApiService().updateAnnouncementStatus(body)).subscribe(new BaseHttpSubscriber<ResponseBooleanBean>() {
            @Override
            public void onSuccess(ResponseBooleanBean result) {
            }

            @Override
            public void onError(int errorId, String msg) {

            }
        });


    }

    @Override
    protected void onDestroy() {
        // Only defers to the base class; no subscriptions are kept here to release.
        super.onDestroy();
    }


    @Override
    protected ActivitySystemMessageInfoBinding createContentBinding() {
        // Inflated from the layout inflater with no parent; the page containers and views used
        // above all come from this binding.
        return ActivitySystemMessageInfoBinding.inflate(getLayoutInflater());
    }
}
