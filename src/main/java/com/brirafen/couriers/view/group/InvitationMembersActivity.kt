/*
 * Shows a team's invitation screen in one of two modes: a leader inviting couriers by phone, or a
 * courier answering an invitation. The mode depends on whether the launching intent carries a
 * non-empty "from" extra. Both modes share one horizontal adapter fed by GroupViewModel's courier
 * list. loadTeamData requests the courier list and the team info together. The info fills the
 * status labels, and the courier list finds the current user by mobile number to set the accept
 * button from that member's status. Successful invites and accepts call loadTeamData again, so the
 * screen redraws from fresh server data.
 */
package com.brirafen.couriers.view.group

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirafen.courier.MyApplication
import com.brirafen.courier.databinding.ActivityInvitationMembersBinding
import com.brirafen.courier.db.entity.UserInfo
import com.brirafen.couriers.bean.CouriersInfoBean
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.setThrottledClickListener
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.view.group.dialog.InvitationUserDialog
import com.brirafen.couriers.view.group.viewmodel.GroupViewModel
import statusbar.StatusBarUtils

class InvitationMembersActivity : BaseManyMVVMActivity<GroupViewModel, ActivityInvitationMembersBinding>() {

    /**
     * Set once from the intent in initViews; later methods rely on it being non-null after that
     * check.
     */
    private var teamId: String? = null

    override fun getTitleText(): String = "邀请成员"

    override fun initViews() {
        setStatusBarColor("#1274F7")
        setTitleStyle("#1274F7", "#FFFFFF")
        hideTitleLine()
        StatusBarUtils.setDarkMode(this, false)
        teamId = intent.getStringExtra("teamId")
        if (teamId == null) {
            finish()
            return
        }
        // The result is set to OK as soon as a valid team id is present, so the caller receives
        // RESULT_OK from this point on.
        setResult(RESULT_OK)

        val info = MyApplication.getInstance().userInfo
        val from = intent.getStringExtra("from")
        val isAcceptMode = !from.isNullOrEmpty()

        if (isAcceptMode) {
            dataBinding.llInvitationRoot.visibility = View.GONE
            dataBinding.llAcceptRoot.visibility = View.VISIBLE
        } else {
            setTitle("组团派件")
            dataBinding.llInvitationRoot.visibility = View.VISIBLE
            dataBinding.llAcceptRoot.visibility = View.GONE
        }

        dataBinding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        dataBinding.recyclerViewAccept.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        dataBinding.tvInvitationUser.setThrottledClickListener { onInvitationClick(it) }
        dataBinding.tvAccept.setThrottledClickListener { onAcceptClick(it, info) }

        // One adapter instance is attached to both lists, and only the list under the visible root
        // is seen; the mode and the account id go to the adapter.
        val adapter = CouriersUserAdapter(this, ArrayList<CouriersInfoBean>(), isAcceptMode, info.accountId)
        dataBinding.recyclerView.adapter = adapter
        dataBinding.recyclerViewAccept.adapter = adapter

        viewModel.teamCouriersLive.observe(this) { bean ->
            val couriers = bean.couriers ?: mutableListOf()
            adapter.setData(couriers)
            // The current user is found by matching mobile numbers; if no entry matches, the
            // accept button keeps its previous state.
            val me = couriers.firstOrNull { info.accountMobile == it.courierMobile }
            if (me != null) {
                updateStatusFrom(me.status)
            }
        }
        loadTeamData()
    }

    fun loadTeamData() {
        // The !! relies on initViews having finished early when teamId was null.
        viewModel.loadTeamCouriers(teamId!!)
        viewModel.fetchTeamInfo(teamId!!) { data ->
            if (data == null) {
                finish()
                return@fetchTeamInfo
            }
            // A null isActive is treated as 0. Values outside 0..2 change no status views, but the
            // two labels below are still filled. For 2, the invite button's enabled state is left
            // unchanged.
            when (data.isActive ?: 0) {
                0 -> {
                    dataBinding.tvInvitationUser.setEnabled(true)
                }

                1 -> {
                    dataBinding.tvInvitationUser.setEnabled(true)
                    dataBinding.tvTeamStatus.setText("团队当前状态:已激活")
                    dataBinding.tvTeamInfo.visibility = View.GONE
                }

                2 -> {
                    dataBinding.tvTeamInfo.visibility = View.GONE
                    dataBinding.tvTeamStatus.setText("团队当前状态:已解散")
                }
            }
            dataBinding.tvAcceptTeamIdentity.setText("【" + data.teamName + "】团队的管理员")
            dataBinding.tvAcceptInvitationInfo.setText(InputValidator.maskName(data.teamLeaderName) + "正在邀请您\n加入【" + data.teamName + "】团队")
        }
    }

    private fun updateStatusFrom(status: Int?) {
        // The button is disabled first so that only status 0 or null leaves it enabled; statuses 1
        // to 3 only show a message.
        dataBinding.tvAccept.isEnabled = false
        when (status ?: 0) {
            0 -> {
                dataBinding.tvAccept.isEnabled = true
            }

            1 -> {
                dataBinding.tvAccept.setText("您已经加入该团队")
            }

            2 -> {
                dataBinding.tvAccept.setText("您已经拒绝加入该团队")
            }

            3 -> {
                dataBinding.tvAccept.setText("您已经退出该团队")
            }

            // Status 4 and any value not listed, such as 5 or -1, close the screen after setting
            // the text.
            4 -> {
                dataBinding.tvAccept.setText("该团队已解散")
                finish()
            }

            else -> {
                dataBinding.tvAccept.setText("您已经被移除该团队")
                finish()
            }
        }
    }

    fun showInviteDialog() {
        if (teamId == null) {
            return
        }
        val userDialog = InvitationUserDialog.create()
        userDialog.setOnItemResultListener { status, phone: String ->
            inviteByPhone(status, phone)
        }
        userDialog.show(supportFragmentManager, "dialog")
    }

    private fun onInvitationClick(v: View) {
        showInviteDialog()
    }

    private fun onAcceptClick(v: View, info: UserInfo) {
        val id = teamId
        if (id.isNullOrEmpty()) {
            return
        }
        val mobile = info.accountMobile
        // The true flag is sent for an accept. On success the reload brings a new courier list,
        // and this user's entry in it updates the button through updateStatusFrom.
        viewModel.respondInvitation(id, mobile, true) { success ->
            if (success) loadTeamData()
        }
    }

    private fun inviteByPhone(status: Int, phone: String) {
        // A missing teamId falls back to an empty string; a successful invite reloads the team so
        // that the new member appears.
        viewModel.inviteCourier(phone, teamId ?: "") { success ->
            if (success) loadTeamData()
        }
    }
}
