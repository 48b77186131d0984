/*
 * Builds a two-tab screen whose tabs and ViewPager pages move together, with each tab badge
 * counting upload records from the DAO. initViews creates the custom tab views, attaches
 * MySignOrderViewPage, and observes observeAllUploads, so every change recounts both badges.
 * Selecting a tab enlarges its title and moves the pager, and swiping selects the matching tab.
 * Messages from the view model's messageLiveData open a reusable alert dialog.
 */
package com.brirafen.couriers.view.signorder

import androidx.lifecycle.LiveData
import entity.OrderEntity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivitySignOrderListBinding
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.view.signorder.fragment.MySignOrderViewPage
import com.brirafen.couriers.widget.dialog.MessageDialog
import com.google.android.material.tabs.TabLayout

class SignOrderListActivity : BaseManyMVVMActivity<SignOrderViewModel, ActivitySignOrderListBinding>() {

    /**
     * Created on the first message and reused for later ones.
     */
    private var signDialog: MessageDialog? = null

    override fun getTitleText(): String = "签收图库"

    override fun initViews() {
        // The order of these titles fixes the tab and page indexes: index 0 shows count1 and index
        // 1 shows count2 in the observer below.
        val tabs = mutableListOf("待上传", "上传失败") as? ArrayList<String>
        var i = 0
        for (tab1 in tabs!!) {
            val tab = dataBinding.tabLayout.newTab()
            val view = LayoutInflater.from(this).inflate(R.layout.tab_order_custome_layout, null)
            val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
            val tvOrderCount = view.findViewById<TextView>(R.id.tvCount)
            // Only the first tab starts enlarged and with the highlighted badge background,
            // matching the pager's starting page 0.
            if (i == 0) {
                tvTitle.setScaleX(1.1f)
                tvTitle.setScaleY(1.1f)
                tvOrderCount.setBackgroundResource(R.drawable.shape_reade_radius)
            } else {
                tvOrderCount.setBackgroundResource(R.drawable.shape_gary_radius)
            }
            tvTitle.text = tab1
            // Badges show "0" until the LiveData observer fills them in.
            tvOrderCount.text = "0"
            tab.setCustomView(view)
            dataBinding.tabLayout.addTab(tab)
            i++
        }

        val adapter = MySignOrderViewPage(tabs, supportFragmentManager)
        dataBinding.viewPager.setAdapter(adapter)
        // The DAO result is cast unchecked, and the observer relies on each item being an
        // OrderEntity.
        @Suppress("UNCHECKED_CAST") val liveData = viewModel.getDao().observeAllUploads() as LiveData<List<OrderEntity>>
        liveData.observe(this) { orderEntities ->
            var count1 = 0
            var count2 = 0
            // A record counts toward tab 0 when failCount is 0 or less and uploadStatus is 0,
            // toward tab 1 when failCount is above 0, and toward neither otherwise. Example:
            // records (failCount 0, status 0), (2, 0) and (0, 1) give counts 1 and 1.
            for (entity in orderEntities) {
                if (entity.failCount <= 0 && entity.uploadStatus == 0) {
                    count1++
                    continue
                }
                if (entity.failCount > 0) {
                    count2++
                }
            }
            var tab = dataBinding.tabLayout.getTabAt(0)
            var tvCount = tab?.customView?.findViewById<TextView>(R.id.tvCount)
            tvCount?.text = "" + count1
            tab = dataBinding.tabLayout.getTabAt(1)
            tvCount = tab?.customView?.findViewById(R.id.tvCount)
            tvCount?.text = "" + count2
        }
        dataBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Keeps the tab strip following swipes; the tab listener below then rescales the
            // titles.
            override fun onPageSelected(position: Int) {
                dataBinding.tabLayout.selectTab(dataBinding.tabLayout.getTabAt(position))
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        dataBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tvTitle = tab?.customView?.findViewById<TextView>(R.id.tvTitle)
                tvTitle?.setScaleX(1.1f)
                tvTitle?.setScaleY(1.1f)
                dataBinding.viewPager.setCurrentItem(tab!!.position, true)
            }

            // Resets the title scale so that only the selected tab stays enlarged.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tvTitle = tab?.customView?.findViewById<TextView>(R.id.tvTitle)
                tvTitle?.setScaleX(1f)
                tvTitle?.setScaleY(1f)
            }
        })

        val message2LiveData = viewModel.messageLiveData
        message2LiveData.observe(this) { message -> showMessageDialog(message) }
    }

    /**
     * Each call shows the single dialog again with the new text and the cancel button hidden. Both
     * callbacks only dismiss it.
     */
    private fun showMessageDialog(message: String) {
        if (signDialog == null) {
            signDialog = MessageDialog(this)
        }
        signDialog!!.show()
        signDialog!!.setTitleText("提示")
        signDialog!!.setContentText(message)
        signDialog!!.setCancelVisible(false)
        signDialog!!.setEnterText("确定").setListener(object : MessageDialog.MessageDialogListener {
            override fun onConfirm() {
                signDialog!!.dismiss()
            }

            override fun onCancel() {
                signDialog!!.dismiss()
            }
        })
    }

    override fun observeViewModel() {
        super.observeViewModel()
    }
}
