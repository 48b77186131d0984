/*
 * Abstract activity base that wraps every page in a shared title-bar layout, nests the subclass's
 * content binding inside it and manages one loading dialog. initAll fixes the setup order: window,
 * ActivityStack registration, content view, listeners, extras, data. Because of this order,
 * listeners can use both bindings and data loading can rely on extras. Clicks on the back arrow,
 * right icon, right text and second right icon all go through one listener, which either finishes
 * the page or calls an overridable hook. onDestroy closes the dialog and removes the activity from
 * ActivityStack.
 */
package com.brirafen.couriers.view.base;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import stack.ActivityStack;
import com.brirafen.courier.R;
import com.brirafen.courier.databinding.LayoutBaseTitleActivityBinding;
import com.brirafen.couriers.utils.DisplayUtils;
import com.brirafen.couriers.utils.ToastUtils;
import com.brirafen.couriers.widget.dialog.LoadingDialog;

import mvp.BasePresenter;
import mvp.BaseView;
import statusbar.StatusBarUtils;

/***
 * 基类
 * 1. ui 2. mvp 3. view binding
 */
public abstract class BaseManyActivity<VB extends ViewBinding, V extends BaseView, P extends BasePresenter> extends BaseMvpActivity<V, P> {
    /**
     * Outer title-bar layout, assigned in initContentView; every title or content setter below
     * dereferences it, so none may run before that.
     */
    protected LayoutBaseTitleActivityBinding binding;
    /**
     * Created on the first showLoading and reused after that, so there is at most one dialog per
     * activity.
     */
    private LoadingDialog loadingDialog;
    /**
     * The page's own content; null when none of the three binding factories is overridden.
     */
    protected VB contentBinding;

    @Override
    protected void initAll(Bundle savedInstanceState) {
        initWindow();
        // Registered before any content is built; onDestroy makes the matching removeActivity
        // call.
        ActivityStack.getInstance().addActivity(this);
        initContentView();
        initListeners();
        initExtras();
        initData();
    }

    protected void initWindow() {
        // Color.parseColor reads this as #AARRGGBB, so the 00 alpha makes the status bar fully
        // transparent.
        setStatusBarColor("#00ffffff");
        // 防止键盘遮挡
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /***
     * 隐藏键盘
     */
    protected void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) this
                .getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            try {
                // getCurrentFocus is null when no view has focus. The NullPointerException that
                // follows is swallowed by the empty catch, so the keyboard is simply left as it
                // is.
                if (this.getCurrentFocus().getWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus()
                            .getWindowToken(), 0);
                }
            } catch (Exception e) {
            }
        }
    }

    /***
     * 隐藏软键盘
     */
    protected void hideKeyboardFor(View mEditText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /***
     * 初始化contentview
     */
    protected void initContentView() {
        binding = LayoutBaseTitleActivityBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        // The title-bar layout becomes the whole window content; the page layout is nested inside
        // fullBaseContent just below.
        setContentView(view);

        // The chain createContentBinding, inflateBinding, createBinding lets a subclass override
        // any one of the three. If none is overridden the result is null and no content view is
        // added.
        contentBinding = createContentBinding();
        if (contentBinding != null) {
            binding.fullBaseContent.addView(contentBinding.getRoot());
        }
        // A null or empty title hides the whole rlTitleLayout row instead of showing a blank
        // title.
        if (!TextUtils.isEmpty(getTitleText())) {
            binding.tvTitle.setText(getTitleText());
        } else {
            binding.rlTitleLayout.setVisibility(View.GONE);
        }
        // 设置返回键
        binding.ivBack.setOnClickListener(titleClickListener);
        // titleClickListener is a field initialised when the activity is constructed, so it is
        // already set when initAll reaches this point.
        binding.ivRight.setOnClickListener(titleClickListener);
        binding.tvRight.setOnClickListener(titleClickListener);
        binding.ivRight1.setOnClickListener(titleClickListener);
    }

    @Override
    public void dismissLoadingDialog() {
        // The parent body in BaseMvpActivity is empty, so this check is what actually closes the
        // dialog. It does nothing if showLoading never ran.
        super.dismissLoadingDialog();
        // 关闭加载框
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /***
     * 初始化监听
     */
    protected void initListeners() {
    }

    /***
     * 初始化数据
     */
    protected void initData() {
    }

    /***
     * 标题栏的点击事件
     */
    private View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatch is by view id. A click from any view not listed matches no case and does
            // nothing.
            switch (v.getId()) {
                case R.id.iv_back:
                    // BaseMvpActivity.finish then detaches and releases the presenter.
                    finish();
                    break;
                case R.id.iv_right:
                    // 右侧Icon点击事件
                    onRightIconClick();
                    break;
                case R.id.tv_right:
                    // 右侧Text点击事件
                    onRightTextClick();
                    break;
                case R.id.iv_right1:
                    onRightIcon1Click();
                    break;
            }
        }
    };

    public void setContentBackgroundColor(int color) {
        binding.fullBaseContent.setBackgroundColor(color);
    }

    /**
     * 设置状态栏颜色
     */
    protected void setStatusBarColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one without the leading #.
        StatusBarUtils.setColor(this, Color.parseColor(color));
    }

    protected void setTitleBarColor(String color, String textColor) {
        binding.rlTitleLayout.setBackgroundColor(Color.parseColor(color));
        // The background is always applied. Only the exact string "#FFFFFF" also turns the title
        // and right text white and swaps in the white back icon; any other value, including
        // "#ffffff", leaves them unchanged.
        switch (textColor) {
            case "#FFFFFF":
                binding.tvTitle.setTextColor(Color.parseColor(textColor));
                binding.tvRight.setTextColor(Color.parseColor(textColor));
                binding.ivBack.setImageResource(R.drawable.back_white);
                break;
        }
    }

    /***
     * 设置Title
     */
    public void setTitle(String title) {
        // A null or empty title keeps the current text. This method does not make a title row
        // visible again if initContentView hid it.
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }
    }

    /***
     * 获取title
     */
    protected abstract String getTitleText();

    /***
     * 获取contentView的ViewBinding
     */
    protected VB createContentBinding() {
        return inflateBinding();
    }

    /***
     * 同 createContentBinding: 有的页面以这个名字给出内容的 ViewBinding
     */
    protected VB inflateBinding() {
        return createBinding();
    }

    /***
     * 同 createContentBinding: 有的页面以 createBinding 给出内容的 ViewBinding
     */
    protected VB createBinding() {
        // End of the binding-factory chain: with no override there is no content binding.
        return null;
    }

    /***
     * 初始化额外参数
     */
    protected void initExtras() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still showing, then undoes the addActivity call made in initAll.
        dismissLoadingDialog();
        ActivityStack.getInstance().removeActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void showMessage(int messageType, String message) {
        // Only type 0 becomes a toast, which is the type BaseMvpActivity.showMessage(String)
        // sends. The toast uses activityContext, which BaseMvpActivity sets to null in its
        // onDestroy.
        if (messageType == 0) {
            ToastUtils.showToastWithContext(activityContext, message);
        }
    }

    @Override
    public void showLoading(String loadMsg) {
        // super is empty in BaseMvpActivity. The dialog is built once for this activity and shown
        // only if it is not already visible, so repeated calls never stack dialogs.
        super.showLoading(loadMsg);
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /***
     * 点击右侧Icon
     */
    protected void onRightIconClick() {
    }

    /***
     * 点击右侧第二个Icon
     */
    protected void onRightIcon1Click() {
    }

    /***
     * 点击右侧Text
     */
    protected void onRightTextClick() {
    }

    /***
     * 设置加载框是否可取消
     */
    public void setDialogCancelable(boolean isCancelAble) {
        // Has no effect before the first showLoading, because the dialog does not exist until
        // then.
        if (loadingDialog != null) {
            loadingDialog.setCancelable(isCancelAble);
        }
    }

    protected void setRightIcon(boolean isShow, int icon) {
        if (isShow) {
            // GONE is used when hiding, so the icon slot takes no space in the title row.
            binding.ivRight.setVisibility(View.VISIBLE);
            binding.ivRight.setImageResource(icon);
        } else {
            binding.ivRight.setVisibility(View.GONE);
        }
    }

    protected void setRightIconSize(int dp) {
        // The same dp value is used for width and height, so the icon is square.
        int w = DisplayUtils.dpToPxGlobal(dp);
        int h = DisplayUtils.dpToPxGlobal(dp);
        // The cast needs ivRight to sit directly in a LinearLayout; any other parent's params
        // cause a ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.ivRight.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        binding.ivRight.setLayoutParams(layoutParams);
    }

    protected void setRightText(boolean isShow, String text) {
        if (isShow) {
            binding.tvRight.setVisibility(View.VISIBLE);
            binding.tvRight.setText(text);
        } else {
            binding.tvRight.setVisibility(View.GONE);
        }
    }

    protected void setRightTextColor(int color) {
        binding.tvRight.setTextColor(color);
    }

    public void hideTitleLine() {
        binding.viewLine.setVisibility(View.GONE);
    }
}
