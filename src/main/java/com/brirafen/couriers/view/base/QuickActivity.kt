/*
 * Wraps a screen's layout in a StatusLayout so a subclass can switch between loading, content,
 * error and empty states, and manages one shared loading dialog. setContentView is the entry
 * point: it takes contentView or inflates the layout, inflates the quick binding that holds the
 * status layout and toolbar, places the content inside the status layout, then sets up the system
 * bars and calls initContentViews. statusLayout stays null until setContentView runs and
 * loadingDialog until showLoadingDialog runs, so earlier state or dismiss calls do nothing.
 */
package com.brirafen.couriers.view.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.base.mvvm.view.contract.BaseView
import statusbar.StatusBarUtils as StatusBarUtil
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityQuickBinding
import com.brirafen.couriers.utils.MessageUtil
import com.brirafen.couriers.view.base.mvvm.ErrorData
import com.brirafen.couriers.widget.dialog.LoadingDialog
import com.lwb.framelibrary.avtivity.BaseActivity
import com.ye.widget.StatusLayout

@SuppressLint("Registered")
abstract class QuickActivity : BaseActivity(), BaseView, StatusLayout.RetryListener {
    private var statusLayout: StatusLayout? = null
    private var loadingDialog: LoadingDialog? = null
    private var binding: ActivityQuickBinding? = null
    /**
     * Child index of the root layout to wrap when it has no R.id.content view; -1 puts the whole
     * layout inside the binding root instead.
     */
    open val contentIndex: Int = -1

    /**
     * When non-null, used in place of inflating layoutResID; it must be a ViewGroup or the cast in
     * setContentView throws.
     */
    open val contentView: View?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    open val titleText: CharSequence?
        get() = ""

    abstract fun initContentViews()

    override fun showLoadingLayout() {
        statusLayout?.showLoading()
    }

    override fun showContentLayout() {
        statusLayout?.showContent()
        dismissLoadingDialog()
    }

    override fun showErrorLayout(errorData: ErrorData) {
        // Only this type gets the network error screen; any other type shows the generic load
        // error.
        if (errorData.type == "TYPE_NETWORK_ERROR") {
            statusLayout?.showNetworkError()
        } else {
            statusLayout?.showLoadError()
        }
        dismissLoadingDialog()
    }

    override fun showEmptyLayout() {
        statusLayout?.showEmpty()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed here so the dialog's window does not outlive the activity.
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }

    override fun showLoadingDialog(message: String?) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        if (loadingDialog != null) {
            // "isCancelable" is a flag, not text: it makes the dialog cancelable and keeps its old
            // text. Any other message makes it non-cancelable and replaces the text only when
            // non-empty.
            if (message == "isCancelable") {
                loadingDialog!!.setCancelable(true)
            } else {
                loadingDialog!!.setCancelable(false)
                if (!TextUtils.isEmpty(message)) {
                    loadingDialog!!.setLoadingText(message)
                }
            }
            // The dialog is created once and reused, so repeated calls must not show it twice.
            if (!loadingDialog!!.isShowing()) {
                loadingDialog!!.show()
            }
        }
    }

    override fun dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog!!.isShowing()) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * Does nothing by default; subclasses override it to react to the status layout's retry
     * action.
     */
    override fun onRetry() {}

    @SuppressLint("InflateParams")
    override fun setContentView(layoutResID: Int) {
        var topView = contentView as ViewGroup?
        if (topView == null) {
            topView = layoutInflater.inflate(layoutResID, null) as ViewGroup
        }
        val contentToolbar = topView.findViewById<View>(R.id.content)
        binding = ActivityQuickBinding.inflate(LayoutInflater.from(this))
        binding?.root?.setLayoutParams(FrameLayout.LayoutParams(-1, -1))
        statusLayout = binding?.root?.findViewById(R.id.statusLayoutQuick)
        statusLayout?.setOnRetryListener(this)
        // Example: with no R.id.content view, contentIndex 1 and children [toolbar, list], the
        // list moves into the status layout, which then sits at index 1 with the list's layout
        // params.
        if (contentToolbar != null) {
            setContentView(topView)
            attachToStatusLayout(topView, contentToolbar)
        } else if (contentIndex == -1) {
            // No marked content: the whole layout goes inside the status layout
            setContentView(binding?.root)
            statusLayout?.addView(topView)
        } else {
            setContentView(topView)
            attachToStatusLayout(topView, topView.getChildAt(contentIndex))
        }
        if (binding?.tvTitle != null) {
            binding!!.tvTitle.setText(titleText ?: "")
        }
        // Runs after the content is attached, so initContentViews in a subclass can find its
        // views.
        setupSystemBars()
        initContentViews()
    }

    // Moves the content view into the status layout, which then takes its place in the parent
    private fun attachToStatusLayout(
        topView: ViewGroup,
        contentView: View
    ) {
        // Index and params are read before removal so the status layout takes the same slot with
        // the same params.
        val index = topView.indexOfChild(contentView)
        val params = contentView.layoutParams
        topView.removeView(contentView)
        (statusLayout?.parent as? ViewGroup)?.removeView(statusLayout)
        statusLayout?.addView(contentView, ViewGroup.LayoutParams(-1, -1))
        topView.addView(statusLayout, index, params)
    }

    private fun setupSystemBars() {
        if (binding?.rlToolbar != null) {
            // Copies the padding view's background so the toolbar and the status bar padding share
            // one background.
            binding!!.rlToolbar.setBackground(binding!!.viewPadding.getBackground())
        }
        StatusBarUtil.fitToolbar(this.applicationContext, binding?.rlToolbar)
        StatusBarUtil.fitPaddingView(this.applicationContext, binding?.viewPadding)
        StatusBarUtil.setImmersive(this)
        // Dark mode is the default; subclasses override setStatusBarDarkMode to change it.
        setStatusBarDarkMode(true)
    }

    open fun setStatusBarDarkMode(darkMode: Boolean) {
        StatusBarUtil.setDarkMode(this, darkMode)
    }

    override fun showErrorMessage(errorData: ErrorData) {
        this.showMessage(errorData.message)
    }

    override fun showMessage(message: String) {
        MessageUtil.show(message)
    }

    fun setLeftImageFinish(leftItemOnClickListener: View.OnClickListener) {
        binding?.ivBack?.setVisibility(View.VISIBLE)
        binding?.ivBack?.setOnClickListener(leftItemOnClickListener)
    }

    /**
     * Routes clicks on both the back icon and the back text to one listener; unlike
     * setLeftImageFinish, it does not change visibility.
     */
    fun setOnLiftClickListener(leftClickListener: View.OnClickListener) {
        binding?.ivBack?.setOnClickListener { v: View? ->
            leftClickListener.onClick(
                v
            )
        }
        binding?.tvBack?.setOnClickListener { v: View? ->
            leftClickListener.onClick(
                v
            )
        }
    }
}
