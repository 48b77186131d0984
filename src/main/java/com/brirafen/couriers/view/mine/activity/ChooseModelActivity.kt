/*
 * Lets the user pick one of two exclusive options, phone model or default, stored in
 * SettingBean.isPhoneModel. initExtras sets the two toggles once from the stored value. Clicks
 * then keep exactly one toggle on, and onPause writes the phone toggle's state back through
 * SettingBean.putSettingBean.
 */
package com.brirafen.couriers.view.mine.activity

import android.view.View
import com.brirafen.courier.databinding.ActivityChooseModelBinding
import com.brirafen.courier.db.bean.SettingBean
import com.brirafen.couriers.view.base.BaseManyActivity
import mvp.BasePresenter
import mvp.BaseView

class ChooseModelActivity : BaseManyActivity<ActivityChooseModelBinding, BaseView, BasePresenter<*, *>>() {
    private var settingBean: SettingBean? = null
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun createContentBinding(): ActivityChooseModelBinding {
        return ActivityChooseModelBinding.inflate(this.layoutInflater)
    }

    override fun getTitleText(): String? {
        return "适配机型"
    }

    override fun initExtras() {
        settingBean = SettingBean.getInstance(activityContext)
        // settingBean is assigned on the line above, so the !! here and in onPause depend on
        // initExtras having run before onPause.
        if (settingBean!!.isPhoneModel) {
            contentBinding.ivCheckPhone.toggleOn()
            contentBinding.ivCheckDefault.toggleOff()
        } else {
            contentBinding.ivCheckPhone.toggleOff()
            contentBinding.ivCheckDefault.toggleOn()
        }
        // Both toggles flip together, so exactly one stays on after each click.
        contentBinding.ivCheckPhone.setOnClickListener { view: View? ->
            if (contentBinding.ivCheckPhone.isToggleOn) {
                contentBinding.ivCheckPhone.toggleOff()
                contentBinding.ivCheckDefault.toggleOn()
            } else {
                contentBinding.ivCheckPhone.toggleOn()
                contentBinding.ivCheckDefault.toggleOff()
            }
        }
        // Delegates to the phone toggle's click, so tapping either option swaps the selection:
        // with phone on, tapping default turns phone off and default on.
        contentBinding.ivCheckDefault.setOnClickListener {
            contentBinding.ivCheckPhone.performClick()
        }
    }

    override fun onPause() {
        super.onPause()
        settingBean!!.isPhoneModel = contentBinding.ivCheckPhone.isToggleOn
        SettingBean.putSettingBean(activityContext, settingBean)
    }
}
