/*
 * Lets the signed-in user delete their account: the checkbox gates the button, the button asks the
 * view model to call the server, and observers on its two LiveData streams show toasts or, on
 * success, end the local session and return to login.
 */
package com.brirafen.couriers.view.user.unsubscribe

import android.content.Intent
import cn.jpush.android.api.JPushInterface
import com.brirafen.courier.MyApplication
import com.brirafen.courier.databinding.ActivityAccountUnsubscribeBinding
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.entrance.login.LoginActivity
import com.umeng.analytics.MobclickAgent
import stack.ActivityStack
import store.UserInfoStore

class UnSubscribeAccountActivity : BaseManyMVVMActivity<UnSubscribeAccountViewModel, ActivityAccountUnsubscribeBinding>() {
    override fun getTitleText(): String {
        return "账户注销" }

    override fun initDataObservers() {
        viewModel.tipMessage.observe(this) {
            ToastUtils.showToast(this, it.toString())
        }
        viewModel.unsubscribeResult.observe(this) {
            if (it) {
                // Guards the non-null assertion on the next line, so the push alias is removed
                // only when user info exists.
                if (MyApplication.getApplication().userInfo != null) {
                    JPushInterface.deleteAlias(activityContext, MyApplication.getApplication().userInfo!!.accountId.toInt())
                }
                UserInfoStore.clear()
                MyApplication.getApplication().cachedUserInfo = null
                startActivity(Intent(activityContext, LoginActivity::class.java))
                // Runs after startActivity so that, once every other screen is finished, the login
                // screen is the one left open.
                ActivityStack.getInstance().finishAllExcept(LoginActivity::class.java)
                MobclickAgent.onProfileSignOff()
            }
        }
    }

    override fun initViews() {
        // The button is enabled only while the box is checked.
        dataBinding.cbCheck.setOnCheckedChangeListener { compoundButton, b ->
            dataBinding.btnUnsubscribe.isEnabled = b
        }
        dataBinding.btnUnsubscribe.setOnClickListener {
            viewModel.unsubscribe()
        }
    }
}
