/*
 * Shows the user's meal packages in two tabbed fragments and keeps each tab title showing a count
 * from MealPackageViewModel. The count is requested on every onResume and again whenever a
 * MealRefreshEvent arrives through EventBus. The countLiveData observer then rewrites both titles.
 * A non-cancelable loading dialog is created on first use and reused afterwards. The right-hand
 * title text opens StationMealPackageActivity.
 */
package com.brirafen.couriers.view.work.activity.meal

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityMealBinding
import com.brirafen.couriers.adapter.CollectPagerAdapter
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.expand.launchInLifeScope
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.view.work.activity.meal.station.StationMealPackageActivity
import com.brirafen.couriers.widget.dialog.LoadingDialog
import event.MealRefreshEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MyMealPackageActivity : BaseManyMVVMActivity<MealPackageViewModel, ActivityMealBinding>() {

    private lateinit var titleAdapter: CollectPagerAdapter
    private var loadingDialog: LoadingDialog? = null
    private val fragments = ArrayList<Fragment>()

    override fun showToast(message: String) {
        ToastUtils.showText(message)
    }

    /**
     * The dialog is built once and later calls only show the same instance; the words argument is
     * not displayed.
     */
    override fun showLoading(words: String?) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activityContext)
            loadingDialog?.setCancelable(false)
        }
        loadingDialog?.show()
    }

    override fun hideLoading() {
        // Checking isShowing avoids dismissing a dialog that was never shown or is already closed.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // With the activity as lifecycle owner, count updates are delivered only while it is at
        // least started.
        viewModel.countLiveData.observe(this) { countBean ->
            lifecycleScope.launchInLifeScope {
                val effectCount = countBean.EffectTotal
                val totalCount = countBean.Total

                LogUtils3.debug("收到数量更新: $effectCount, $totalCount")

                // Title indexes must match the fragment order in initViews: tab 0 lists packages
                // of status 2 and tab 1 lists status 0, so for example EffectTotal 3 labels the
                // first tab.
                dataBinding.tab.getTitleView(0)?.text = "已生效(${countBean.EffectTotal})"
                dataBinding.tab.getTitleView(1)?.text = "全部(${countBean.Total})"
            }
        }
    }

    override fun getTitleText(): String {
        return "我的套餐"
    }

    override fun initExtraViews() {
        super.initExtraViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here is paired with unregister in onDestroy, so the subscriber below stops
        // receiving events once the activity is gone.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onRefreshList(event: MealRefreshEvent) {
       lifecycleScope.launchInLifeScope {
           viewModel.loadMealCount()
       }
    }

    override fun onResume() {
        super.onResume()
        // Fetching on each resume refreshes the counts after returning from another screen, such
        // as the purchase screen opened below.
        viewModel.loadMealCount()
    }

    override fun initViews() {
        val titles = arrayOf("已生效", "全部")
        fragments += MealListFragment.newInstance(2)
        fragments += MealListFragment.newInstance(0)

        titleAdapter = CollectPagerAdapter(supportFragmentManager, titles, fragments)
        dataBinding.viewpager.adapter = titleAdapter
        dataBinding.tab.setViewPager(dataBinding.viewpager, titles, this, fragments)
        // A limit equal to the page count, here 2, keeps both fragments alive while switching
        // tabs.
        dataBinding.viewpager.setOffscreenPageLimit(fragments.size)

        setRightTextColor(ContextCompat.getColor(this, R.color.tab_bar_blue))
        setRightTextVisible(true, "套餐购买")

    }

    override fun onRightTextClick() {
        // Opens the purchase screen; the counts reload through onResume when the user comes back.
        startActivity(Intent(this, StationMealPackageActivity::class.java))
    }
}
