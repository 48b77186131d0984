/*
 * Screen for managing sign-out types: it loads them through the view model, shows them in a
 * SettingSignTypeAdapter, and lets the user add, edit or delete entries. Each edit goes to
 * submitOutTypeEdit with the login headers plus a "type" code, and the list only changes after the
 * callback reports success. On leaving, a changed list is saved to preferences under
 * "SP_SIGN_OUT_TYPE" and returned to the caller as the "signTypeList" result.
 */
package com.brirafen.couriers.view.signorder

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirafen.courier.MyApplication
import com.brirafen.courier.databinding.ActivityOrderSignTypeBinding
import com.brirafen.couriers.bean.SignOutTypeBean
import com.brirafen.couriers.utils.GsonUtils
import com.brirafen.couriers.utils.PrefsUtils
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.view.signorder.adapter.SettingSignTypeAdapter
import com.brirafen.couriers.widget.dialog.MessageDialog
import listener.OnItemResultListener

class SignTypeListActivity :
    BaseManyMVVMActivity<SignOrderViewModel, ActivityOrderSignTypeBinding>() {
    var adapter: SettingSignTypeAdapter? = null
    var confirmDialog: MessageDialog? = null
    /**
     * Set by any add or edit confirmed in the dialog, even before the server answers; the
     * adapter's own isChanged covers the other changes.
     */
    var changed: Boolean = false

    override fun getTitleText(): String {
        return "签收类型"
    }

    /**
     * The result is set before super finishes the activity, because a result set after finishing
     * would not reach the caller.
     */
    override fun onBackPressed() {
        saveAndFinishResult()
        super.onBackPressed()
    }

    override fun initViews() {
        dataBinding!!.recycler.layoutManager = LinearLayoutManager(this)
        dataBinding!!.recycler.itemAnimator = null
        dataBinding!!.recycler.addItemDecoration(DividerItemDecoration(activityContext, 1))
        dataBinding!!.recycler.setHasFixedSize(true)
        adapter = SettingSignTypeAdapter(this)
        adapter?.setOnOcrKeyItemClickListener(object : SettingSignTypeAdapter.OnOcrKeyItemClickListener {
            override fun onDelete(signType: SignOutTypeBean, position: Int) {
                if (confirmDialog == null) {
                    confirmDialog = MessageDialog(this@SignTypeListActivity)
                }
                confirmDialog?.show()
                confirmDialog?.setTitleText("提示")
                confirmDialog?.setContentText("确定删除该关键字吗？")
                confirmDialog?.setCancelText("取消")
                confirmDialog?.setEnterText("确定")
                confirmDialog?.setListener(object : MessageDialog.MessageDialogListener {
                    override fun onConfirm() {
                        removeSignType(signType, position)
                    }

                    override fun onCancel() {
                    }
                })
            }

            override fun onMove() {
                // Posted so that the scroll runs after the pending layout of the reordered list.
                dataBinding!!.recycler.post { dataBinding!!.recycler.smoothScrollToPosition(0) }
            }

            override fun onEdit(signType: SignOutTypeBean, position: Int) {
                showAddKeyDialog(signType, position)
            }
        })
        dataBinding!!.recycler.adapter = adapter
        // A null bean and position -1 open the dialog in add mode.
        dataBinding!!.btnAddKey.setOnClickListener { showAddKeyDialog(null, -1) }
        viewModel!!.loadSignOutTypes(this)
    }

    private fun removeSignType(deleteSignType: SignOutTypeBean, position: Int) {
        val data = RequestParams.getLoginHeaders(MyApplication.getInstance()) as HashMap<String, Any?>
        // Type "3" marks a delete request, which needs only the Id; the row is removed by position
        // only if the server reports success.
        data["type"] = "3"
        data["Id"] = deleteSignType.Id
        viewModel!!.submitOutTypeEdit(data, { success: Boolean ->
            if (success) {
                adapter?.removeItem(position)
            }
        })
    }


    private fun showAddKeyDialog(deleteSignType: SignOutTypeBean?, position: Int) {
        val dialog = SettingSignTypeDialog.newInstance(deleteSignType)
        dialog.setonResultListener(object : OnItemResultListener<SignOutTypeBean> {
            override fun onItemResult(i: Int, signType: SignOutTypeBean) {
                val data =
                    RequestParams.getLoginHeaders(MyApplication.getInstance()) as HashMap<String, Any?>
                // The dialog's reported code is passed on as the request type: 1 adds by Name only
                // and reloads the whole list, since the new Id comes from the server.
                data["type"] = i.toString()
                if (i == 1) {
                    data["Name"] = signType.Name
                    viewModel!!.submitOutTypeEdit(data, { success: Boolean ->
                        if (success) {
                            viewModel!!.loadSignOutTypes(this@SignTypeListActivity)
                        }
                    })
                } else {
                    // Any other code edits an existing entry, so the Id is sent and the row at the
                    // original position is replaced in place.
                    data["Name"] = signType.Name
                    data["Id"] = signType.Id
                    viewModel!!.submitOutTypeEdit(data, { success: Boolean ->
                        if (success) {
                            adapter?.updateItem(signType, position)
                        }
                    })
                }
                // Set as soon as the dialog confirms, before the request finishes.
                changed = true
            }
        })
        dialog.show(supportFragmentManager, "dialog")
    }

    override fun onBackClick() {
        saveAndFinishResult()
    }

    private fun saveAndFinishResult() {
        // Nothing is saved or returned when neither flag is set, so the caller gets its default
        // canceled result.
        if (changed || (adapter != null && adapter!!.isChanged)) {
            PrefsUtils.putString(
                this,
                "SP_SIGN_OUT_TYPE",
                GsonUtils.toJson(adapter?.items)
            )
            val intent = Intent()
            // The items are copied into an ArrayList because putParcelableArrayListExtra takes
            // that type; a null adapter yields an empty list.
            val tmp = ArrayList<SignOutTypeBean>()
            tmp.addAll(
                adapter?.items ?: ArrayList()
            )
            intent.putParcelableArrayListExtra("signTypeList", tmp)
            setResult(Activity.RESULT_OK, intent)
        }
    }

    override fun initDataObservers() {
        super.initDataObservers()
        // Every load, including the reload after an add, replaces the whole adapter content.
        viewModel!!.signTypeLiveData.observe(this) { signOutTypeBeans: List<SignOutTypeBean> ->
            adapter?.replaceItems(signOutTypeBeans)
        }
    }
}
