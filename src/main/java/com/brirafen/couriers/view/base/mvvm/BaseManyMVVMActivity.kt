/*
 * Base activity that wraps each screen in a shared title bar. It inflates the title layout as the
 * content view, reflectively inflates the subclass's own binding into the title layout's content
 * area, and routes title-bar taps to overridable hooks. initActivity runs setup in a fixed order,
 * status bar first and data observers last. The activity is registered in ActivityStack there and
 * removed in onDestroy. One lazily created LoadingDialog is shared by the loading, cancel-setting
 * and dismissal methods, and initErrorObserver turns view-model message codes into dialog and
 * toast calls.
 */
package com.brirafen.couriers.view.base.mvvm

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.brirafen.courier.R
import com.brirafen.courier.databinding.LayoutBaseTitleActivityBinding
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.widget.dialog.LoadingDialog
import stack.ActivityStack
import statusbar.StatusBarUtils
import java.lang.reflect.ParameterizedType

abstract class BaseManyMVVMActivity<VM : BaseViewModel, VB : ViewDataBinding> : BaseMVVMActivity<VM>() {

    lateinit var dataBinding: VB

    /**
     * Null until initContentView runs. The title helpers dereference it with !!, so they must only
     * be called after the layout is built.
     */
    var titleBinding: LayoutBaseTitleActivityBinding? = null
        private set

    private var loadingDialog: LoadingDialog? = null

    /**
     * 设置标题文字
     */
    protected abstract fun getTitleText():String?

    /**
     * 初始化布局
     */
    protected abstract fun initViews()

    /**
     * 执行标题右边是否显示文字，文字内容
     */
    protected fun setRightTextVisible(flag: Boolean, rightText: String?) {
        if (flag) {
            titleBinding!!.tvRight.visibility = View.VISIBLE
            titleBinding!!.tvRight.text = rightText
        } else {
            titleBinding!!.tvRight.visibility = View.GONE
        }
    }

    /**
     * 设置标题栏右文字颜色
     */
    protected fun setRightTextColor(color: Int) {
        titleBinding!!.tvRight.setTextColor(color)
    }

    override fun showToast(message: String) {
        ToastUtils.showText(message)
    }

    /**
     * Order matters: initViews and initDataObservers run after initContentView, so dataBinding and
     * titleBinding already exist when subclasses use them.
     */
    override fun initActivity(savedInstanceState: Bundle?) {
        initStatusBar()
        // Paired with removeActivity in onDestroy.
        ActivityStack.getInstance().addActivity(this)
        initContentView()
        initExtraViews()
        initViews()
        initDataObservers()
    }

    protected fun initStatusBar() {
        // Color.parseColor accepts only #RRGGBB or #AARRGGBB strings and throws
        // IllegalArgumentException otherwise. The same applies to callers of setStatusBarColor and
        // setTitleStyle.
        setStatusBarColor("#00ffffff")
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    @Suppress("UNCHECKED_CAST")
    protected fun initContentView() {
        titleBinding = LayoutBaseTitleActivityBinding.inflate(layoutInflater)
        setContentView(titleBinding!!.root)

        // 反射加载子类布局
        val parameterType = javaClass.genericSuperclass as ParameterizedType
        // Index 1 is the binding type, so subclasses must declare the view model first and the
        // binding second. They must also extend this class directly for the ParameterizedType cast
        // to hold.
        val modelClass = parameterType.actualTypeArguments[1] as Class<VB>
        val inflateMethod = modelClass.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
        )
        // Inflated with fullBaseContent as parent so its layout params come from that container,
        // but not attached. The addView below attaches it exactly once.
        dataBinding = inflateMethod.invoke(null, LayoutInflater.from(this),
            titleBinding!!.fullBaseContent, false) as VB
        dataBinding.lifecycleOwner = this
        titleBinding!!.fullBaseContent.addView(dataBinding.root)
        // 加载标题栏
        if (!TextUtils.isEmpty(getTitleText())) {
            titleBinding!!.tvTitle.text = getTitleText()
        } else {
            titleBinding!!.rlTitleLayout.visibility = View.GONE
        }

        // 设置导航栏点击
        titleBinding!!.apply {
            // clickListener is a property initialised at construction, so it is already set here
            // even though it is declared lower in the class.
            ivBack.setOnClickListener(clickListener)
            ivRight.setOnClickListener(clickListener)
            tvRight.setOnClickListener(clickListener)
            ivRight1.setOnClickListener(clickListener)
            tvTitle.setOnClickListener(clickListener)

        }
    }

    /**
     * 子类可重写，初始化额外的视图
     */
    protected open fun initExtraViews() {}



    open fun onBackClick() {}

    protected fun setStatusBarColor(color: String?) {
        StatusBarUtils.setStatusBarColor(this, Color.parseColor(color))

    }

    /**
     * Dispatches by view id. Back runs onBackClick before finish, so a subclass can react to the
     * tap but cannot keep the activity open.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.iv_back -> {
                onBackClick()
                finish()
            }

            R.id.tv_right -> onRightTextClick()
            R.id.iv_right -> onRightIconClick()
            R.id.iv_right1 -> onRightIcon1Click()
            R.id.tv_title -> onTitleClick()
        }
    }

    /**
     * 进行设置导航栏背景颜色，字体颜色
     */
    protected fun setTitleStyle(bgColor: String?, textColor: String?) {
        titleBinding!!.rlTitleLayout.setBackgroundColor(Color.parseColor(bgColor))
        // This is an exact, case-sensitive match. "#FFFFFF" switches the title text, right text
        // and back icon to white. "#ffffff" or any other value leaves them unchanged, and only the
        // background changes.
        if ("#FFFFFF" == textColor) {
            titleBinding!!.tvTitle.setTextColor(Color.parseColor(textColor))
            titleBinding!!.tvRight.setTextColor(Color.parseColor(textColor))
            titleBinding!!.ivBack.setImageResource(R.drawable.back_white)
        }
    }

    /**
     * 添加标题
     */
    fun setTitle(title: String?) {
        // A null or empty title keeps the current text.
        if (!TextUtils.isEmpty(title)) {
            titleBinding!!.tvTitle.text = title
        }
    }

    open fun onRightIconClick() {

    }

    open fun onRightIcon1Click() {

    }

    protected open fun onRightTextClick() {

    }

    open fun onTitleClick() {

    }

    /**
     * 设置标题的icon
     */
    fun setTitleIcon(resId: Int) {

        // Requires activityContext, which is null before onCreate and after onDestroy.
        val titleIcon = ContextCompat.getDrawable(activityContext!!, resId)
        // setCompoundDrawables, unlike its WithIntrinsicBounds variant, uses the bounds set here,
        // giving a 40 by 40 pixel icon to the right of the title.
        titleIcon?.setBounds(0, 0, 40, 40)
        titleBinding?.tvTitle?.setCompoundDrawables(null, null, titleIcon, null)

    }

    /**
     * 隐藏下划线
     */
    fun hideTitleLine() {
        titleBinding!!.viewLine.visibility = View.GONE
    }

    open fun initDataObservers() {

    }

    /**
     * Codes outside the listed ones fall into the empty else branch and are ignored.
     */
    fun initErrorObserver() {
        viewModel.apply {
            messageLiveData.observe(this@BaseManyMVVMActivity) {
                when (it.code) {
                    "TYPE_ACTION_LOADING_DIALOG", "TYPE_ACTION_LOADING_VIEW" ->
                        showLoadingDialog(it.message.toString())

                    "TYPE_ACTION_MESSAGE" ->
                        showMessage(0, it.message.toString())

                    "TYPE_EMPTY_DATA", "TYPE_NETWORK_ERROR",
                    "TYPE_UNKNOWN_ERROR", "TYPE_ACTION_LOADED",
                    "TYPE_BUSINESS_CODE_ERROR" -> {
                        // Terminal states dismiss the dialog and, when a message is present, also
                        // show it as a toast.
                        onTipDismissed()
                        this@BaseManyMVVMActivity.hideLoading()
                        if (!TextUtils.isEmpty(it.message)) {
                            showMessage(0, it.message.toString())
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    override fun showLoading(msg: String?) {
        // Unlike showLoadingDialog, this makes a newly built dialog non-cancelable and always
        // calls show, even when the dialog is already showing.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activityContext)
            loadingDialog!!.setCancelable(false)
        }
        loadingDialog!!.show()
        // 紧紧当提示语有效时候 覆盖默认的文字
        if (!TextUtils.isEmpty(msg)) {
            loadingDialog?.setLoadingText(msg)
        }
    }

    override fun hideLoading() {
        loadingDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    /**
     * 隐藏键盘
     */
    protected fun hideKeyboard() {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        try {
            // currentFocus!! throws when nothing has focus, and the catch turns that case into a
            // no-op.
            val currentFocus: View = currentFocus!!
            if (currentFocus.windowToken != null) {
                manager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
            }
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any dialog still on screen before the activity is removed from ActivityStack.
        onTipDismissed()
        ActivityStack.getInstance().removeActivity(this)
    }

    override fun onTipDismissed() {
        super.onTipDismissed()
        loadingDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    override fun onPause() {
        super.onPause()

    }

    override fun showMessage(level: Int, msg: String?) {
        // Only level 0 produces a toast; other levels are dropped.
        if (level == 0) {
            ToastUtils.showToastWithContext(activityContext, msg)
        }
    }

    override fun showLoadingDialog(msg: String?) {
        super.showLoadingDialog(msg)

        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        if (loadingDialog?.isShowing != true) {
            loadingDialog!!.show()
        }
        // Text is set on every call, even an empty one, unlike showLoading, which keeps the
        // default text for empty input.
        loadingDialog?.setLoadingText(msg)
    }

    fun setDialogCancelable(cancelable: Boolean) {
        // Creates the dialog if needed, so the setting persists to a later show. showLoading only
        // marks the dialog non-cancelable when it builds it, so an existing dialog keeps the value
        // set here.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this)
        }
        loadingDialog?.setCancelable(cancelable)
        loadingDialog?.setCanceledOnTouchOutside(cancelable)

    }
}
