/*
 * Base fragment that builds its view model and its data-binding layout by reflection from its two
 * type arguments, with the view model first and the binding class second. onCreate assigns the
 * view model, and onCreateContentView inflates the binding and returns its root. onViewCreated
 * then runs initView, registers the message observer and runs initData, in that order. Loading is
 * shown through one lazily built dialog that the fragment reuses, and toasts go through
 * ToastUtils.
 */
package com.brirafen.couriers.view.base.mvvm

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import b5.ActivityCallbacks
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.expand.launchInScope
import com.brirafen.couriers.widget.dialog.LoadingDialog
import com.lwb.framelibrary.avtivity.BaseFragment
import java.lang.reflect.ParameterizedType
import mvp.BaseView

@SuppressLint("Registered")
abstract class BaseMVVMFragment<VM : BaseViewModel, B : ViewDataBinding> : BaseFragment(),
    ActivityCallbacks,
    BaseView {


    lateinit var viewModel: VM

    /**
     * Assigned only in onCreateContentView, so reading it before the view is created throws.
     */
    protected lateinit var dataBinding: B

    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        initViewModel()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun showToast(message: String) {
        ToastUtils.showText(message)
    }

    override fun onErrorHandled(errorData: StatusInfo) {
    }

    override fun handleError(errorData: StatusInfo) {
    }

    override fun onNetworkError() {
    }

    override fun onEmptyData() {
    }

    override fun onDataLoaded() {
    }

    override fun showLoading(msg: String?) {
        // A dialog already on screen is left alone, so repeated calls neither show it again nor
        // change its text.
        if (loadingDialog?.isShowing == true) {
            return
        } else if (loadingDialog == null) {
            loadingDialog = LoadingDialog(requireContext())
        }
        loadingDialog?.let {
            if (!it.isShowing) {
                it.setCancelable(false)
                // 屏蔽所有按键，防止加载框被关闭
                it.setOnKeyListener { _, _, _ -> true }
            }
        }
        loadingDialog!!.show()
        // 紧紧当提示语有效时候 覆盖默认的文字
        if (!TextUtils.isEmpty(msg)) {
            loadingDialog!!.setLoadingText(msg)
        }
    }

    override fun hideLoading() {
        loadingDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    override fun showMessage(level: Int, msg: String?) {
        // Runs in the fragment's lifecycleScope. requireContext throws if the fragment is no
        // longer attached when this block runs.
        lifecycleScope.launchInScope {
            ToastUtils.displayToast(requireContext(), msg.toString())
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun initViewModel() {
        val parameterType = javaClass.genericSuperclass as ParameterizedType
        val modelClass = parameterType.actualTypeArguments[0] as Class<VM>
        viewModel = ViewModelProvider(this)[modelClass]
    }

    /**
     * Subclasses that override this should call super to keep the StatusObserver connected.
     */
    open fun observeViewModel() {
        viewModel.messageLiveData.observe(this, StatusObserver(this))
    }

    abstract fun initView()

    abstract fun initData()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val parameterType = javaClass.genericSuperclass as ParameterizedType
        val bindClass = parameterType.actualTypeArguments[1] as Class<B>
        // Looks up the static inflate(LayoutInflater, ViewGroup, boolean) that generated binding
        // classes declare. Boolean::class.java is the primitive boolean that this signature needs.
        val method = bindClass.getDeclaredMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java,
            Boolean::class.java
        )
        // The receiver is null because inflate is static. attachToParent is false because the
        // fragment manager adds the returned root to the container itself.
        dataBinding = method.invoke(null, inflater, container, false) as B
        // Lets LiveData expressions in the layout refresh while this fragment is active.
        dataBinding.lifecycleOwner = this
        return dataBinding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before initData, so any results that initData triggers reach
        // the StatusObserver.
        initView()
        observeViewModel()
        initData()
    }
}
