/*
 * Lists the couriers of one team and lets the viewer remove them, open the team settings, or go to
 * the invite screen. initViews reads the team id from the launching intent and asks GroupViewModel
 * to load the team. Each result reaches GroupListObserver, which stores the team id and name in
 * fields and builds a new adapter. The invite button, the settings link and the delete callback
 * all read those fields, so they do nothing until the first result arrives. A successful removal
 * or an OK from the settings screen sets RESULT_OK for the caller.
 */
package com.brirafen.couriers.view.group

import android.app.Activity
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityTeamUserListBinding
import com.brirafen.couriers.bean.CouriersInfoBean
import com.brirafen.couriers.bean.QueryTeamCouriersBean
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.view.group.viewmodel.GroupViewModel
import com.brirafen.couriers.widget.dialog.MessageDialog
import com.lwb.framelibrary.adapter.divider.RecycleViewDivider
import com.brirafen.couriers.utils.DisplayUtils
import statusbar.StatusBarUtils

class GroupTeamUserListActivity : BaseManyMVVMActivity<GroupViewModel, ActivityTeamUserListBinding>() {

    /**
     * Filled from the loaded team data or setTeamId, not from the intent, so it is null until the
     * first result arrives.
     */
    private var teamId: String? = null
    private var teamName: String? = null
    private var adapter: CouriersAdapter? = null
    private var confirmDialog: MessageDialog? = null

    override fun getTitleText(): String = "团队快递员"

    fun setTeamId(id: String?) {
        teamId = id
    }

    fun setTeamName(name: String?) {
        teamName = name
    }

    fun setAdapter(adapter: CouriersAdapter) {
        this.adapter = adapter
    }

    fun getAdapter(): CouriersAdapter? = adapter

    fun getTeamId(): String? = teamId


    override fun initViews() {
        setStatusBarColor("#1274F7")
        setTitleStyle("#1274F7", "#FFFFFF")
        hideTitleLine()
        StatusBarUtils.setDarkMode(this, false)
        setRightTextVisible(true, "管理")
        // This local shadows the teamId field, so the field stays null here; a missing or empty id
        // closes the screen before any request is made.
        val teamId = intent.getStringExtra("mTeamId")
        if (teamId.isNullOrEmpty()) {
            finish()
            return
        }
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The divider is transparent and 10dp tall, so it only adds spacing between rows.
        dataBinding.recyclerView.addItemDecoration(
            RecycleViewDivider(
                activityContext, LinearLayoutManager.VERTICAL, DisplayUtils.dp2px(this, 10F),
                ContextCompat.getColor(this, R.color.transparent)
            )
        )
        viewModel.teamCouriersLive.observe(this, GroupListObserver())
        viewModel.loadTeamCouriers(teamId)
        dataBinding.tvInvitedUser.setOnClickListener { _ ->
            if (this@GroupTeamUserListActivity.teamId.isNullOrEmpty()) {
                return@setOnClickListener
            }
            startActivity(
                Intent(this, InvitationMembersActivity::class.java).putExtra("teamId", this@GroupTeamUserListActivity.teamId).putExtra("teamName", this@GroupTeamUserListActivity.teamName)
            )
        }
    }

    override fun onRightTextClick() {
        super.onRightTextClick()
        if (teamId.isNullOrEmpty()) {
            return
        }
        // Request code 111 is matched in onActivityResult, and only a RESULT_OK reply from the
        // settings screen is acted on.
        startActivityForResult(Intent(activityContext, GroupTeamSettingActivity::class.java).putExtra("TeamId", teamId), 111)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK from settings is passed on to this screen's caller, and the list closes instead of
        // reloading.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun showDeleteDialog(teamId: String, courierId: String, position: Int) {
        // The dialog is created once and reused; each call replaces its listener, so confirming
        // acts on the courier and position from the latest tap.
        if (confirmDialog == null) {
            confirmDialog = MessageDialog(this)
        }
        confirmDialog?.show()
        confirmDialog?.setTitleText("提示")
        confirmDialog?.setContentText("确定要删除吗?")
        confirmDialog?.setCancelText("取消")
        confirmDialog?.setEnterText("确定")
        confirmDialog?.setListener(
            object : MessageDialog.MessageDialogListener {
                override fun onConfirm() {
                    viewModel.removeCourier(teamId, courierId) { success ->
                        if (success) {
                            setResult(Activity.RESULT_OK)
                            adapter?.removeItem(position)
                        }
                    }
                }

                override fun onCancel() {
                }
            }
        )
    }

    inner class GroupListObserver : Observer<QueryTeamCouriersBean> {
        /**
         * Runs on every team result and builds a new adapter each time, so the list shows the
         * latest response.
         */
        override fun onChanged(bean: QueryTeamCouriersBean) {
            val couriers = bean.couriers
            // 只展示已同意(status=1)的成员
            val display = couriers?.filter { (it.status ?: 0) == 1 }?.toMutableList() ?: mutableListOf()
            teamId = bean.teamId
            teamName = bean.teamName
            adapter = CouriersAdapter(
                this@GroupTeamUserListActivity, display,
                { info: CouriersInfoBean?, position: Int ->
                    val id = teamId
                    if (id == null) {
                        showToast("团队Id不能为空")
                        return@CouriersAdapter
                    }
                    // A missing courierId is passed on as an empty string.
                    showDeleteDialog(id, info?.courierId ?: "", position)
                }
            )
            dataBinding.recyclerView.adapter = adapter
        }
    }
}
