package com.brirafen.couriers.view.work.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import stack.ActivityStack;

import cn.jpush.android.api.JPushInterface;

import com.brirafen.courier.MyApplication;
import com.brirafen.courier.R;
import com.brirafen.courier.databinding.FragmentExpressBinding;
import com.brirafen.courier.db.bean.AdvertisementBean;
import com.brirafen.courier.db.bean.VerificationBean;
import com.brirafen.couriers.adapter.HomeMenuAdapter;
import com.brirafen.couriers.bean.AnnouncementBean;
import com.brirafen.couriers.bean.CourierReportBean;
import com.brirafen.couriers.bean.HomeMenuBean;
import com.brirafen.couriers.control.presenter.HomePresenter;
import com.brirafen.couriers.db.room.DiYiDatabase;
import com.brirafen.couriers.flutter.FlutterNavigator;
import com.brirafen.couriers.manager.ExpressPhotoUploader;
import com.brirafen.couriers.utils.EventTracker;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.LogUtils3;
import com.brirafen.couriers.utils.PrefsUtils;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.utils.glide.GlideImageLoader;
import com.brirafen.couriers.view.CourierMainActivity;
import com.brirafen.couriers.view.base.BaseFragment;
import com.brirafen.couriers.view.group.GroupTeamMainActivity;
import com.brirafen.couriers.view.intercept.InterceptExpressListActivity;
import com.brirafen.couriers.view.lease.activity.LeaseBoxSelectActivity;
import com.brirafen.couriers.view.message.activity.CourierMessageActivity;
import com.brirafen.couriers.view.message.activity.MessageActivity;
import com.brirafen.couriers.view.message.activity.SystemMessageInfoActivity;
import com.brirafen.couriers.view.mine.activity.charge.ChargeActivityV2;
import com.brirafen.couriers.view.scansearch.ScanSearchActivity;
import com.brirafen.couriers.view.search.activity.OrderSearchActivity;
import com.brirafen.couriers.view.signorder.SignOrderToDoor2Activity;
import com.brirafen.couriers.view.user.AccountDetailActicity;
import com.brirafen.couriers.view.user.BoxLoginActivity;
import com.brirafen.couriers.view.user.BoxScanLoginActivity;
import com.brirafen.couriers.view.user.WebViewActivity;
import com.brirafen.couriers.view.work.activity.CollectPagerActivity;
import com.brirafen.couriers.view.work.activity.CollectWaitingActivity;
import com.brirafen.couriers.view.work.activity.CourierPackageComeActivity;
import com.brirafen.couriers.view.work.activity.DispatchPagerActivity;
import com.brirafen.couriers.view.work.activity.StationMamagerActivity;
import com.brirafen.couriers.view.work.activity.meal.MyMealPackageActivity;
import com.brirafen.couriers.view.workcode.WorkCodeActivity;
import com.brirafen.couriers.weight.dialog.CouponDialog;
import com.brirafen.couriers.weight.dialog.RxPermissionsWithDialog;
import com.brirafen.couriers.weight.dialog.SelectFunctionDialog;
import com.brirafen.couriers.widget.WrapContentGridLayoutManager;
import com.brirafen.couriers.widget.dialog.BalanceDialog;
import com.brirafen.couriers.widget.dialog.DialogHelper;
import com.brirafen.couriers.widget.dialog.MessageDialog2;
import com.brirafen.entrance.login.LoginActivity;
import com.youth.banner.listener.OnBannerListener;

import store.UserInfoStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.callback.ReportView;

import entity.OrderEntity;

/**
 * 快递员
 */

public class CourierFragment extends BaseFragment<FragmentExpressBinding, ReportView, HomePresenter>
        implements ReportView, View.OnClickListener {
    public static String TAG = "CourierFragment";

    private CouponDialog popupDialog;
    List bannerUrls = new ArrayList();
    private HomeMenuAdapter menuAdapter;

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(mContext);
    }

    @Override
    protected FragmentExpressBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentExpressBinding.inflate(inflater, container, false);
    }

    @Override
    public void initArguments(Bundle savedInstanceState) {
        binding.llCollectWaiting.setOnClickListener(this);
        binding.tvDaiqujian.setOnClickListener(this);
        binding.tvZhiliujian.setOnClickListener(this);
        binding.tvMsgerror.setOnClickListener(this);
        binding.tvTuiguijian.setOnClickListener(this);
        binding.ivMessage.setOnClickListener(this);
        binding.tvSenderAll.setOnClickListener(this);
        binding.getRoot().findViewById(R.id.rl_search).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.tv_search).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.iv_function_scan).setOnClickListener(this);

        getPresenter().loadHomeMenu();
        getPresenter().loadAdverts();
        getPresenter().loadRegisterCoupons();
        getPresenter().loadAnnouncements();

        ExpressPhotoUploader.getInstance().cacheQiniuToken(7);
        ExpressPhotoUploader.getInstance().cacheQiniuToken(3);
        observeCollectData();
    }

    /**
     * This counts orders with at least one unread item, not the total unread. For example, orders
     * with 3, 0 and 1 unread give a badge of 2. The badge goes on menu key 12, the sign-to-door
     * entry.
     */
    private void updateBadgeCount(List<OrderEntity> collectOrders) {
        if (getView() == null || menuAdapter == null) {
            return;
        }

        int unreadCount = 0;
        for (OrderEntity order : collectOrders) {
            if (order.getUnreadCount() > 0) {
                unreadCount++;
            }
        }
        menuAdapter.updateUnReadCount(12, unreadCount);
    }

    /**
     * If the view does not exist yet, no observer is registered and the badge never updates.
     */
    private void observeCollectData() {
        if (getView() == null) {
            return;
        }
        DiYiDatabase diYiDatabase = DiYiDatabase.Companion.getInstance(MyApplication.getInstance());
        // The observer is bound to the fragment's view lifecycle, so updates stop when the view
        // is destroyed.
        diYiDatabase.getOrderDao().getOrdersLiveData().observe(getViewLifecycleOwner(), orders -> updateBadgeCount((List<OrderEntity>) orders));
    }

    public void openOrderSearch(String code, int type) {
        Intent searchIntent = new Intent(getActivity(), OrderSearchActivity.class);
        searchIntent.putExtra("type", type);
        searchIntent.putExtra("result", code);
        getActivity().startActivity(searchIntent);
    }

    @Override
    public void showCoupons(List coupons) {
        // A null or empty list shows no dialog at all.
        if (null == coupons || coupons.size() <= 0) {
            return;
        }
        popupDialog = new CouponDialog(mContext);
        // This hides the platform title divider by its system id. Any failure, such as the id
        // being absent, is only logged, so the coupons still show.
        try {
            int dividerId = popupDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
            View divider = popupDialog.findViewById(dividerId);
            divider.setBackgroundColor(Color.TRANSPARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }

        popupDialog.show();
        popupDialog.addCoupons(coupons);
    }

    private void showAnnouncementDialog(List<AnnouncementBean> mAnnouncementBeans) {
        // Only the first announcement is shown; the rest are ignored.
        if (mAnnouncementBeans == null || mAnnouncementBeans.size() == 0) {
            return;
        }
        MessageDialog2 dialog = new MessageDialog2(mContext);
        dialog.show();
        dialog.setTitleText(mAnnouncementBeans.get(0).getTitle());
        dialog.setContent(mAnnouncementBeans.get(0).getContent());
        dialog.setEnterText(getString(R.string.click_to_look_detail));
        dialog.setOnConfirmListener(new MessageDialog2.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // With a link, the selection is reported to the presenter and the link opens in
                // the web view with web_type -1. Without one, the announcement opens in-app with
                // come_page 1.
                if (InputValidator.isNotBlank(mAnnouncementBeans.get(0).getLink())) {
                    getPresenter().onMenuSelected(mAnnouncementBeans.get(0).getAnnouncementId());
                    startActivity(new Intent(mContext, WebViewActivity.class)
                            .putExtra("web_type", -1).putExtra("link", mAnnouncementBeans.get(0).getLink()));
                } else {
                    startActivity(new Intent(mContext, SystemMessageInfoActivity.class)
                            .putExtra("AnnouncementBean", (Serializable) mAnnouncementBeans.get(0))
                            .putExtra("come_page", 1));
                }
            }
        });
    }

    private void showPersonalInfoDialog() {
        MessageDialog2 dialog = new MessageDialog2(mContext);
        dialog.show();
        dialog.setTitleText(getString(R.string.personal_information));
        dialog.setContent(mContext.getString(R.string.please_improve_your_personal_information_first));
        dialog.setEnterText(mContext.getString(R.string.improve_immediately));
        dialog.setCancelText(mContext.getString(R.string.next_time));
        dialog.setOnConfirmListener(new MessageDialog2.ConfirmListener() {
            @Override
            public void onConfirm() {
                mContext.startActivity(new Intent(mContext, AccountDetailActicity.class));
            }
        });
    }

    private void showBalanceDialog(VerificationBean date) {
        BalanceDialog dialog = new BalanceDialog(mContext);
        dialog.show();
        dialog.setTitleText(getString(R.string.warm_prompt));
        // Type 2 offers recharge, with logout as the cancel button. Every other type has a single
        // logout button.
        if (date.getBalanceType() == 2) {
            dialog.setEnterText(getString(R.string.recharge_now));
            dialog.setCancelText(getString(R.string.logout));
        } else {
            dialog.setEnterText(getString(R.string.logout));
        }
        dialog.setContentText(date.getMessageTip());
        dialog.setListener(new BalanceDialog.BalanceDialogListener() {
            @Override
            public void onCancel() {
                logout();
            }

            @Override
            public void onEnter() {
                if (date.getBalanceType() != 2) {
                    logout();
                } else {
                    dialog.dismiss();
                    startActivity(new Intent(mContext, ChargeActivityV2.class));
                }
            }

            @Override
            public void onCheckedChange(boolean isChecked) {
                DialogHelper.notifyCheckChanged(this, isChecked);
            }
        });
    }

    @Override
    public void showReport(CourierReportBean reportBean) {
        if (null == reportBean) {
            return;
        }
        // The counts are appended to fixed labels on each report; a null report keeps the old
        // text.
        binding.tvDaiqujian.setText("待取件 " + reportBean.getSendPieceWait());
        binding.tvZhiliujian.setText("滞留件 " + reportBean.getSendPieceOverdue());
        binding.tvTuiguijian.setText("今日投件 " + reportBean.getTodayInput());
        binding.tvWaitingTake.setText("待揽件  " + reportBean.getPostPieceWait());
        binding.tvMsgerror.setText("消息失败  " + reportBean.getMessageError());
    }

    @Override
    public void showAdvertisements(List<AdvertisementBean> list) {
        // The list is cleared on every call, so old URLs never linger. Only the pictures of the
        // first advertisement are used.
        bannerUrls.clear();
        if (list.size() > 0) {
            List<AdvertisementBean.PicBean> picList = list.get(0).getPicList();
            if (picList.size() > 0) {
                for (int i = 0; i < picList.size(); i++) {
                    bannerUrls.add(picList.get(i).getPicUrl());
                }
                binding.banner.setImageLoader(new GlideImageLoader());
                binding.banner.setImages(bannerUrls);
                binding.banner.setBannerStyle(1);
                binding.banner.isAutoPlay(true);
                binding.banner.setDelayTime(5000);
                binding.banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Tapping a picture does nothing unless it has a non-blank link. Tracking
                        // fires only when a page actually opens.
                        if (InputValidator.isNotBlank(picList.get(position).getLink())) {
                            EventTracker.helper.track("IndexBanner");
                            startActivity(new Intent(mContext, WebViewActivity.class)
                                    .putExtra("web_type", 4).putExtra("link", picList.get(position).getLink()));
                        }
                    }
                });
                binding.banner.start();
            }
        }
        // The banner stays visible only if at least one URL was collected. Otherwise tvTitle1
        // takes its place.
        if (bannerUrls.size() > 0) {
            binding.banner.setVisibility(View.VISIBLE);
            binding.tvTitle1.setVisibility(View.GONE);
        } else {
            hideBanner();
        }
    }

    private void hideBanner() {
        binding.banner.setVisibility(View.GONE);
        binding.tvTitle1.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWarningBalance(String content) {
        // The time is stored before the dialog is built, so it is recorded even if the user never
        // taps a button.
        PrefsUtils.putLong(mContext, "SP_SHOW_WARNING_BALANCE_DIALOG", System.currentTimeMillis());
        BalanceDialog dialog = new BalanceDialog(mContext);
        dialog.show();
        dialog.showCheckBox();
        dialog.setTitleText(getString(R.string.warm_prompt));
        dialog.setEnterText("去充值");
        dialog.setCancelText("关闭");
        dialog.setContentText(content);
        dialog.setListener(new BalanceDialog.BalanceDialogListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onEnter() {
                startActivity(new Intent(mContext, ChargeActivityV2.class));
            }

            @Override
            public void onCheckedChange(boolean isChecked) {
                if (isChecked) {
                    // Ticking the box blocks the warning until seven days from now:
                    // 24*60*60*1000*7 = 604,800,000 ms, which still fits in an int. Unticking
                    // removes the key and lifts the block.
                    PrefsUtils.putLong(mContext, "SP_BLOCK_WARNING_DIALOG_UNTIL", System.currentTimeMillis() + (24 * 60 * 60 * 1000 * 7));
                } else {
                    PrefsUtils.remove(mContext, "SP_BLOCK_WARNING_DIALOG_UNTIL");
                }
            }
        });
    }

    @Override
    public void onAdvertisementsFailed(String advertisementData) {
        ToastUtils.showTextWithContext(mContext, advertisementData);
        hideBanner();
    }

    private void logout() {
        // The alias is removed only while user info exists. The account id must be a decimal
        // integer string, or parseInt throws.
        if (MyApplication.getInstance().getUserInfo() != null) {
            JPushInterface.deleteAlias(mContext, Integer.parseInt(MyApplication.getInstance().userInfo.getAccountId()));
        }
        // The login screen is started before the stack is cleared, and finishAllExcept keeps
        // LoginActivity. The session is thereby closed without leaving an empty task.
        startActivity(new Intent(mContext, LoginActivity.class));
        UserInfoStore.clear();
        MyApplication.getInstance().userInfo = null;
        ActivityStack.getInstance().finishAllExcept(LoginActivity.class);
    }

    @Override
    public void onClick(View v) {
        // Every click is gated on an active account. When inactive, the personal-info dialog opens
        // instead.
        if (!checkAccountActive()) return;
        switch (v.getId()) {
            case R.id.ll_collect_waiting:
                EventTracker.helper.track("PostOrdList");
                startActivity(new Intent(mContext, CollectWaitingActivity.class));
                break;

            case R.id.tv_daiqujian:
                startActivity(new Intent(mContext, DispatchPagerActivity.class).putExtra("position", 1));
                break;
            case R.id.iv_message:
                EventTracker.helper.track("SysNotify");
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            // Both views open the first tab; tv_daiqujian opens tab 1 and tv_zhiliujian opens tab
            // 2.
            case R.id.tv_sender_all:
            case R.id.tv_tuiguijian:
                startActivity(new Intent(mContext, DispatchPagerActivity.class).putExtra("position", 0));
                break;
            case R.id.tv_zhiliujian:
                startActivity(new Intent(mContext, DispatchPagerActivity.class).putExtra("position", 2));
                break;
            case R.id.tv_msgerror:
                Intent intent = new Intent(getActivity(), CourierMessageActivity.class);
                // The target state is passed as a string, not an int.
                intent.putExtra("targetstate", "4");
                startActivity(intent);
                break;

            case R.id.rl_search:
            case R.id.tv_search:
                EventTracker.helper.track("OrderSrc");
                startActivity(new Intent(getActivity(), OrderSearchActivity.class));
                break;
            case R.id.iv_function_scan:
                FragmentActivity activity = getActivity();
                // Scanning works only inside CourierMainActivity; under any other host the tap
                // does nothing.
                if (activity instanceof CourierMainActivity) {
                    ((CourierMainActivity) activity).requestCameraPermission();
                }
                break;
            default:
                break;
        }
    }

    private void handleMenuClick(HomeMenuBean menuBean) {
        if (!checkAccountActive()) return;

        // Menu keys come from HomeMenuBean.getKey(); an unknown key does nothing.
        switch (menuBean.getKey()) {
            case 11:
                startActivity(new Intent(mContext, ScanSearchActivity.class));
                break;
            case 2:
                startActivity(new Intent(getActivity(), BoxLoginActivity.class));
                break;
            case 3:
                EventTracker.helper.track("SendOrderMsg");
                startActivity(new Intent(getActivity(), CourierMessageActivity.class));
                break;
            case 7:
                EventTracker.helper.track("LoginCode");
                startActivity(new Intent(mContext, BoxScanLoginActivity.class));
                break;
            // Keys 0 and 18 ask for the same location permissions but continue differently: key 0
            // goes to box leasing, key 18 to the cabinet application.
            case 0:
                new RxPermissionsWithDialog(requireActivity(), "获取附件柜机的空格口")
                        .withPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(this::onRentBoxPermission);
                break;
            case 4:
                EventTracker.helper.track("SendOrderList");
                startActivity(new Intent(mContext, DispatchPagerActivity.class));
                break;
            case 5:
                startActivity(new Intent(mContext, ChargeActivityV2.class));
                break;
            case 6:
                EventTracker.helper.track("CollectPostOrdList");
                startActivity(new Intent(mContext, CollectPagerActivity.class));
                break;
            case 1:
                startActivity(new Intent(getActivity(), CourierPackageComeActivity.class));
                break;
            case 13:
                startActivity(new Intent(mContext, GroupTeamMainActivity.class));
                break;
            case 9:
                startActivity(new Intent(mContext, WorkCodeActivity.class));
                break;
            case 8:
                startActivity(new Intent(mContext, StationMamagerActivity.class));
                break;
            case 12:
                // If the preference was never written it counts as enabled. If disabled, a toast
                // explains and nothing opens.
                boolean openType = PrefsUtils.getBoolean(mContext, "SP_IS_OPEN_ONLY_EXPRESS_OUT", true);
                if (!openType) {
                    ToastUtils.displayToast(mContext, "请先去设置页面开通上门件签收功能");
                    return;
                }
                startActivity(new Intent(mContext, SignOrderToDoor2Activity.class));
                break;
            case 10:
                startActivity(new Intent(mContext, MyMealPackageActivity.class));
                break;
            case 14:
                startActivity(new Intent(getActivity(), BoxLoginActivity.class).putExtra("BoxLoginActivity", 123));
                break;
            case 15:
                requestNewspaperPermission();
                break;
            case 16:
                InterceptExpressListActivity.Launcher.start(mContext);
                break;
            // Choosing an entry in this dialog re-enters handleMenuClick, so the account check
            // runs again.
            case 17:
                SelectFunctionDialog dialog = SelectFunctionDialog.Companion.newInstance();
                dialog.setListener(this::handleMenuItemSelected);
                dialog.show(getParentFragmentManager(), "SelectFunctionDialog");
                break;
            case 18:
                new RxPermissionsWithDialog(requireActivity(), "获取附件柜机的空格口")
                        .withPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(this::onApplyCabinetPermission);
                break;
            default:
                break;
        }
    }

    /**
     * This adapts the dialog callback to handleMenuClick and always returns null.
     */
    private Unit handleMenuItemSelected(HomeMenuBean homeMenuBean) {
        handleMenuClick(homeMenuBean);
        return null;
    }

    /**
     * 租借柜机权限申请回调
     */
    private void onRentBoxPermission(Boolean success) {
        if (success) {
            startActivity(new Intent(getActivity(), LeaseBoxSelectActivity.class));
        }
        // The event is tracked whether or not permission was granted.
        EventTracker.helper.track("RentBox");
    }

    private void openApplyCabinet() {
        FlutterNavigator.INSTANCE.openApplyCabinet(requireContext());
    }

    /**
     * 申请附近的柜机权限回调
     */
    private void onApplyCabinetPermission(Boolean success) {
        // Once permission is granted, a location fix is requested from the main activity before
        // the page opens. Under any other host nothing happens.
        if (success) {
            FragmentActivity activity = requireActivity();
            if (activity instanceof CourierMainActivity) {
                ((CourierMainActivity) activity).requestLocation(this::openApplyCabinet);
            }
        } else {
            ToastUtils.displayToast(requireContext(), "定位权限申请失败，请同意权限");
        }
    }

    /**
     * 请求开柜权限
     */
    private void requestNewspaperPermission() {
        // The presenter decides access; the page opens only when its callback reports true.
        getPresenter().checkAccessPermission(result -> onNewspaperPermission((Boolean) result));
    }

    /**
     * 开柜权限申请回调
     */
    private void onNewspaperPermission(Boolean isEnabled) {
        if (isEnabled) {
            FlutterNavigator.INSTANCE.openNewspaperRecorde(requireContext());
        }
    }

    @Override
    public void showHomeMenu(List<HomeMenuBean> menuBeans) {
        // A null or empty list leaves the current menu unchanged.
        if (null == menuBeans || menuBeans.isEmpty()) {
            return;
        }

        // Hidden entries are dropped. If every entry is hidden, the grid is set to an empty list.
        List<HomeMenuBean> menus = new ArrayList<>();
        for (HomeMenuBean menuBean : menuBeans) {
            if (menuBean.isShowMenu()) {
                menus.add(menuBean);
            }
        }
        // The adapter and its three-column grid are built once per view. Later calls only swap the data.
        if (null == menuAdapter || binding.rvExpressList.getAdapter() != menuAdapter) {
            WrapContentGridLayoutManager layoutManager = new WrapContentGridLayoutManager(mContext, 3);
            // Nested scrolling is turned off so the grid scrolls with its parent.
            binding.rvExpressList.setNestedScrollingEnabled(false);
            binding.rvExpressList.setLayoutManager(layoutManager);
            menuAdapter = new HomeMenuAdapter(mContext, menus, R.layout.item_home_menu);
            binding.rvExpressList.setAdapter(menuAdapter);
            menuAdapter.setItemClickListener(this::onMenuItemClick);
        } else {
            menuAdapter.setData(menus);
            menuAdapter.notifyDataSetChanged();
        }
    }

    private Unit onMenuItemClick(HomeMenuBean item, Integer position) {
        handleMenuClick(item);
        return null;
    }

    /**
     * 检测用户是否可以请求接口
     */
    private boolean checkAccountActive() {
        // A missing user counts as inactive; only status "1" is active.
        if (MyApplication.getInstance().getUserInfo() == null
                || !MyApplication.getInstance().getUserInfo().getAccountStatus().equals("1")) {
            showPersonalInfoDialog();
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Head data loads for any logged-in user. Verification runs only for active accounts.
        if (MyApplication.getInstance().getUserInfo() == null) {
            return;
        }
        getPresenter().loadHeadData();
        if (MyApplication.getInstance().getUserInfo().getAccountStatus().equals("1")) {
            getPresenter().loadVerification();
        }
    }

    @Override
    public void showInfoDialog(String infoContent) {
        MessageDialog2 dialog = new MessageDialog2(mContext);
        dialog.show();
        dialog.setTitleText(getString(R.string.warm_prompt));
        dialog.setContent(infoContent);
        // This is a single-button notice; confirming does nothing more.
        dialog.setCancelVisible(false);
        dialog.setEnterText(mContext.getString(R.string.alert_ok));
        dialog.setOnConfirmListener(new MessageDialog2.ConfirmListener() {
            @Override
            public void onConfirm() {
            }
        });
    }

    @Override
    public void onVerificationResult(VerificationBean data) {
        // A null result changes nothing.
        if (null == data) {
            return;
        }
        // Balance type 1 is only a warning, shown when the presenter says it is due. Every other
        // type opens the balance dialog, which always ends in logout or recharge.
        if (data.getBalanceType() == 1) {
            if (getPresenter().isWarningDialogDue()) {
                LogUtils3.debugTagged("", "弹出预警提示框");
                getPresenter().checkWarningBalance();
            } else {
                LogUtils3.debugTagged("", "不弹出预警提示框");

            }
        } else {
            showBalanceDialog(data);
        }
    }

    @Override
    public void showAnnouncements(List<AnnouncementBean> mAnnouncementBeans) {
        showAnnouncementDialog(mAnnouncementBeans);
    }

}
