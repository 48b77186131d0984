/*
 * Shows the courier's team dashboard. initViews styles the bars, binds throttled click handlers
 * and asks GroupViewModel to load team info. The teamQueryLive observer then either shows an empty
 * state or fills the body with role, balance and counts. It also stores teamId and
 * canHandleOtherPackages, and the member-list and settings openers need teamId before they launch.
 * Screens started for result trigger a reload on RESULT_OK, while the recharge screen relies on
 * the needRefresh flag checked in onResume.
 */
package com.brirafen.couriers.view.group

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.image.ImageLoader
import com.brirafen.courier.MyApplication
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityGroupTeamBinding
import com.brirafen.couriers.utils.ClickUtils
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.view.group.viewmodel.GroupViewModel
import com.brirafen.couriers.view.mine.activity.charge.ChargeActivityV2
import statusbar.StatusBarUtils

class GroupTeamMainActivity :
    BaseManyMVVMActivity<GroupViewModel, ActivityGroupTeamBinding>() {

    /**
     * The same code is passed to all three startActivityForResult calls, so onActivityResult
     * cannot tell which screen returned, and any of them returning OK reloads the team info.
     */
    private val requestCode = 123

    /**
     * Stays null until an observed result with a team arrives; openTeamUserList and
     * openTeamSetting refuse to launch while it is null or empty.
     */
    var teamId: String? = null

    /**
     * Falls back to 0 when teamInfo or its value is null.
     */
    var canHandleOtherPackages = 0

    /**
     * Set only by openRecharge and cleared right after the reload in onResume.
     */
    private var needRefresh = false

    override fun observeViewModel() {
        super.observeViewModel()
        // Runs only when userInfo is non-null, and the avatar is loaded only when headImg is not
        // blank.
        MyApplication.getInstance().userInfo?.run {
            if (InputValidator.isNotBlank(headImg))
                ImageLoader.loadWithLogo(activityContext, headImg, dataBinding.ivUserIcon)
            dataBinding.tvUserName.text = "您好, ${InputValidator.maskName(idCardRealName)}。"
        }
        viewModel.teamQueryLive.observe(this) { bean ->
            if (!bean.hasTeam) {
                dataBinding.llEmpty.visibility = View.VISIBLE
                dataBinding.scrollViewBody.visibility = View.INVISIBLE
                dataBinding.tvUserInfo.text = "当前暂无您的团队信息"
                dataBinding.tvLevel.visibility = View.INVISIBLE
                return@observe
            }
            dataBinding.tvLevel.visibility = View.VISIBLE
            // `!= true` treats a null isTeamLeader as a plain member. The leader-only views
            // (wallet, yesterday, list, setting) are made visible only in the leader branch, and
            // the member branch does not touch their visibility.
            if (bean.isTeamLeader != true) {
                dataBinding.tvLevel.text = "团队成员"
                dataBinding.tvLevel.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                dataBinding.tvLevel.setBackgroundResource(R.drawable.shape_full_white_radius)
            } else {
                dataBinding.llWallet.visibility = View.VISIBLE
                dataBinding.llYesterDay.visibility = View.VISIBLE
                dataBinding.tvTeamUserList.visibility = View.VISIBLE
                dataBinding.tvTeamSetting.visibility = View.VISIBLE
                dataBinding.tvLevel.text = "团队管理员"
                dataBinding.tvLevel.setTextColor(ContextCompat.getColor(this, R.color.color_efbb5f))
                dataBinding.tvLevel.setBackgroundResource(R.drawable.shape_full_white_radius)
            }
            teamId = bean.teamInfo?.teamId
            canHandleOtherPackages = bean.teamInfo?.canHandleOtherPackages ?: 0
            dataBinding.tvUserInfo.text = "所属团队：${bean.teamInfo?.teamName}"
            dataBinding.scrollViewBody.visibility = View.VISIBLE
            dataBinding.llEmpty.visibility = View.GONE

            val teamLeaderBalance = bean.courierTeamLeaderBalance
            // A null balance or rechargeMoney is shown as ￥0.0.
            dataBinding.tvLeaderMoney.text = "￥${teamLeaderBalance?.rechargeMoney ?: 0.0}"

            // Each stat is built as "value\nlabel" so that buildHighlightedText can emphasize the
            // number before the newline.
            dataBinding.tvInBoxOrderCount.text = buildHighlightedText("${bean.inBoxOrders}\n在柜包裹")
            dataBinding.tvSenOrderCount.text = buildHighlightedText("${bean.todaySendOrderCount}\n派件量")

            val yesterdayDeliveryInfo = bean.yesterdayDeliveryInfo
            // When yesterdayDeliveryInfo is null, the three yesterday fields keep whatever text
            // they already had.
            if (yesterdayDeliveryInfo != null) {
                dataBinding.tvYesterDayCouriersCount.text =
                    buildHighlightedText("${yesterdayDeliveryInfo.couriers}\n派件快递员")
                dataBinding.tvYesterDaySendOrderCount.text =
                    buildHighlightedText("${yesterdayDeliveryInfo.sendOrderCount}\n派件量")

                dataBinding.tvYesterDayPayAmount.text =
                    buildHighlightedText("${yesterdayDeliveryInfo.payAmount}\n派件支出(元)")
            }

            val teamInfo = bean.teamInfo
            if (teamInfo?.expressIds?.isNotEmpty() == true) {
                dataBinding.tvBindCompany.text = ""

            }

        }
    }

    override fun getTitleText(): String? {
        return "组团派件"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only for this screen's requestCode with RESULT_OK; a cancelled result leaves the
        // shown data unchanged.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            viewModel.loadTeamInfo()
        }

    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            viewModel.loadTeamInfo()
            // The flag is cleared after the reload so later resumes do not reload again.
            needRefresh = false
        }
    }

    override fun initViews() {
        setStatusBarColor("#1274F7")
        setTitleStyle("#1274F7", "#FFFFFF")
        hideTitleLine()
        StatusBarUtils.setStatusBarMode(this, false)

        // 使用 ClickUtils.setThrottledClickListener 统一处理点击事件
        ClickUtils.setThrottledClickListener(dataBinding.tvCreateTeam) { openCreateTeam() }
        ClickUtils.setThrottledClickListener(dataBinding.tvTeamUserList) { openTeamUserList() }
        ClickUtils.setThrottledClickListener(dataBinding.tvTeamSetting) { openTeamSetting() }
        ClickUtils.setThrottledClickListener(dataBinding.tvToRefillWallet) { openRecharge() }

        // The first load; its result reaches the screen only through the teamQueryLive observer
        // registered in observeViewModel.
        viewModel.loadTeamInfo()
    }
    /*
    *创建团队
     */
    private fun openCreateTeam() {
        startActivityForResult(
            Intent(activityContext, CreateGroupTeamActivity::class.java),
            requestCode
        )
    }

    /*
    *团队快递员列表
     */
    private fun openTeamUserList() {
        // teamId is filled only by the observer, so a tap before a team result arrives just shows
        // a toast.
        if (teamId.isNullOrEmpty()) {
            showToast("团队ID不能为空")
            return
        }
        startActivityForResult(
            Intent(activityContext, GroupTeamUserListActivity::class.java)
                .putExtra("mTeamId", teamId), requestCode
        )
    }

    /**
     * 团队设置
     */
    private fun openTeamSetting() {
        if (teamId.isNullOrEmpty()) {
            showToast("团队ID不能为空")
            return
        }
        startActivityForResult(
            Intent(activityContext, GroupTeamSettingActivity::class.java)
                .putExtra("TeamId", teamId), requestCode
        )
    }

    /*
    * 打开充值页面
     */
    private fun openRecharge() {
        // The flag is set before launching because plain startActivity gives no result callback;
        // the next onResume reloads the team data, including the balance.
        needRefresh = true
        startActivity(Intent(activityContext, ChargeActivityV2::class.java))
    }
    /**
     * 构建换行前部分加粗、加大的统计文本
     */
    private fun buildHighlightedText(text: String): SpannableString {
        val spannable = SpannableString(text)
        val boldSpan = StyleSpan(Typeface.BOLD)
        val sizeSpan = RelativeSizeSpan(1.2f) // 加大20%

        // For "12\n派件量", newlineIndex is 2, so both spans cover characters 0 to 2 and only "12"
        // becomes bold and 1.2 times larger.
        val newlineIndex = text.indexOf("\n")
        val start = 0
        val end = newlineIndex

        spannable.setSpan(boldSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannable
    }
}
