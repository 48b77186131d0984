/*
 * Lists the courier's express companies and switches the screen between an add mode (1) and a
 * delete mode (2). `onResume` asks the presenter for the list, and `setItems` copies it into the
 * adapter's list and drops back to mode 1. The right-hand title text flips every row's edit flag
 * and the mode. While rows are editable, taps toggle selection, and the bottom button asks for
 * confirmation before `deleteSelected` triggers `uploadServiceList`. `getItems` returns the
 * selected ids, and `showResult` reloads the list after a successful call.
 */
package com.brirafen.couriers.view.user;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.courier.R;
import com.brirafen.courier.databinding.ActivityExpressCompanyBinding;
import com.brirafen.courier.db.bean.ExpressCompanyId;
import com.brirafen.courier.db.bean.ResponseBooleanBean;
import com.brirafen.courier.db.entity.ExpressCompany;
import com.brirafen.couriers.adapter.ExpressCompanyAdpater;
import com.brirafen.couriers.control.presenter.ServiceListPresenter;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.couriers.widget.dialog.ConfirmMessageDialog;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

import app.callback.ResponseListView;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ExpressCompanyActivity extends BaseManyActivity<ActivityExpressCompanyBinding, ResponseListView, ServiceListPresenter> implements ResponseListView {
    /**
     * The adapter holds this same list object, so `setItems` clears and refills it in place
     * instead of replacing it.
     */
    private List<ExpressCompany> companies = new ArrayList<>();
    private ExpressCompanyAdpater adapter;
    /// 管理模式 1为新增模式2为删除模式
    private int mode = 1;
    /**
     * Created on the first `showLoading` call and reused afterwards.
     */
    private LoadingDialog loadingDialog;

    /**
     * Builds the selected-id list only to check that something is selected; `uploadServiceList` is
     * called without arguments. Each id goes through `Integer.parseInt`, so a non-numeric express
     * id throws `NumberFormatException`.
     */
    private void deleteSelected() {
        List<ExpressCompanyId> selectCompanies = new ArrayList<>();
        for (int i = 0; i < companies.size(); i++) {
            if (companies.get(i).isSelect()) {
                selectCompanies.add(new ExpressCompanyId(Integer.parseInt(companies.get(i).getExpressId())));
            }
        }
        // With nothing selected, a toast is shown and no request is made.
        if (selectCompanies.size() == 0) {
            ToastUtils.showTextWithContext(activityContext, getString(R.string.please_select_company_for_delete));
        } else {
            getPresenter().uploadServiceList();
        }
    }

    private void showDeleteConfirmDialog() {
        ConfirmMessageDialog alertDialog = new ConfirmMessageDialog(activityContext);
        alertDialog.show();
        alertDialog.setContentText(getString(R.string.be_sure_to_delete_the_selected_courier_company));
        alertDialog.setEnterText(getString(R.string.alert_ok));
        alertDialog.setListener(new ConfirmMessageDialog.ConfirmMessageListener() {
            @Override
            public void onConfirm() {
                deleteSelected();
            }

            @Override
            public void onCancel() {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Mode 2 shows "save" as the right text and turns the bottom button into an accent-coloured
     * delete button. Any other mode restores "management" and the blue add button.
     */
    private void updateManageButton() {
        if (mode == 2) {
            setRightText(true, getString(R.string.save));
            contentBinding.btnAdd.setText(getString(R.string.delete));
            contentBinding.btnAdd.setBackgroundColor(ContextCompat.getColor(activityContext, R.color.colorAccent));

        } else {
            setRightText(true, getString(R.string.management));
            contentBinding.btnAdd.setText(R.string.add_express_company);
            contentBinding.btnAdd.setBackgroundColor(ContextCompat.getColor(activityContext, R.color.tab_bar_blue));
        }
    }

    @Override
    public List getItems() {
        List<ExpressCompanyId> selectCompanies = new ArrayList<>();
        for (int i = 0; i < companies.size(); i++) {
            if (companies.get(i).isSelect()) {
                selectCompanies.add(new ExpressCompanyId(Integer.parseInt(companies.get(i).getExpressId())));
            }
        }
        return selectCompanies;
    }

    @Override
    public ServiceListPresenter createPresenter() {
        return new ServiceListPresenter(activityContext);
    }

    @Override
    protected ActivityExpressCompanyBinding createContentBinding() {
        return ActivityExpressCompanyBinding.inflate(getLayoutInflater());
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activityContext);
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
    protected String getTitleText() {
        return getString(R.string.delivery_company);
    }

    @Override
    public void setItems(List list) {
        contentBinding.refreshLayout.finishRefresh();
        companies.clear();
        companies.addAll(list);
        adapter.notifyDataSetChanged();
        mode = 1;
        updateManageButton();
    }

    @Override
    protected void initExtras() {
        setRightText(true, getString(R.string.management));
        setRightTextColor(ContextCompat.getColor(activityContext, R.color.tab_bar_blue));
        contentBinding.recyclerView.setLayoutManager(new LinearLayoutManager(activityContext));
        adapter = new ExpressCompanyAdpater(activityContext, companies);
        contentBinding.recyclerView.setAdapter(adapter);

        contentBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads with `false`, whereas `onResume` passes `true`.
                getPresenter().loadServiceList(false);
            }
        });

        adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // A tap toggles selection only on rows in edit state, that is, after the right
                // text has switched the screen to delete mode.
                if (companies.get(i).isEdit()) {
                    companies.get(i).setSelect(!companies.get(i).isSelect());
                    adapter.notifyItemChanged(i);
                }
            }
        });
        // 新增删除按钮
        contentBinding.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In mode 1 the button opens `AllExpressCompanyActivity`; when the user comes
                // back, `onResume` reloads the list.
                if (mode == 1) {
                    //进入添加快递公司界面
                    Intent intent = new Intent(activityContext, AllExpressCompanyActivity.class);
                    startActivity(intent);
                } else {
                    showDeleteConfirmDialog();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so that companies added on the other screen appear; the reload
        // also resets the mode through `setItems`.
        getPresenter().loadServiceList(true);
    }

    @Override
    protected void onRightTextClick() {
        super.onRightTextClick();
        // Inverts each row's edit flag, then flips the mode. For example, mode 1 with no editable
        // rows becomes mode 2 with every row editable.
        for (int i = 0; i < companies.size(); i++) {
            companies.get(i).setEdit(!companies.get(i).isEdit());
        }
        adapter.notifyDataSetChanged();
        mode = mode == 1 ? 2 : 1;
        updateManageButton();
    }

    @Override
    public void showResult(ResponseBooleanBean responseBooleanBean) {
        // Only a successful result reloads. The reload ends in `setItems`, which returns the
        // screen to mode 1.
        if (responseBooleanBean.isExcuteResult()) {
            getPresenter().loadServiceList(false);
        }
    }
}
