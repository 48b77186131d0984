/*
 * Displays a courier company's work-code parameters as a list and lets the user fill them in,
 * attach photos, then save or delete them through the view model. onCreate reads the intent extras
 * before calling super, so companyBean, paramId and editable are already set when the view setup
 * runs. Items come either from a company bean passed in or from a query by id, whose result
 * replaces the adapter's items. Tapping an item's photo button stores its key and opens the
 * picker, and onActivityResult uploads the chosen file under that key. The adapter's updateValue
 * receives the pair posted by the view model, and a successful save or delete closes the screen.
 */
package com.brirafen.couriers.view.workcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import avatarpicker.AvatarPicker
import com.brirafen.courier.MyApplication
import com.brirafen.courier.databinding.ActivityWorkcodeInfoBinding
import com.brirafen.couriers.bean.WorkCodeCompanyBean
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.expand.launchLifeScope
import com.brirafen.couriers.utils.setThrottledClickListener
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.widget.dialog.LoadingDialog
import com.brirafen.couriers.widget.dialog.PhotoViewerPopup
import kotlinx.coroutines.launch

class WorkCodeInfoActivity :
    BaseManyMVVMActivity<WorkCodeInfoViewModel, ActivityWorkcodeInfoBinding>() {

    /**
     * Holds the code definitions used both for the list and for required-field checks on save; it
     * comes from the intent extra and is replaced by each query result.
     */
    var companyBean: WorkCodeCompanyBean? = null
    private var paramId: String? = null
    /**
     * Stays true unless startWithId passed false; the public setter is hidden so only the intent
     * can change it.
     */
    var editable: Boolean = true
        private set

    private lateinit var paramAdapter: WorkParamAdapter
    /**
     * Key of the item whose photo button opened the picker; while it is null a picked file is not
     * uploaded.
     */
    var photoKeyName: String? = null
    override fun getTitleText(): String {
        return "${companyBean?.ExpressNameExt}工号配置"
    }

    companion object {
        /**
         * Opens with a full company bean, so no query runs and editing stays enabled.
         */
        fun start(context: Context, companyInfo: WorkCodeCompanyBean) {
            val intent = Intent(context, WorkCodeInfoActivity::class.java)
            intent.putExtra("param_company", companyInfo)
            context.startActivity(intent)
        }

        /**
         * Opens by id only; the data is fetched in initExtraViews.
         */
        fun startWithId(context: Context, id: String, editable: Boolean) {
            val intent = Intent(context, WorkCodeInfoActivity::class.java)
            intent.putExtra("param_id", id)
            intent.putExtra("param_editable", editable)
            context.startActivity(intent)
        }
    }

    override fun initExtraViews() {
        // An empty or absent id skips the query, leaving whatever items the bean supplied.
        if (!TextUtils.isEmpty(paramId)) {
            viewModel.queryWorkCodeInfo(paramId!!)
        }
    }

    override fun initDataObservers() {
        // Save and delete close the screen only on true; a false result keeps the user here to
        // retry.
        viewModel.saveResultLiveData.observe(this) {
            if (it) {
                finish()
            }
        }
        viewModel.deleteResultLiveData.observe(this) {
            if (it) {
                finish()
            }
        }

        viewModel.loadingLiveData.observe(this) {
            if (it) {
                showLoading()
            } else {
                hideLoading()
            }
        }
        viewModel.errorLiveData.observe(this) {
            ToastUtils.displayToast(this, it.toString())
        }
        // A query result replaces companyBean, the list items and the title together; a null info
        // clears companyBean.
        viewModel.infoLiveData.observe(this) { info ->
            lifecycleScope.launchLifeScope {
                companyBean = info?.ExpressInfo
                paramAdapter.setItems(companyBean?.Codes)
                setTitle("${companyBean?.ExpressNameExt}工号配置")
            }

        }
        viewModel.uploadedPathLiveData.observe(this) { data ->
            paramAdapter.updateValue(data.first, data.second)
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns the picked file's path, or an empty value when nothing usable was picked.
        val fileStr = AvatarPicker.handleResult(this, requestCode, resultCode, data)
        LogUtils3.debugTagged("newphoto", fileStr.toString())
        // An empty path from a completed pick reports an error. Otherwise the upload starts only if
        // an item asked for a photo.
        if (TextUtils.isEmpty(fileStr)) {
            if (resultCode == Activity.RESULT_OK) {
                showToast("图片读取错误")
            }
        } else {
            photoKeyName?.let { key ->
                lifecycleScope.launchLifeScope {
                    viewModel.uploadFile(key, fileStr!!)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent.hasExtra("param_company")) {
            // The extra must hold a WorkCodeCompanyBean, otherwise this cast throws.
            companyBean = intent.getSerializableExtra("param_company") as WorkCodeCompanyBean
            LogUtils3.debugTagged("workparam", "获取的参数:${LogUtils3.format(companyBean)}")
        }
        if (intent.hasExtra("param_id")) {
            paramId = intent.getStringExtra("param_id")
        }
        if (intent.hasExtra("param_editable")) {
            editable = intent.getBooleanExtra("param_editable", true)
        }
        // Called after the extras are read so the fields are ready for the base class's setup.
        super.onCreate(savedInstanceState)
    }


    override fun initViews() {
        paramAdapter = WorkParamAdapter()
        paramAdapter.setOnTakePhotoListener(object : WorkParamAdapter.TakePhotoListener {
            override fun onPreviewImage(path: String?) {
                if (path != null) {
                    showItemsPopup(path)
                }
            }

            override fun onTakePhoto(path: String?) {
                // In read-only mode the tap is ignored and no picker opens.
                if (editable) {
                    photoKeyName = path
                    AvatarPicker.showPicker(this@WorkCodeInfoActivity); }
            }
        })
        paramAdapter.setNextItemListener(object : WorkParamAdapter.NextItemListener {
            override fun onNextItem(position: Int) {
                dataBinding.recyclerView.scrollToPosition(position)
            }
        })
        paramAdapter.setEditable(editable)
        dataBinding.recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        dataBinding.recyclerView.adapter = paramAdapter
        if (editable) {
            dataBinding.btnAdd.visibility = View.VISIBLE
        } else {
            dataBinding.btnAdd.visibility = View.GONE
        }
        // The delete button shows only when no bean was passed, which is the startWithId path.
        if (companyBean != null) {
            dataBinding.btnDelete.visibility = View.GONE
        } else {
            dataBinding.btnDelete.visibility = View.VISIBLE
        }
        dataBinding.btnAdd.setThrottledClickListener {
            onRightTextClick()
        }
        dataBinding.btnDelete.setThrottledClickListener {
            // Without an id an empty string is sent.
            viewModel.deleteWorkCode(paramId ?: "")
        }
        companyBean?.let {
            paramAdapter.setItems(it.Codes)
        }
        dataBinding.tvUsername.text =
            MyApplication.getInstance().userInfo.idCardRealName.toString()

    }


    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Collects the entered values, checks every required code and stops at the first gap; e.g. a
     * required code named "工号" with no value shows "工号还未设置" and nothing is saved.
     */
    override fun onRightTextClick() {
        super.onRightTextClick()
        val params = paramAdapter.collectParams()
        companyBean?.Codes?.forEach {
            if (it.IsRequest) {
                if (params[it.KeyName].isNullOrEmpty()) {
                    showMessage(0, "${it.Name}还未设置")
                    return
                }
            }
        }
        // The id is added only when editing an existing record, so a new record is saved without
        // one.
        if (!TextUtils.isEmpty(paramId)) {
            params["Id"] = paramId.toString()
        }
        // Written after validation, so these identity fields override any collected values that
        // share the same keys.
        params["ExpressNameExt"] = companyBean?.ExpressNameExt.toString()
        params["ExpressId"] = companyBean?.ExpressId.toString()
        params["UserName"] = MyApplication.getInstance().userInfo.idCardRealName.toString()
        // Save runs within the activity's lifecycle scope
        lifecycleScope.launch {
            // The collected values are copied into a new HashMap<String, Any?> before being passed
            // to saveWorkCode.
            viewModel.saveWorkCode(HashMap<String, Any?>(params))
        }

    }

    private var loadingDialog: LoadingDialog? = null;

    private fun showItemsPopup(path: String) {
        // Wraps the single path in a list and opens the viewer at index 0, anchored to the root
        // view.
        val myPopupView =
            PhotoViewerPopup(activityContext as Activity, listOf(path), this.dataBinding.root, 0)
    }

    override fun showLoading(msg: String?) {
        LogUtils3.debug("显示对话框")
        // The dialog is created once, made non-cancelable, and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activityContext)
            loadingDialog?.setCancelable(false)
        }
        loadingDialog?.show()

    }

    override fun hideLoading() {
        // Does nothing when no dialog was ever created or it is already hidden.
        loadingDialog.let {
            if (it?.isShowing == true) {
                it.dismiss()
            }
        }
    }
}
