/*
 * Edits one team's settings: the team id arrives as an intent extra, and every server call passes
 * it through GroupViewModel. Each resume reloads the team and refreshes the package toggle, the
 * active/stopped state and the bound companies. The user can remove a company from the list, open
 * another screen to add companies, flip the two toggles, or disband the team from the title bar.
 * selectedCompanies is the list the adapter displays; updateCompanyList refills it from server
 * data, and the adapter's remove callback changes it only after a successful rebind.
 */
package com.brirafen.couriers.view.group

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityGroupTeamSettingBinding
import com.brirafen.courier.db.entity.ExpressCompany
import com.brirafen.couriers.utils.setThrottledClickListener
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.view.group.viewmodel.GroupViewModel
import com.brirafen.couriers.widget.dialog.MessageDialog
import com.google.android.flexbox.FlexboxLayoutManager
import express.ExpressCompanyHelper
import statusbar.StatusBarUtils

class GroupTeamSettingActivity :
    BaseManyMVVMActivity<GroupViewModel, ActivityGroupTeamSettingBinding>() {
    /**
     * Set from the intent in initViews as a non-null string; an empty id finishes the screen
     * there, so later calls that use teamId!! rely on that step.
     */
    var teamId: String? = null
        private set

    /**
     * Comma-separated company ids from the last team fetch, passed to updateCompanyList.
     */
    var expressIds: String? = null
    var adapter: TeamSelectCompanyAdapter? = null
        private set
    /**
     * Backing list handed to the adapter, so changes here appear after a notifyDataSetChanged
     * call.
     */
    val selectedCompanies: ArrayList<ExpressCompany> = arrayListOf()
    private var dialog: MessageDialog? = null

    override fun getTitleText(): String = "团队管理"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Skips the fetch while no team id has been assigned.
        val currentTeamId = teamId ?: return
        viewModel.fetchTeamInfo(currentTeamId) { response ->
            if (response != null) {
                // A value of 0 means the team does not handle other packages; any other value
                // turns the toggle on.
                if (response.canHandleOtherPackages == 0) {
                    dataBinding.packageToggle.setToggleOff()
                } else {
                    dataBinding.packageToggle.setToggleOn()
                }
                // Only an isActive value of 3 shows the team as stopped.
                showStopStatus(response.isActive == 3)
                expressIds = response.expressIds
                updateCompanyList(expressIds)
            }
        }
    }

    override fun initViews() {
        setStatusBarColor("#1274F7")
        setTitleStyle("#1274F7", "#FFFFFF")
        hideTitleLine()
        StatusBarUtils.setStatusBarMode(this, false)

        teamId = intent.getStringExtra("TeamId").orEmpty()
        if (TextUtils.isEmpty(teamId)) {
            finish()
            return
        }

        setRightTextVisible(true, "解散团队")
        setRightTextColor(ContextCompat.getColor(this, R.color.white))

        dataBinding.tvAddCompany.setThrottledClickListener { onAddCompanyClick(it) }

        dataBinding.packageToggle.setOnToggleChanged { isOpen ->
            onPackageToggleChanged(isOpen)
        }

        dataBinding.stopToggle.setOnToggleChanged { isOpen ->
            onStopToggleChanged(isOpen)
        }

        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.setFlexDirection(0)
        layoutManager.setFlexWrap(1)
        layoutManager.setJustifyContent(0)
        dataBinding.rlCompany.layoutManager = layoutManager

        // Called with the company the user removes and its position in the list; the new binding
        // is every other selected id, so with selected ids A,B,C, removing B sends "A,C".
        adapter = TeamSelectCompanyAdapter(this@GroupTeamSettingActivity, selectedCompanies) { expressCompany, position ->
            val companyIds = selectedCompanies
                .filter { it.expressId != expressCompany.expressId }
                .map { it.expressId }

            // The local list changes only if the server accepts the new binding, but the adapter
            // is refreshed either way.
            viewModel.bindExpresses(teamId!!, companyIds.joinToString(",")) { success ->
                if (success) {
                    selectedCompanies.removeAt(position)
                    if (selectedCompanies.isEmpty()) {
                        dataBinding.tvCompanyEmpty.visibility = View.VISIBLE
                        // The caller gets RESULT_OK here only when the last company has been
                        // removed.
                        setResult(RESULT_OK)
                    }
                }
                adapter?.notifyDataSetChanged()
            }
        }
        dataBinding.rlCompany.adapter = adapter
    }

    override fun onRightTextClick() {
        super.onRightTextClick()
        // The dialog is created once and reused, with its texts and listener set again on each
        // click.
        if (dialog == null) {
            dialog = MessageDialog(this)
        }
        dialog?.show()
        dialog?.setTitleText("提示")
        dialog?.setContentText("确定要解散团队吗?")
        dialog?.setCancelText("取消")
        dialog?.setEnterText("确定")
        dialog?.setListener(object : MessageDialog.MessageDialogListener {
            override fun onConfirm() {
                // On success, the result is set before leaving so the caller can see that the team
                // is gone.
                viewModel.disbandTeam(teamId!!) { success ->
                    if (success) {
                        setResult(RESULT_OK)
                        onBackPressed()
                    }
                }
            }

            override fun onCancel() {}
        })
    }

    private fun onAddCompanyClick(view: View) {
        // Set before launching the add-company screen so the caller gets RESULT_OK even if nothing
        // is added.
        setResult(RESULT_OK)
        // Current ids are passed along so the next screen knows what is already bound; onResume
        // reloads the list on return.
        val expressCompanyIds = selectedCompanies.joinToString(",") { it.expressId }
        startActivity(
            Intent(this@GroupTeamSettingActivity, GroupSelectCompanyActivity::class.java)
                .putExtra("mTeamId", teamId)
                .putExtra("expressIds", expressCompanyIds)
        )
    }

    private fun onPackageToggleChanged(isOpen: Boolean) {
        if (isOpen) {
            viewModel.setOtherPackagesHandling(teamId!!, 1)
        } else {
            viewModel.setOtherPackagesHandling(teamId!!, 0)
        }
    }

    private fun onStopToggleChanged(isOpen: Boolean) {
        if (isOpen) {
            // Turning the toggle on sends "false", and turning it off sends "true"; on failure,
            // the toggle is switched back to its previous position.
            viewModel.updateTeamStatus(teamId!!, "false") { success ->
                if (success) {
                    showStopStatus(false)
                } else {
                    dataBinding.stopToggle.setToggleOff()
                }
            }
        } else {
            viewModel.updateTeamStatus(teamId!!, "true") { success ->
                if (success) {
                    showStopStatus(true)
                } else {
                    dataBinding.stopToggle.setToggleOn()
                }
            }
        }
    }

    /**
     * Keeps the title colour, the title text and the toggle position in step, so the toggle shows
     * on when the team is active.
     */
    private fun showStopStatus(isStop: Boolean) {
        if (isStop) {
            dataBinding.tvStopTitle.setTextColor(ContextCompat.getColor(this, R.color.red))
            dataBinding.tvStopTitle.text = "团队已停用"
            dataBinding.stopToggle.setToggleOff()
        } else {
            dataBinding.tvStopTitle.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            dataBinding.tvStopTitle.text = "团队已启用"
            dataBinding.stopToggle.setToggleOn()
        }
    }

    // Rebuilds the selected companies from a comma-separated id string
    private fun updateCompanyList(IDs: String?) {
        // Cleared first, so an empty or null id string leaves an empty list with the empty view
        // shown.
        selectedCompanies.clear()
        if (IDs.isNullOrEmpty()) {
            adapter?.notifyDataSetChanged()
            dataBinding.tvCompanyEmpty.visibility = View.VISIBLE
            return
        }

        dataBinding.tvCompanyEmpty.visibility = View.GONE
        // For "12,34", each id is looked up separately and ids with no matching company are
        // dropped.
        if (IDs.contains(",")) {
            val companies = IDs.split(",")
                .map { ExpressCompanyHelper.getCompanyById(it) }
                .filter { it != null }
            selectedCompanies.addAll(companies)
        } else {
            // A single id with no matching company leaves the list empty, but the empty view stays
            // hidden.
            ExpressCompanyHelper.getCompanyById(IDs)?.let { selectedCompanies.add(it) }
        }
        adapter?.notifyDataSetChanged()
    }
}
