/*
 * Runs the door-delivery sign-off screen. Each camera barcode result queries the waybill and may
 * save one preview frame under that barcode, and the camera button saves extra frames as location
 * photos. Room-style LiveData from the view model's DAO, keyed by the session number, fills the
 * waybill label, the thumbnails and the two photo counters. Location follows a fixed chain:
 * permission, then the system location switch, then HwLocationManager; a good result is stored in
 * prefs under "address" and reused when later requests fail. onCreate must pick the session number
 * before the observers attach, and tvNextUser commits only when barcode photos, location photos
 * and a signer type are all present.
 */
package com.brirafen.couriers.view.signorder

import entity.BoxRecord
import entity.OrderEntity
import androidx.lifecycle.LiveData
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.switchMap
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivitySignOrderToDoor2Binding
import com.brirafen.courier.db.entity.ExpressCompany
import com.brirafen.couriers.bean.LocationInfo
import com.brirafen.couriers.bean.SignOutTypeBean
import com.brirafen.couriers.manager.HwLocationManager
import com.brirafen.couriers.manager.SmartLocationManager
import com.brirafen.couriers.utils.ClickUtils
import com.brirafen.couriers.utils.GsonUtils
import com.brirafen.couriers.utils.LogUtils3 as LogUtils2
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.PrefsUtils
import com.brirafen.couriers.utils.SoundPlayer
import com.brirafen.couriers.view.base.ScanBarActivity
import com.brirafen.couriers.widget.dialog.MessageDialog
import app.data.PhotoUploadManager
import app.image.ImageLoader
import kotlinx.coroutines.launch
import camera.PreviewCallback
import warehouse.dialog.ExpressCompanySelector

//上门件签收
class SignOrderToDoor2Activity(

) : ScanBarActivity<SignOrderViewModel, ActivitySignOrderToDoor2Binding>(),
    View.OnClickListener {
    /**
     * Count of location photos, which are BoxRecords with an empty barNo. The BoxRecord observer
     * recomputes it from scratch. captureLocationImage reads it for the limit of 10, and
     * tvNextUser reads it to block commits without a location photo.
     */
    var locationCount = 0
    // 条码照片数量（成员变量，Observer 中重置）
    var barNoCount = 0
    // ===== UI 组件 =====
    private var expressPicker: ExpressCompanySelector? = null
    /**
     * onBarcodeResult ignores scans while this dialog is visible. showImagePicker replaces it with
     * a new instance on every call.
     */
    private var imageDialog: ShowImageDialogFragment? = null
    /**
     * One dialog is shared by showConfirmDialog and showMessageDialog. Each call replaces its
     * listener, so the latest caller's actions win. While it shows, barcode results are dropped.
     */
    private var confirmDialog: MessageDialog? = null

    // ===== 定位 =====
    private var locating = false

    // ===== 其他 =====
    private var vibrator: Vibrator? =
        null
    /**
     * Time of the last accepted company selection, used for the 1200 ms debounce in the picker
     * listener.
     */
    private var lastClickTime = 0L
    /**
     * Registered while the activity is being constructed, as the Activity Result API requires.
     * Coming back from the system location settings always retries the location request.
     */
    private val locationSettingsLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result -> onLocationSettingsResult(result) }
    /** 快递公司选择 */
    var selectedExpressName = ""

    // ==================== 快递公司选择 ====================
    private fun showExpressPicker(companies: List<ExpressCompany>) {
        // The selector and its listener are built only once. Later calls just hand over the new
        // company list, and the selectExpressCompanyLiveData observer shows the selector.
        if (expressPicker == null) {
            expressPicker = ExpressCompanySelector(this)
            expressPicker!!.setOnClickSelectListener(object :
                ExpressCompanySelector.OnClickSelectListener {
                override fun onCompanySelected(expressCompany: ExpressCompany, position: Int) {
                    Log.i(TAG, "onClickSelect: ${expressCompany.expressName}")
                    val nowClickTime = System.currentTimeMillis()
                    val timeInterval = nowClickTime - lastClickTime
                    // A selection within 1200 ms of the last accepted one is dropped, and
                    // lastClickTime moves only on acceptance. Example: accepted at t=0, a tap at
                    // 1000 is ignored, a tap at 1300 is accepted.
                    if (timeInterval < 1200) return
                    // A non-empty name tells onOptionsSelected that a company was chosen, so the
                    // current bar is kept.
                    selectedExpressName = expressCompany.expressName
                    viewModel.saveSignData(expressCompany)
                    lastClickTime = nowClickTime
                }

                override fun onOptionsSelected(o: Any) {
                    // The selectExpressCompanyLiveData observer resets the name to "" before
                    // showing the picker. If it is still empty here, the picker closed without a
                    // choice, and the pending barcode is dropped through clearCurrentBar.
                    if (selectedExpressName.isEmpty()) {
                        viewModel.clearCurrentBar()
                        selectedExpressName = ""
                    }
                    Log.i(TAG, "onDismissListener: ")
                }
            })
        }
        // toMutableList hands the selector a separate mutable list rather than the observed one.
        expressPicker!!.setExpressCompanyList(companies.toMutableList())
    }

    private fun onCameraClick(view: View) {
        captureLocationImage()
    }

    private fun onAddressClick(view: View) {
        requestLocation()
    }

    /**
     * The result code is ignored. Clearing locating first keeps the guard in requestLocation from
     * blocking this retry, which checks permission and the switch again.
     */
    private fun onLocationSettingsResult(result: ActivityResult) {
        locating = false
        requestLocation()
    }

    // ==================== 定位 ====================
    private fun requestLocation() {
        // locating blocks overlapping requests. It is set before the async request or the settings
        // launch, and cleared in each callback or when the launch throws.
        if (locating) return
        if (!HwLocationManager.hasLocationPermission()) {
            // The answer arrives in onRequestPermissionsResult under REQ_LOCATION_PERMISSION,
            // which retries on a grant.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), REQ_LOCATION_PERMISSION)
            return
        }
        if (!HwLocationManager.isLocationEnabled(this)) {
            // showConfirmDialog hides the cancel button, so only the confirm path runs code here.
            showConfirmDialog("提示", "定位功能未开启，请打开系统定位开关后再试", "去开启", {
                locating = true
                try {
                    // If the settings screen cannot be launched, the flag is cleared so later
                    // requests can run, and the message goes to onCodeScanned.
                    locationSettingsLauncher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                } catch (_: Exception) {
                    locating = false
                    onCodeScanned("无法打开定位设置")
                }
            }, null)
            return
        }
        locating = true
        // Both callbacks are receiver lambdas. `this` is the location result or the error, so it
        // is copied into a val before the activity is referred to through a qualified this.
        HwLocationManager.requestLocation(this, onSuccess = { val locationInfo = this
            locating = false
            val json = GsonUtils.toJson(locationInfo)
            LogUtils2.d("Location", "定位返回:$json")
            if (TextUtils.isEmpty(locationInfo.address)) {
                // A result with an empty address counts as a failure and falls back to the cached
                // address.
                restoreCachedAddress("定位失败")
            } else {
                // The JSON saved here is what restoreCachedAddress parses after later failures.
                PrefsUtils.putString(this@SignOrderToDoor2Activity, "address", json)
                applyLocationInfo(locationInfo)
            }
        }, onFailure = { val error = this
            locating = false
            LogUtils2.d("Location","定位失败: $error")

            if (viewModel.location!= null){
                // Once the view model holds a location, a failure keeps the current display and
                // shows nothing.
                LogUtils2.d("Location","定位失败: 但是有缓存,所以不提示")
            }else{
                restoreCachedAddress("定位失败")
                // showLocationFailure also goes through restoreCachedAddress, this time with the
                // error text as its fallback message.
                runOnUiThread { showLocationFailure("定位失败: $error") }
            }
        })
    }

    //==================== 数据管理 ====================
    private fun observeLocalDbData() {
        LogUtils3.debugTagged(TAG, "queryLocaldbLiveData  ${viewModel.sessionNo}")
        // switchMap swaps the DAO query whenever the session number changes, so only the current
        // session's orders are observed.
        val orderEntitiesLiveData = viewModel.sessionNoLiveData.
        switchMap { userNo -> @Suppress("UNCHECKED_CAST") (viewModel.getDao().observeUpload(userNo) as LiveData<List<OrderEntity>>)
        }
        orderEntitiesLiveData.observe(this) { list ->
            if (list.isEmpty()) {
                // An empty list also clears picturesByKey, so onBarcodeResult will capture frames
                // again for any barcode.
                viewModel.picturesByKey.clear()
                dataBinding.tvExpressInfo.text = ""
            } else {
                // Only the first entity is shown, as company name, a space, then the number. A
                // null company name leaves a leading space.
                val entity = list[0]
                dataBinding.tvExpressInfo.text = (entity.expressCompanyName ?: "") +
                    " " + entity.expressNo
            }
        }

        val boxRecordsLiveData = viewModel.sessionNoLiveData
            .switchMap { userNo -> @Suppress("UNCHECKED_CAST") (PhotoUploadManager.getDao().observeJob(userNo) as LiveData<List<BoxRecord>>) }
        // Each emission carries the full list, so the counts restart at zero instead of adding up
        // across emissions.
        boxRecordsLiveData.observe(this) { boxRecordList ->
            // 重置计数，避免 Observer 多次触发累加
            barNoCount = 0; locationCount = 0
            if (boxRecordList.isEmpty()) {
                dataBinding.ivBarNo.setImageBitmap(null); dataBinding.ivLocation.setImageBitmap(null)
                dataBinding.tvLocationCount.text = ""; dataBinding.tvBarNoCount.text = ""
                return@observe
            }
            var locationPath: String? = null; var barPath: String? = null
            for (boxRecord in boxRecordList) {
                // An empty barNo means a location photo; anything else is a barcode photo.
                // Example: [bar A, location, bar B] gives barNoCount=2, locationCount=1, and A and
                // the location image as thumbnails.
                if (TextUtils.isEmpty(boxRecord.barNo())) {
                    // 位置图
                    if (locationPath == null) locationPath = boxRecord.imagePath()
                    locationCount++
                } else {
                    // 条码照片
                    if (barPath == null) barPath = boxRecord.imagePath()
                    barNoCount++
                }
            }
            if(locationPath != null) ImageLoader.loadCircleImage(activityContext, locationPath, dataBinding.ivLocation, 10) else dataBinding.ivLocation.setImageBitmap(null)
            if(barPath != null) ImageLoader.loadCircleImage(activityContext, barPath, dataBinding.ivBarNo, 10) else dataBinding.ivBarNo.setImageBitmap(null)
            // A zero count shows empty text rather than "0".
            if(locationCount > 0) dataBinding.tvLocationCount.text = locationCount.toString() else dataBinding.tvLocationCount.text = ""
            if(barNoCount > 0) dataBinding.tvBarNoCount.text = barNoCount.toString() else dataBinding.tvBarNoCount.text = ""
        }
    }

    private fun showSignTypeDialog() {
        SigningTypeDialogFragment.show(
            supportFragmentManager,
            viewModel.ensureSignTypes(),
            viewModel.signerName,
            viewModel.signerPhone,
            object : SigningTypeDialogFragment.OnTypeSelectedListener {
                override fun onSelected(selectTypeValue: String, selectedTypeName: String, position: Int) {
                    // Picking the value that is already active changes nothing.
                    if (viewModel.signerName == selectTypeValue) {
                        return
                    }
                    // Positions 0–2 click the matching shortcut view, which updates its selection
                    // state and signer fields. Positions above 2 clear all three. The two lines
                    // below then overwrite both signer fields with the dialog's own values. A
                    // negative position changes nothing here.
                    when (position) {
                        0 -> dataBinding.tvMyself.performClick()
                        1 -> dataBinding.tvReception.performClick()
                        2 -> dataBinding.tvDoor.performClick()
                        else -> if (position > 2) resetSignType()
                    }
                    viewModel.signerPhone = selectedTypeName
                    viewModel.signerName = selectTypeValue
                }
            })
    }
    // ==================== 工具方法 ====================
    private fun showConfirmDialog(title: String, content: String, enterText: String = "确定", confirmAction: () -> Unit, cancelAction: (() -> Unit)? = null) {
        // The dialog is shown before its texts are set, and the listener is replaced on every
        // call.
        if (confirmDialog == null) confirmDialog = MessageDialog(this)
        confirmDialog!!.show()
        confirmDialog!!.setTitleText(title)
        confirmDialog!!.setContentText(content)
        confirmDialog!!.setEnterText(enterText)
        confirmDialog!!.setListener(object : MessageDialog.MessageDialogListener {
            override fun onConfirm() { confirmDialog!!.dismiss(); confirmAction() }
            override fun onCancel() { confirmDialog!!.dismiss(); cancelAction?.invoke() }
        })
        confirmDialog!!.setCancelVisible(false)
    }

    private fun showImagePicker() {
        // The dialog gets the current session number. Deletions come back here and go to the view
        // model.
        imageDialog = ShowImageDialogFragment.newInstance(false,
            viewModel.sessionNo,
            object : ShowImageDialogFragment.ResultPathListener {
                override fun onPhotoDeleted(position: Int, barNo: String?, path: String, userNo: String?) {
                    // A null barNo or userNo is passed on as an empty string.
                    viewModel.deleteDataByBarNo(barNo.orEmpty(), path, userNo.orEmpty())
                }

                override fun onLocationDeleted(position: Int, localImagePath: String, urlPath: String, userNo: String?) {
                    viewModel.deleteLocationImage(localImagePath, urlPath, userNo.orEmpty())
                }
            })
        imageDialog?.show(supportFragmentManager, "dialog")
    }

    private fun showMessageDialog(message: String) {
        if (confirmDialog == null) confirmDialog = MessageDialog(this)
        confirmDialog!!.show()
        confirmDialog!!.setTitleText("提示")
        confirmDialog!!.setContentText(message)
        confirmDialog!!.setCancelVisible(false)
        // The listener is attached only if setEnterText returns a non-null dialog; otherwise the
        // previous listener stays.
        confirmDialog!!.setEnterText("确定")?.setListener(object : MessageDialog.MessageDialogListener {
            override fun onConfirm() { confirmDialog!!.dismiss() }
            override fun onCancel() { confirmDialog!!.dismiss() }
        })
    }

    /**
     * The limit uses locationCount, which changes only after the BoxRecord observer runs. The
     * shutter sound plays before the frame is requested.
     */
    private fun captureLocationImage() {
        if (locationCount >= 10) {
            showMessageDialog("位置图最多只能上传10张")
            return
        }
        SoundPlayer.getInstance().playWithDelayRules(R.raw.camera_sound)
        requestPreviewFrame(object : PreviewCallback {
            override fun onPreviewFrame(data: ByteArray, camera: Camera) {
                viewModel.saveLocalPicture(data)
            }
        })
    }

    /**
     * Besides the label, this updates viewModel.location, which the failure branch of
     * requestLocation checks.
     */
    private fun showLocationInfo(info: LocationInfo) {
        dataBinding.tvAddressInfo.text = info.address
        viewModel.updateLocation(info)
    }

    private fun showLocationFailure(error: String) {
        restoreCachedAddress(error)
    }

    private fun updateExpressPicker(companies: List<ExpressCompany>) {
        showExpressPicker(companies)
    }

    private fun updateUploadStatus(isUploading: Boolean, statusText: String) {
        setRightTextVisible(isUploading, statusText)
    }

    @JvmName("showMessageText")
    private fun showMessage(message: String) {
        showMessageDialog(message)
    }

    private fun applyLocationInfo(info: LocationInfo) {
        showLocationInfo(info)
    }

    /**
     * The failure text is set first. A cached JSON, if present, is parsed and replaces it;
     * otherwise, or if parsing throws, defaultAddress goes to onCodeScanned.
     */
    private fun restoreCachedAddress(defaultAddress: String) {
        try {
            dataBinding.tvAddressInfo.text= "位置信息获取失败，请点击重新获取，或返回重新进入"
            val cached = PrefsUtils.getString(this, "address", "")
            if (!TextUtils.isEmpty(cached)) {
                val info = GsonUtils.fromJson(cached, LocationInfo::class.java)
                showLocationInfo(info)
            } else {
                onCodeScanned(defaultAddress)
            }
        } catch (e: Exception) { onCodeScanned(defaultAddress) }
    }

    /**
     * Used by the sign-type dialog for positions above 2. It clears both signer fields and all
     * three selections.
     */
    fun resetSignType() {
        viewModel.signerName = ""
        viewModel.signerPhone = ""
        dataBinding.tvDoor.isSelected = false
        dataBinding.tvReception.isSelected = false
        dataBinding.tvMyself.isSelected = false
    }
    // ==================== ScanBarActivity 模板方法 ====================
    override fun isCameraMode(): Boolean = true
    /**
     * Scans are ignored while any of the three dialogs is up.
     */
    override fun onBarcodeResult(result: String) {
        if (expressPicker != null && expressPicker!!.isShowing()) return
        if (imageDialog?.isVisible == true) return
        if (confirmDialog?.isShowing == true) return
        LogUtils3.debugTagged(TAG, "识别返回：$result")
        // The waybill is queried on every accepted scan. A frame is captured only when
        // picturesByKey has no entry for this barcode.
        viewModel.queryWaybill(result)
        if (!viewModel.picturesByKey.containsKey(result)) {

            requestPreviewFrame(object : PreviewCallback {
                override fun onPreviewFrame(data: ByteArray, camera: Camera) {
                    viewModel.cachePicture(result, data)
                }
            })
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.expressCompanyLiveData.observe(this) { companies -> this.updateExpressPicker(companies) }
        viewModel.messageLiveData.observe(this) { msg -> this.showMessage(msg) }
        // Fewer than three entries leaves the labels as they are. The size check alone already
        // covers emptiness.
        viewModel.signTypeLiveData.observe(this) { signTypeBeans ->
            if (signTypeBeans.isNotEmpty() && signTypeBeans.size >= 3)
            {
                dataBinding.tvMyself.text = signTypeBeans[0].Name
                // Value goes into the tag and Name into the text. onClick copies the tag into
                // signerName and the text into signerPhone.
                dataBinding.tvMyself.tag = signTypeBeans[0].Value
                dataBinding.tvReception.text = signTypeBeans[1].Name
                dataBinding.tvReception.tag = signTypeBeans[1].Value
                dataBinding.tvDoor.text = signTypeBeans[2].Name
                dataBinding.tvDoor.tag = signTypeBeans[2].Value
            }
        }
        viewModel.selectExpressCompanyLiveData.observe(this) {
                // With no companies a message is shown. Otherwise the name is reset so the dismiss
                // callback can tell whether a choice was made.
                if (viewModel.availableCompanies.isEmpty()) {
                    showMessage("目前暂无合作的快递公司,请在工号管理去添加")
                } else {
                    selectedExpressName = ""
                    expressPicker?.show()
                }
            }
        //数据库监听
        @Suppress("UNCHECKED_CAST")
        (viewModel.getDao().observeAllUploads() as LiveData<List<OrderEntity>>).observe(this) { taskInfoEntities ->

            viewModel.scannedBars.clear()
            // Counts span all stored uploads, not only the current session. One entity can count
            // in both totals, for example signTime>0, uploadStatus 0 and failCount 2.
            var unSignSize = 0
            var unSignFail = 0
            for (entity in taskInfoEntities) {
                // scannedBars is rebuilt on every emission with expressNo as both key and value,
                // so duplicate numbers collapse into one entry.
                viewModel.scannedBars.put(entity.expressNo, entity.expressNo)
                if (entity.signTime > 0 && entity.uploadStatus == 0) {
                    unSignSize++
                }
                if (entity.failCount > 0) {
                    unSignFail++
                }
            }
            updateUploadStatus(true, "待上传")
            dataBinding.tvCountSize.text = "待上传: $unSignSize\n上传失败: $unSignFail"
        }
    }

    override fun getTitleText(): String = "上门件签收"
    override fun onRightTextClick() {
        startActivity(Intent(this, SignOrderListActivity::class.java))
    }
    // ==================== 生命周期 ====================
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from SignTypeListActivity is handled. A missing list reattaches the
        // local-data observers instead of updating the sign types.
        if (requestCode == SIGN_TYPE_REQUEST_CODE && resultCode == RESULT_OK) {
            val signTypeList = data?.getParcelableArrayListExtra<SignOutTypeBean>("signTypeList")
            if (signTypeList != null) {
                viewModel.setSignTypes(signTypeList)
            } else {
                observeLocalDbData()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        HwLocationManager.attachActivity(this)
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator?
        @Suppress("UNCHECKED_CAST") val taskInfoList = viewModel.getDao().getAllUploads() as List<OrderEntity>
        if (taskInfoList.isEmpty()) {
            viewModel.refreshSessionNo()
        } else {
            val userNo = taskInfoList[0].userNo
            if (userNo.isNotEmpty()) {
                viewModel.updateSessionNo(userNo)
            } else {
                viewModel.refreshSessionNo()
            }
        }
        viewModel.loadArrivalCompanies(this)
        viewModel.loadSignOutTypes(this)
        observeLocalDbData()
        // The cleanup runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // first.
        lifecycleScope.launch { PhotoUploadManager.deleteExpired() }
        //定位
        requestLocation()
        // Passive updates start even if permission is still missing; a grant in
        // onRequestPermissionsResult starts them again.
        SmartLocationManager.obtain(this).startPassiveUpdates()
    }
    override fun onDestroy() {
        // The passive stop is only scheduled, so updates may continue briefly after the screen
        // closes.
        SmartLocationManager.obtain(this).schedulePassiveStop()
        // Vibration is cancelled and the location manager shut down before super.onDestroy.
        vibrator?.cancel(); HwLocationManager.shutdown(); super.onDestroy()
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQ_LOCATION_PERMISSION -> {
                // Only the first result, the fine-location permission, decides success.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestLocation()
                    SmartLocationManager.obtain(this).startPassiveUpdates()
                } else {
                    // No rationale after a denial usually means the user chose not to be asked
                    // again, so the app settings page is offered instead of just a message.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        showConfirmDialog("权限提示", "定位权限被拒绝，请在应用设置中手动开启", "去设置", {
                            try { startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply { data = Uri.fromParts("package", packageName, null) }) }
                            catch (_: Exception) { onCodeScanned("无法打开应用设置") }
                        }, null)
                    } else onCodeScanned("定位权限被拒绝")
                }
            }
        }
    }
    // ==================== 初始化视图 ====================
    override fun initViews() {
        super.initViews()
        this.setRightTextVisible(true, "待上传")
        // The camera button and address label use throttled listeners; every other view goes
        // through onClick.
        ClickUtils.setThrottledClickListener(dataBinding.ivButtonCamera) { onCameraClick(it) }
        dataBinding.tvNextUser.setOnClickListener(this)
        dataBinding.flBar.setOnClickListener(this)
        dataBinding.flLocation.setOnClickListener(this)
        dataBinding.tvMyself.setOnClickListener(this)
        dataBinding.tvReception.setOnClickListener(this)
        dataBinding.tvDoor.setOnClickListener(this)
        dataBinding.flFlag.setOnClickListener(this)
        dataBinding.ivEditBar.setOnClickListener(this)
        dataBinding.ivOpenLight.setOnClickListener(this)
        dataBinding.ivSetting.setOnClickListener(this)
        ClickUtils.setThrottledClickListener(dataBinding.tvAddressInfo) { onAddressClick(it) }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The result comes back in onActivityResult under SIGN_TYPE_REQUEST_CODE.
            R.id.ivSetting -> startActivityForResult(Intent(this@SignOrderToDoor2Activity, SignTypeListActivity::class.java), SIGN_TYPE_REQUEST_CODE)
            R.id.ivOpenLight -> {
                // When selected, the preview is deactivated; otherwise it is activated. Selection
                // is then flipped, so it starts unselected with the preview active.
                if (dataBinding.ivOpenLight.isSelected) setPreviewActive(false) else setPreviewActive(true)
                dataBinding.ivOpenLight.setSelected(!dataBinding.ivOpenLight.isSelected)
            }
            R.id.flFlag -> showSignTypeDialog()
            R.id.tvMyself -> {
                // The tag holds the sign-type Value set by the signTypeLiveData observer, and the
                // text holds its Name.
                viewModel.signerName = dataBinding.tvMyself.tag.toString()
                viewModel.signerPhone = dataBinding.tvMyself.text.toString()
                dataBinding.tvMyself.isSelected = true
                dataBinding.tvReception.isSelected = false
                dataBinding.tvDoor.isSelected = false

            }
            R.id.tvReception -> {
                viewModel.signerName = dataBinding.tvReception.tag.toString()
                viewModel.signerPhone = dataBinding.tvReception.text.toString()
                dataBinding.tvReception.isSelected = true
                dataBinding.tvMyself.isSelected = false
                dataBinding.tvDoor.isSelected = false
            }
            R.id.tvDoor -> {
                viewModel.signerName = dataBinding.tvDoor.tag.toString()
                viewModel.signerPhone = dataBinding.tvDoor.text.toString()
                dataBinding.tvDoor.isSelected = true
                dataBinding.tvReception.isSelected = false
                dataBinding.tvMyself.isSelected = false
            }
            R.id.tvNextUser -> {
                // Checks run in order: barcode photo, then location photo, then signer. The first
                // failure sends its message to onCodeScanned and stops.
                if (barNoCount <= 0){
                    onCodeScanned("请扫描面单条形码")
                    return
                }
                if (locationCount <= 0){
                    onCodeScanned("请拍摄位置图")
                    return
                }
                if (TextUtils.isEmpty(viewModel.signerName)){
                    onCodeScanned("请选择签收类型")
                    return
                }
                // A commit is followed by a 100 ms vibration: VibrationEffect on API 26 and up,
                // the older long overload below that.
                viewModel.commitSignRecord()
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator?.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
                }else{
                    //系统版本低于O的情况
                    vibrator?.vibrate(100)
                }
            }
            // Both thumbnail frames open the same dialog, which can delete either kind of photo.
            R.id.flBar,R.id.flLocation -> showImagePicker()
            else -> {}
        }
    }

    companion object {
        /**
         * 23 characters, the log tag length limit on older Android versions.
         */
        private const val TAG = "SignOrderToDoor2Activit"
        /**
         * The two request codes differ, so activity results and permission results are never
         * confused.
         */
        private const val SIGN_TYPE_REQUEST_CODE = 111
        private const val REQ_LOCATION_PERMISSION = 1111
    }
}
