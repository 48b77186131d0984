/*
 * Lets the user choose between a new and an old sound mode, stored as a boolean under
 * SP_DXF_SOUND_MODE, where true means new. initExtras sets the two toggles from the stored value
 * and clicks keep exactly one of them on. onStop saves the state of the new toggle. finish also
 * returns that state to the caller as the soundMode extra with RESULT_OK.
 */
package com.brirafen.couriers.view.mine.activity

import android.content.Intent
import android.view.View
import com.brirafen.courier.databinding.ActivitySelectSoundModelBinding
import com.brirafen.couriers.utils.PrefsUtils
import com.brirafen.couriers.view.base.BaseManyActivity
import mvp.BasePresenter
import mvp.BaseView

class SelectSoundModelActivity : BaseManyActivity<ActivitySelectSoundModelBinding, BaseView, BasePresenter<*, *>>() {
    override fun createPresenter(): BasePresenter<*, *>? {
        return null
    }

    override fun createContentBinding(): ActivitySelectSoundModelBinding {
        return ActivitySelectSoundModelBinding.inflate(this.layoutInflater)
    }

    override fun getTitleText(): String? {
        return "选择声音模型"
    }

    /**
     * setResult has to run before super.finish() for the caller to receive it. The result is
     * always RESULT_OK, with soundMode true for new and false for old.
     */
    override fun finish() {
        val result = Intent()
        result.putExtra("soundMode", contentBinding.ivCheckNew.isToggleOn)
        setResult(RESULT_OK, result)
        super.finish()
    }

    override fun initExtras() {
        val soundMode = PrefsUtils.getBoolean(this, "SP_DXF_SOUND_MODE", false)
        if (soundMode) {
            contentBinding.ivCheckNew.setToggleOn()
            contentBinding.ivCheckOld.setToggleOff()
        } else {
            contentBinding.ivCheckOld.setToggleOn()
            contentBinding.ivCheckNew.setToggleOff()
        }

        contentBinding.ivCheckNew.setOnClickListener { view: View? ->
            if (contentBinding.ivCheckNew.isToggleOn) {
                contentBinding.ivCheckOld.toggleOn()
                contentBinding.ivCheckNew.toggleOff()
            } else {
                contentBinding.ivCheckOld.toggleOff()
                contentBinding.ivCheckNew.toggleOn()
            }
        }
        // Tapping old delegates to new's click handler, which swaps both toggles.
        contentBinding.ivCheckOld.setOnClickListener {
            contentBinding.ivCheckNew.performClick()
        }
    }
    override fun onStop() {
        PrefsUtils.putBoolean(this, "SP_DXF_SOUND_MODE", contentBinding.ivCheckNew.isToggleOn)
        super.onStop()
    }
}
