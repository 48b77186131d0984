/*
 * Shows one authorization opened from the list screen, which passes the extras `ID`, `Type` and
 * `name`. The screen asks `AuthorizedMerchantPresenter` to load details and gets them back through
 * `onAuthorizationInfo`, which adds label/value rows to the list the adapter shows. The bottom
 * button disables the authorization when type is 1 and deletes it otherwise, after a confirmation
 * dialog. Both outcome callbacks set RESULT_OK and finish on success, which makes the list screen
 * reload.
 */
package com.brirafen.couriers.view.user;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityAuthorizationInfoBinding;
import com.brirafen.courier.db.bean.AuthorizationInfoBean;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.adapter.AuthorizationInfoAdapter;
import com.brirafen.couriers.bean.AuInfoBean;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.widget.dialog.MessageDialog2;

import app.courier.contract.AuthorizationView;

import app.presenter.AuthorizedMerchantPresenter;

import java.util.ArrayList;
import java.util.List;

public class AuthorizationInfoActivity extends BaseManyActivity<ActivityAuthorizationInfoBinding, AuthorizationView, AuthorizedMerchantPresenter> implements AuthorizationView {

    AuthorizationInfoAdapter adapter;
    /**
     * Label/value rows shared with the adapter; filled only by `onAuthorizationInfo`.
     */
    List infoItems;
    private MessageDialog2 confirmDialog;
    /**
     * Read from the `ID` extra, falling back to 0 when it's absent; passed to every presenter call
     * as a decimal string.
     */
    private long authorizationId;
    /**
     * Read from the `Type` extra, defaulting to 1; any value other than 1 takes the delete path.
     */
    private int type = 1;// 1 授权，2 禁用
    private String tenantName;

    @Override
    public AuthorizedMerchantPresenter createPresenter() {
        return new AuthorizedMerchantPresenter(activityContext);
    }

    @Override
    protected ActivityAuthorizationInfoBinding createContentBinding() {
        return ActivityAuthorizationInfoBinding.inflate(getLayoutInflater());
    }


    @Override
    protected String getTitleText() {
        return getString(R.string.authorization_detail);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        infoItems = new ArrayList();
        // The extras are read here so that `initExtras` can use the id, type and name when it
        // builds the screen.
        Intent intent = getIntent();
        authorizationId = intent.getLongExtra("ID", 0);
        type = intent.getIntExtra("Type", 1);
        tenantName = intent.getStringExtra("name");
    }

    @Override
    protected void initExtras() {
        // The adapter is wired before the load request, because `onAuthorizationInfo` appends to
        // `infoItems` and notifies this adapter.
        adapter = new AuthorizationInfoAdapter(activityContext, infoItems, R.layout.item_authorization_info);
        contentBinding.rvInfo.setLayoutManager(new LinearLayoutManager(activityContext));
        contentBinding.rvInfo.setAdapter(adapter);
        confirmDialog = new MessageDialog2(activityContext);
        getPresenter().loadAuthorizationInfo(authorizationId + "");
        if (type == 1) {
            contentBinding.btnClose.setText(R.string.disable);
        } else {
            contentBinding.btnClose.setText(R.string.delete);
        }
        // A missing or blank name leaves the layout's own text in place.
        if(InputValidator.isNotBlank(tenantName)){
            contentBinding.tvHomeName.setText(tenantName);
        }
        contentBinding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    // The dialog text and confirm action are set on every click from the current
                    // type, so the same dialog object serves both disable and delete.
                    confirmDialog.show();
                    confirmDialog.setContent(getString(R.string.disable_merchant_tips))
                            .setEnterText(getString(R.string.alert_ok))
                            .setOnConfirmListener(() -> {
                                disableAuthorized();
                            });
                } else {
                    confirmDialog.show();
                    confirmDialog.setContent(getString(R.string.delete_merchant_tips))
                            .setEnterText(getString(R.string.alert_ok))
                            .setOnConfirmListener(() -> {
                                deleteAuthorized();
                            });
                }
            }

            private void disableAuthorized() {
                getPresenter().disableAuthorized(authorizationId + "");
            }

            private void deleteAuthorized() {
                getPresenter().deleteAuthorized(authorizationId + "");
            }
        });
    }

    @Override
    public void onAuthorizationInfo(AuthorizationInfoBean info) {
        // Adds four rows in a fixed order (authorization, audit and delivery status, then account
        // phone); each call appends, it does not replace.
        infoItems.add(new AuInfoBean(getString(R.string.authorization_state), info.getAuthorizedStatusName()));
        infoItems.add(new AuInfoBean(getString(R.string.audit_state), info.getAuditStatusName()));
        infoItems.add(new AuInfoBean(getString(R.string.delivery_state), info.getDeliveryStatusName()));
        infoItems.add(new AuInfoBean(getString(R.string.authorization_account), info.getAccountMobile()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBooleanReply(ResponseBooleanBean booleanBean) {
        // On success, shows the delete-success text, returns OK to the list screen and closes; on
        // failure, shows the server message and stays open.
        if (booleanBean.isExcuteResult()) {
            ToastUtils.showTextWithContext(activityContext, getString(R.string.delete_success));
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtils.showTextWithContext(activityContext, booleanBean.getExcuteMsg());
        }
    }

    @Override
    public void onBooleanResult(ResponseBooleanBean booleanBean) {
        // The server message is shown whether or not the call succeeded; only success also returns
        // OK and closes.
        if (booleanBean.isExcuteResult()) {
            setResult(RESULT_OK);
            finish();
        }
        ToastUtils.showTextWithContext(activityContext, booleanBean.getExcuteMsg());
    }
}
