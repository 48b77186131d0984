/*
 * Base activity that creates its view model by reflection from the class's first type argument,
 * and connects the view model's message stream to a StatusObserver once creation finishes. The
 * context reference is set at creation and cleared on destroy. Most BaseView callbacks here are
 * empty hooks for subclasses.
 */
package com.brirafen.couriers.view.base.mvvm

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import b5.ActivityCallbacks
import com.lwb.framelibrary.avtivity.BaseActivity
import java.lang.reflect.ParameterizedType
import mvp.BaseView

@SuppressLint("Registered")
abstract class BaseMVVMActivity<VM : BaseViewModel> : BaseActivity(),
    ActivityCallbacks, BaseView {


    lateinit var viewModel: VM

    var activityContext: Context? = null
        private set

    /**
     * viewModel is assigned before super.onCreate so that any override reached from the base
     * onCreate can read it. Observing starts only after the base setup has run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        activityContext = this
        initViewModel()
        super.onCreate(savedInstanceState)
        observeViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, activityContext is null, so code that dereferences it with !! must not run
        // past destruction.
        activityContext = null
    }

    override fun showToast(message: String) {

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

    override fun onTipDismissed() {
    }

    override fun showLoadingDialog(msg: String?) {
    }

    override fun showLoading(msg: String?) {
    }

    override fun showMessage(level: Int, msg: String?) {
        super<ActivityCallbacks>.showMessage(level, msg)
    }

    override fun hideLoading() {
    }

    @Suppress("UNCHECKED_CAST")
    private fun initViewModel() {
        // This cast only holds when the runtime class directly extends a parameterized form of
        // this base, e.g. class A : BaseMVVMActivity<AViewModel>(). A further subclass of A makes
        // genericSuperclass a plain Class, and the cast throws.
        val parameterType = javaClass.genericSuperclass as ParameterizedType
        val modelClass = parameterType.actualTypeArguments[0] as Class<VM>
        viewModel = ViewModelProvider(this)[modelClass]
    }

    open fun observeViewModel() {
        viewModel.apply {
            messageLiveData.observe(this@BaseMVVMActivity, StatusObserver(this@BaseMVVMActivity))
        }
    }
}
