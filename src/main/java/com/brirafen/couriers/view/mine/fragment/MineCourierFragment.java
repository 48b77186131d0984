/*
 * Profile tab for the courier: a header with portrait, name and account type, above a menu list of
 * IconItems driven by WalletPresenter. initArguments builds the menu adapter and asks for menu
 * items. showMenuItems fills the list and then asks for user info, which showUserInfo writes into
 * the header and into row 0 as a balance. Each onResume re-reads the cached user from
 * MyApplication and asks for trade info. showWalletTradeInfo stores the new balance and refreshes
 * row 0. Menu taps are dispatched by label, and most of them first require account status "1".
 */
package com.brirafen.couriers.view.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.databinding.FragmentCourierMineBinding;
import com.brirafen.courier.db.bean.IconItem;
import com.brirafen.courier.db.bean.WalletTradeInfoBean;
import com.brirafen.courier.db.entity.UserInfo;
import com.brirafen.couriers.control.presenter.WalletPresenter;
import com.brirafen.couriers.utils.EventTracker;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.NumberFormatUtils;
import com.brirafen.couriers.view.base.BaseFragment;
import com.brirafen.couriers.view.mine.activity.AppDetailActivity;
import com.brirafen.couriers.view.mine.activity.CouponActivity;
import com.brirafen.couriers.view.mine.activity.MyWalletActivity;
import com.brirafen.couriers.view.mine.activity.SystemSetupActivity;
import com.brirafen.couriers.view.user.AccountDetailActicity;
import com.brirafen.couriers.view.user.BoxLoginActivity;
import com.brirafen.couriers.view.work.activity.DataCenterActivity;
import com.brirafen.couriers.widget.dialog.MessageDialog2;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.callback.WalletView2;

import store.UserInfoStore;

public class MineCourierFragment extends BaseFragment<FragmentCourierMineBinding, WalletView2, WalletPresenter> implements WalletView2, View.OnClickListener {
    public static String TAG = "MineCourierFragment";
    /**
     * Refreshed from MyApplication in onResume and read only by refreshUserInfoViews. showUserInfo
     * uses its own parameter instead.
     */
    private UserInfo userInfo;

    private BaseRecycleAdapter menuAdapter;
    /**
     * Shared by the adapter and onMenuItemClick. Row 0 is treated as the balance row wherever a
     * value is written.
     */
    private List<IconItem> items = new ArrayList<>();

    @Override
    public WalletPresenter createPresenter() {
        return new WalletPresenter(mContext);
    }

    @Override
    protected FragmentCourierMineBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentCourierMineBinding.inflate(inflater, container, false);
    }

    private void refreshUserInfoViews() {
        if (userInfo != null) {
            // The portrait is loaded only when a head image URL is present. The name falls back to
            // the mobile number when the real name is blank.
            if (InputValidator.isNotBlank(userInfo.getHeadImg()))
                ImageLoader.loadWithLogo(mContext, userInfo.getHeadImg(), binding.ivPortrait);
            binding.tvStationMannager.setText(userInfo.getAccountTypeName());
            binding.mineFragName.setText(InputValidator.isBlank(userInfo.getIDCardRealName())
                    ? userInfo.getAccountMobile() : userInfo.getIDCardRealName());
        }
    }


    @Override
    public void initArguments(Bundle savedInstanceState) {
        binding.userHead.setOnClickListener(this);
        menuAdapter = new BaseRecycleAdapter<IconItem>(mContext, items, R.layout.item_me_funtion) {
            @Override
            protected void onBind(Context mContext, BaseViewHolder holder, IconItem item, int position) {
                bindItem(mContext, holder, item, position);
            }

            protected void bindItem(Context mContext, BaseViewHolder holder, IconItem iconItem, int position) {
                holder.setText(R.id.tv_me_name, iconItem.getKey());
                ImageView iconIV = (ImageView) holder.getView(R.id.item_me_icon);
                iconIV.setImageResource(iconItem.getIcon());
                // The right-hand text is shown only for items with a non-blank value, such as the
                // balance or the service number.
                if (InputValidator.isBlank(iconItem.getValue())) {
                    holder.getView(R.id.item_me_right_tv).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.item_me_right_tv).setVisibility(View.VISIBLE);
                    holder.setText(R.id.item_me_right_tv, iconItem.getValue());
                    TextView right = (TextView) holder.getView(R.id.item_me_right_tv);
                    // Row 0, the balance, is drawn blue and bold. Other rows are reset to gray and
                    // normal because recycled views may carry row 0's style.
                    if (position == 0) {
                        right.setTextColor(getResources().getColor(R.color.tab_bar_blue));
                        right.getPaint().setFakeBoldText(true);
                    } else {
                        right.setTextColor(getResources().getColor(R.color.color_gray2));
                        right.getPaint().setFakeBoldText(false);
                    }
                }
            }
        };
        menuAdapter.setOnItemClickListener((view, position) -> onMenuItemClick(view, position));
        binding.tvMyRecy.setLayoutManager(new LinearLayoutManager(mContext));
        binding.tvMyRecy.setAdapter(menuAdapter);
        binding.tvMyRecy.setNestedScrollingEnabled(false);
        // Starts the view's side of the chain. showMenuItems later asks for user info, so row 0
        // exists before showUserInfo writes to it.
        getPresenter().loadMenuItems();
    }

    /**
     * 检查快递员账号状态是否审核通过
     */
    private boolean checkAccountStatus() {
        // True only when a cached user exists and its status equals "1". In every other case the
        // prompt dialog is shown and false is returned.
        if (MyApplication.getInstance().getUserInfo() != null) {
            if (MyApplication.getInstance().getUserInfo().getAccountStatus().equals("1")) {
                return true;
            }
        }
        showPerfectInfoDialog();
        return false;
    }

    /**
     * Menu列表点击事件
     *
     * @param view
     * @param position
     */
    private void onMenuItemClick(View view, int position) {
        // Items are matched by comparing their label to localized string resources, so a label
        // that matches none of them does nothing. Wallet, coupon, data center and batch deliver
        // need the account check. System settings, about and call service do not.
        if (items.get(position).getKey().equals(getString(R.string.my_wallet))) {
            if (checkAccountStatus()) {
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
            }
        } else if (items.get(position).getKey().equals(getString(R.string.discount_coupon))) {
            if (checkAccountStatus()) {
                // The event is recorded only after the account check passes.
                EventTracker.INSTANCE.onEvent("AccountCouponLIst");
                startActivity(new Intent(getActivity(), CouponActivity.class));
            }
        } else if (items.get(position).getKey().equals(getString(R.string.data_center))) {
            if (checkAccountStatus()) {
                startActivity(new Intent(getActivity(), DataCenterActivity.class));
            }
        } else if (items.get(position).getKey().equals(getString(R.string.batch_deliver))) {
            if (checkAccountStatus()) {
                startActivity(new Intent(getActivity(), BoxLoginActivity.class));
            }
        } else if (items.get(position).getKey().equals(getString(R.string.system_set))) {
            startActivity(new Intent(getActivity(), SystemSetupActivity.class));
        } else if (items.get(position).getKey().equals(getString(R.string.about_version))) {
            startActivity(new Intent(getActivity(), AppDetailActivity.class));
        } else if (items.get(position).getKey().equals(getString(R.string.call_service))) {
            // For the service item, its displayed value is used as the phone number.
            callPhone(this.items.get(position).getValue());
        }
    }

    /**
     * 展示完善信息对话框
     */
    private void showPerfectInfoDialog() {
        // Only a confirm listener is set, and confirming opens the account detail screen.
        MessageDialog2 dialog=new MessageDialog2(mContext);
        dialog.show();
        dialog. setTitleText(getString(R.string.personal_information));
        dialog.       setContent(mContext.getString(R.string.please_improve_your_personal_information_first));
        dialog.        setEnterText(mContext.getString(R.string.improve_immediately));
        dialog.        setCancelText(mContext.getString(R.string.next_time));
        dialog.setOnConfirmListener(new MessageDialog2.ConfirmListener() {
            @Override
            public void onConfirm() {
                mContext.startActivity(new Intent(mContext, AccountDetailActicity.class));
            }
        });

    }
    @Override
    public void showUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            // This prefers the account name and falls back to the real name. refreshUserInfoViews
            // instead prefers the real name and falls back to the mobile number.
            binding.mineFragName.setText(InputValidator.isBlank(userInfo.getAccountName()) ? userInfo.getIDCardRealName() : userInfo.getAccountName());
            binding.tvStationMannager.setText(userInfo.getAccountTypeName() == null ? "" : userInfo.getAccountTypeName());
            // The balance is written into row 0 as "￥" followed by the formatted funds. This
            // relies on the menu being loaded first.
            items.get(0).setValue("￥" + NumberFormatUtils.formatFloatString(userInfo.getFunds()));
            ImageLoader.loadWithLogo(mContext, userInfo.getHeadImg(), binding.ivPortrait);
            menuAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void showMenuItems(List list) {
        if (list != null) {
            items.clear();
            items.addAll(list);
            menuAdapter.notifyDataSetChanged();
            // User info is requested only after the menu list is filled, so row 0 exists when it
            // is written.
            getPresenter().loadUserInfo();
        }
    }

    @Override
    public void showWalletTradeInfo(WalletTradeInfoBean walletTradeInfoBean) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (userInfo != null) {
            // The app-wide cached user gets the new account money, is saved through UserInfoStore,
            // and is set back on MyApplication. When no user is cached, the trade info is ignored.
            userInfo.setFunds(walletTradeInfoBean.getAccountMoney());
            UserInfoStore.update(userInfo);
            MyApplication.getInstance().userInfo = userInfo;
            items.get(0).setValue("￥" + NumberFormatUtils.formatFloatString(userInfo.getFunds()));
            // Only row 0 changes, so just that row is rebound.
            menuAdapter.notifyItemChanged(0);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so that changes made on other screens appear in the header.
        this.userInfo = MyApplication.getInstance().getUserInfo();
        refreshUserInfoViews();
        getPresenter().loadTradeInfo();
    }


    @Override
    public void onClick(View v) {
        // Registered only on the user header, so any click here opens account details.
        startActivity(new Intent(getActivity(), AccountDetailActicity.class));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears Glide's in-memory image cache when this view is torn down.
        Glide.get(getContext()).clearMemory();
    }

    private void callPhone(String phoneNumber) {
        // A number that fails PhoneNumberUtils.isGlobalPhoneNumber gets a toast and is not dialed.
        if (!PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
            com.brirafen.couriers.utils.ToastUtils.showText("电话号码错误");
            return;
        }
        try {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            // Any exception from startActivity, such as no dialer app, is shown as a toast.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        } catch (Exception e) {
            com.brirafen.couriers.utils.ToastUtils.showText("电话不可用");
        }
    }
}
