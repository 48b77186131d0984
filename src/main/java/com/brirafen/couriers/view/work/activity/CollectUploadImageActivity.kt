/*
 * Lets a courier attach two groups of photos to an order, inner inspection photos and outer
 * package photos, with at most four in each group, then binds them to the order on the server.
 * Tapping the add tile of either grid stores the active group in isOuterPhoto. The camera or
 * gallery result then goes through handlePickedUri, which compresses the image, adds it to that
 * group's adapter and starts its upload at once. Each upload first fetches a Qiniu token from the
 * app API, then sends the file through QiniuUploader and records the returned path on the item.
 * Submit stays disabled until both groups are non-empty and fully uploaded; submitting then
 * watermarks every URL and posts both lists in one signed request.
 */
package com.brirafen.couriers.view.work.activity

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.brirafen.courier.MyApplication
import com.brirafen.courier.databinding.ActivityCollectUploadImageBinding
import com.brirafen.courier.db.bean.QiniuBean
import com.brirafen.courier.db.bean.ResponseBooleanBean
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.utils.ClickUtils
import com.brirafen.couriers.utils.FileUtils
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.QiniuUploader
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.utils.TimeUtils
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.view.base.BaseManyActivity
import com.brirafen.couriers.view.signorder.ShowImageActivity
import com.brirafen.couriers.view.work.activity.collectadapter.CollectUpPhotoAdapter
import com.brirafen.couriers.view.work.activity.collectadapter.UploadStatus
import com.brirafen.couriers.weight.dialog.ImagePickerBottomSheetDialog
import com.brirafen.couriers.weight.dialog.PermissionInfoDialog
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import java.io.File
import mvp.BasePresenter
import mvp.BaseView
import model.PhotoItem
import request.ParamSigner
import request.RequestBodyBuilder

/**
 * 验视照片上传界面：选择并上传内部验视照和外部包裹照，
 * 全部上传成功后提交并绑定到订单。
 *
 * 通过 Intent 参数 "PostOrderId" 接收订单 ID。
 */
class CollectUploadImageActivity : BaseManyActivity<ActivityCollectUploadImageBinding, BaseView, BasePresenter<*, *>>() {

    companion object {
        /**
         * The limit applies to each group separately, not to the total; launchCamera and
         * launchImagePicker compare it with the adapter's dataSize before opening anything.
         */
        private const val MAX_PHOTO_COUNT = 4
    }

    // ===== 数据 =====

    private val innerPhotos = ArrayList<PhotoItem>()
    /**
     * These backing lists are shared with the adapters, and submit and the count methods read them
     * directly. Items should therefore be added or removed only through the adapters, so the lists
     * and the grids stay in step.
     */
    private val outerPhotos = ArrayList<PhotoItem>()

    /**
     * These stay null until initExtras runs, and every use is null-safe, so a callback that
     * arrives before setup does nothing instead of crashing.
     */
    private var innerAdapter: CollectUpPhotoAdapter? = null
    private var outerAdapter: CollectUpPhotoAdapter? = null

    /**
     * The order id comes from the launching Intent and goes into every Qiniu file key, every
     * watermark and the final bind request.
     */
    private var postOrderId: String? = null

    // 标记当前选择的图片类型：true 为外部包裹照，false 为内部验视照
    private var isOuterPhoto: Boolean = false

    // ===== ActivityResultLauncher =====

    private val pickImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onPickResult(result) }

    /**
     * Both launchers are field initialisers, so they are registered while the activity is
     * constructed and not inside the click handlers.
     */
    private val takePhotoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onCameraResult(result) }

    // ===== 权限与启动器方法 =====

    /**
     * 用 PermissionInfoDialog 包裹权限申请。
     */
    private fun requestCameraPermission() {
        // The callback reads isOuterPhoto only when the grant arrives, so it opens the camera for
        // whichever group selectImageType chose last.
        PermissionInfoDialog.request(
            this,
            arrayOf(Manifest.permission.CAMERA)
        ) { granted ->
            if (granted) launchCamera(isOuterPhoto)
            else ToastUtils.showText("相机权限被拒绝，无法拍照")
        }
    }

    private fun requestStoragePermission() {
        // From Android 13 onward the old storage permission no longer covers media, so the two
        // READ_MEDIA permissions are requested instead.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        PermissionInfoDialog.request(
            this,
            permissions
        ) { granted ->
            if (granted) launchImagePicker(isOuterPhoto)
            else ToastUtils.showText("存储权限被拒绝，无法选择图片")
        }
    }

    /**
     * This is the destination of the pending capture; launchCamera sets it and onCameraResult
     * clears it whatever the outcome.
     */
    private var cameraPhotoUri: Uri? = null
    private var cameraPhotoPath: String? = null

    private fun launchCamera(isOuter: Boolean) {
        val adapter = if (isOuter) outerAdapter else innerAdapter
        // With three photos in the group, remainCount is 1 and the camera opens; with four it is 0
        // and only the toast shows.
        val remainCount = MAX_PHOTO_COUNT - (adapter?.dataSize ?: 0)
        if (remainCount <= 0) {
            ToastUtils.showText("已达最大上传数量")
            return
        }
        // The file goes in the app-specific external pictures directory, and the millisecond name
        // keeps repeated captures from overwriting each other.
        val photoFile = File(
            getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES),
            "CAMERA_${System.currentTimeMillis()}.jpg"
        )
        cameraPhotoPath = photoFile.absolutePath
        // The camera app writes through this content URI; the authority must match a declared
        // FileProvider, or getUriForFile throws.
        cameraPhotoUri = FileProvider.getUriForFile(
            this,
            "$packageName.fileprovider",
            photoFile
        )
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, cameraPhotoUri)
        }
        takePhotoLauncher.launch(intent)
    }

    /**
     * A non-OK result adds nothing here and only clears the pending capture state.
     */
    private fun onCameraResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val photoPath = cameraPhotoPath
            // The full-size file is preferred, and its stored path is checked because the file is
            // read back directly from disk.
            if (photoPath != null && File(photoPath).exists()) {
                handlePickedUri(Uri.fromFile(File(photoPath)))
            } else {
                // 未写入指定文件时，改用返回的缩略图
                val bitmap = result.data?.extras?.get("data") as? Bitmap
                if (bitmap != null) {
                    // The thumbnail is written to the cache directory, so it follows the same
                    // file-based path as a full capture.
                    val tempFile = File(cacheDir, "camera_${System.currentTimeMillis()}.jpg")
                    FileUtils.saveBitmap(tempFile.absolutePath, bitmap)
                    handlePickedUri(Uri.fromFile(tempFile))
                } else {
                    ToastUtils.showText("拍照失败，未获取到图片")
                }
            }
        }
        // These are cleared even on cancel, so a later result never reuses a stale path.
        cameraPhotoUri = null
        cameraPhotoPath = null
    }

    private fun onPickResult(result: ActivityResult) {
        // A cancelled picker returns silently; only a successful result that carries no URI shows
        // a message.
        if (result.resultCode != RESULT_OK || result.data == null) return
        val uri = result.data?.data
        if (uri == null) {
            showMessage(0, "图片获取失败")
            return
        }
        handlePickedUri(uri)
    }

    private fun launchImagePicker(isOuter: Boolean) {
        val adapter = if (isOuter) outerAdapter else innerAdapter
        val remainCount = MAX_PHOTO_COUNT - (adapter?.dataSize ?: 0)
        if (remainCount <= 0) {
            ToastUtils.showText("已达最大上传数量")
            return
        }
        // Only the single URI in result.data is read in onPickResult, so one image is added per
        // pick.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
            setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        }
        pickImageLauncher.launch(intent)
    }

    private fun handlePickedUri(uri: Uri) {
        // The target list is fixed here, before compression, and the upload call inside the
        // callback uses the same list.
        val isOuter = isOuterPhoto
        val adapter = if (isOuter) outerAdapter else innerAdapter
        FileUtils.compressImages(
            mContext,
            arrayListOf(uri)
        ) { originalPath, compressedPath ->
            val displayPath = compressedPath ?: originalPath
            // If compression yields no path, the original path is used instead; an item is added
            // only when that file exists on disk.
            if (displayPath != null && File(displayPath).exists()) {
                LogUtils3.debugTagged("handlePickedImage", "path=$displayPath")
                val photoItem = PhotoItem(displayPath)
                // addItem returns the new index, or this gives -1 when the adapter is null; the
                // upload starts only for an item that was actually added.
                val idx = adapter?.addItem(photoItem) ?: -1
                if (idx >= 0) uploadPhoto(photoItem, isOuter)
                updateUploadCounts()
                updateSubmitState()
            } else {
                showMessage(0, "图片上传失败")
            }
        }
    }

    // ===== UI 初始化 =====

    override fun createPresenter(): BasePresenter<*, *>? = null
    override fun getTitleText(): String = "上传验视照片"
    override fun createContentBinding(): ActivityCollectUploadImageBinding =
        ActivityCollectUploadImageBinding.inflate(layoutInflater)

    override fun initExtras() {
        // A missing or empty id closes the screen, since no photos could be bound to an order
        // without it.
        postOrderId = intent.getStringExtra("PostOrderId")
        if (TextUtils.isEmpty(postOrderId)) {
            finish()
            return
        }

        // 内部验视照 Adapter
        innerAdapter = CollectUpPhotoAdapter(this, innerPhotos).apply {
            // The flag passed here tells every later step which group the chosen image belongs to.
            setOnAddClickListener { selectImageType(false) }
            setOnDeleteListener { position, _ ->
                innerAdapter?.removeItem(position)
                updateUploadCounts()
                updateSubmitState()
            }
            // The viewer gets the group's uploaded URLs as one comma-separated string plus the
            // tapped position; nothing opens until at least one photo has a URL.
            setOnPhotoClickListener { position, _ ->
                // 只使用服务器返回的 URL 进行查看大图
                val photoUrls = innerAdapter?.uploadedUrls?.joinToString(",")
                if (!photoUrls.isNullOrEmpty()) {
                    ShowImageActivity.start(mContext, photoUrls, position)
                }
            }
            // Retry runs the whole upload again on the same item, including a new token request
            // and a new file key.
            setOnRetryClickListener { position, item ->
                uploadPhoto(item, false)
            }
            // This fires on item state changes inside the adapter and keeps the button in sync
            // alongside the upload callbacks.
            setOnUploadStateChangedListener { _ ->
                updateSubmitState()
            }
        }

        outerAdapter = CollectUpPhotoAdapter(this, outerPhotos).apply {
            setOnAddClickListener { selectImageType(true) }
            setOnDeleteListener { position, _ ->
                outerAdapter?.removeItem(position)
                updateUploadCounts()
                updateSubmitState()
            }
            setOnPhotoClickListener { position, _ ->
                // 只使用服务器返回的 URL 进行查看大图
                val photoUrls = outerAdapter?.uploadedUrls?.joinToString(",")
                if (!photoUrls.isNullOrEmpty()) {
                    ShowImageActivity.start(mContext, photoUrls, position)
                }
            }
            setOnRetryClickListener { position, item ->
                uploadPhoto(item, true)
            }
            setOnUploadStateChangedListener { _ ->
                updateSubmitState()
            }
        }

        // RecyclerView 设置
        contentBinding.rvInnerPhotos.layoutManager = GridLayoutManager(this, 4)
        contentBinding.rvInnerPhotos.adapter = innerAdapter
        contentBinding.rvOuterPhotos.layoutManager = GridLayoutManager(this, 4)
        contentBinding.rvOuterPhotos.adapter = outerAdapter

        // 提交按钮
        ClickUtils.setThrottledClickListener(contentBinding.btnSubmit) { submit() }

        // 初始状态
        updateUploadCounts()
        updateSubmitState()
    }

    // ===== 选择图片类型 =====

    /**
     * 选择图片类型：isOuter=false 内部验视照，isOuter=true 外部包裹照。
     */
    private fun selectImageType(isOuter: Boolean) {
        // The group must be set before the dialog opens, because the permission callbacks and
        // handlePickedUri read it later instead of receiving it as a parameter.
        isOuterPhoto = isOuter
        ImagePickerBottomSheetDialog.create(
            context = this,
            onCameraClick = {
                requestCameraPermission()
            },
            onGalleryClick = {
                requestStoragePermission()
            },
            onCancelClick = { }
        )
    }

    // ===== 提交 =====

    private fun submit() {
        // These checks repeat what updateSubmitState enforces, so a click that arrives before the
        // button state refreshes is still rejected.
        if (innerPhotos.isEmpty()) {
            ToastUtils.showText("请至少上传1张内部验视照片")
            return
        }
        if (outerPhotos.isEmpty()) {
            ToastUtils.showText("请至少上传1张外部包裹照片")
            return
        }
        if (!innerAdapter?.isAllUploaded!!) {
            ToastUtils.showText("内部验视照片尚未全部上传成功，请等待或重试")
            return
        }
        if (!outerAdapter?.isAllUploaded!!) {
            ToastUtils.showText("外部包裹照片尚未全部上传成功，请等待或重试")
            return
        }

        val innerUrls = innerAdapter?.uploadedUrls ?: emptyList()
        val outerUrls = outerAdapter?.uploadedUrls ?: emptyList()

        // 添加水印信息
        val addWaterTime = TimeUtils.getNowDateTime()
        // One timestamp is shared by every watermark in this submission. For order A1, the text
        // "<time>\nAndroid寄件\nA1" is added to each URL through InputValidator.appendWatermark.
        val waterUrl = ArrayList<String>()
        for (innerUrl in innerUrls) {
            val id = postOrderId ?: ""
            val waterBean = addWaterTime + "\n" + "Android寄件" + "\n" + id
            waterUrl.add(InputValidator.appendWatermark(innerUrl, waterBean))
        }
        val otherWaterUrl = ArrayList<String>()
        for (outerUrl in outerUrls) {
            val id = postOrderId ?: ""
            val waterBean = addWaterTime + "\n" + "Android寄件" + "\n" + id
            otherWaterUrl.add(InputValidator.appendWatermark(outerUrl, waterBean))
        }

        bindImagesToOrder(waterUrl, otherWaterUrl)
    }

    // ===== UI 统计更新 =====

    private fun updateUploadCounts() {
        // Only SUCCESS items are counted, so photos that are still uploading or have failed appear
        // in the grid but not in the count.
        val innerCount = innerPhotos.count { it.status() == UploadStatus.SUCCESS }
        val outerCount = outerPhotos.count { it.status() == UploadStatus.SUCCESS }
        contentBinding.tvInnerCount.text = "已上传 $innerCount 张"
        contentBinding.tvOuterCount.text = "已上传 $outerCount 张"
    }

    private fun updateSubmitState() {
        val innerReady = innerAdapter?.isAllUploaded == true
        val outerReady = outerAdapter?.isAllUploaded == true
        // If two inner photos are uploaded and one outer photo is still uploading, this is false,
        // so the button is disabled and reads "请先上传照片".
        val allPhotoReady = innerPhotos.isNotEmpty() && outerPhotos.isNotEmpty() &&
                innerReady && outerReady
        contentBinding.btnSubmit.isEnabled = allPhotoReady
        contentBinding.btnSubmit.text = if (allPhotoReady) "提交" else "请先上传照片"
    }

    // ===== 上传逻辑（七牛云） =====

    private fun uploadPhoto(item: PhotoItem, isOuter: Boolean) {
        // Returns quietly if that group's adapter does not exist yet.
        val adapter = (if (isOuter) outerAdapter else innerAdapter) ?: return
        // The item is marked as uploading before the file check, so a missing file moves it
        // straight to FAILED.
        adapter.updateItemStatus(item, UploadStatus.UPLOADING)

        val file = File(item.path)
        if (!file.exists()) {
            adapter.updateItemStatus(item, UploadStatus.FAILED)
            ToastUtils.showText("图片文件不存在")
            return
        }

        // 生成七牛 FileKey: {时间目录}/{postOrderId}_{timestamp}.jpg
        val yearMonth = TimeUtils.getCurrentYearMonth()
        // For order A1 the key is "<yearMonth>/A1_<millis>.jpg"; the millisecond suffix keeps
        // retries of the same item from reusing a key.
        val fileKey = "$yearMonth/${postOrderId}_${System.currentTimeMillis()}.jpg"

        // The login header map is cast to a mutable map, and the key and type are added to it
        // directly before the body is built.
        val params = RequestParams.getLoginHeaders(MyApplication.getInstance()) as MutableMap<String, Any>
        params["FileKey"] = fileKey
        params["Type"] = "9"

        val body = RequestBodyBuilder.build(params, RequestParams.getAppChannel())
        // The loading dialog covers only the token request and is dismissed before the file
        // transfer starts; after that, progress shows only through the item's status.
        showLoading("")

        HttpApiHelper.commitHttpRequest(HttpApiHelper.getInstance().appApiService.getQiniuToken(body))
            .subscribe(object : BaseHttpSubscriber<QiniuBean?>() {
                override fun onSuccess(t: QiniuBean?) {
                    dismissLoadingDialog()
                    if (t == null) {
                        adapter.updateItemStatus(item, UploadStatus.FAILED)
                        ToastUtils.showText("图片上传失败")
                        return
                    }
                    QiniuUploader.getInstance().uploadFile(file, t, fileKey,
                        object : QiniuUploader.UploadCallback {
                            override fun onSuccess(filePath: String) {
                                LogUtils3.debugTagged("CollectUpload", "上传七牛成功: $filePath")
                                // Uploader callbacks are posted to the UI thread because they
                                // update the adapter and the views.
                                runOnUiThread {
                                    // The item stores t.filePath from the token response, not the
                                    // filePath passed to this callback; that stored URL is the one
                                    // later watermarked and submitted.
                                    adapter.updateItemStatus(item, UploadStatus.SUCCESS, t.filePath)
                                    updateUploadCounts()
                                    updateSubmitState()
                                }
                            }

                            override fun error(errorInfo: String) {
                                LogUtils3.debugTagged("CollectUpload", "上传七牛失败: $errorInfo")
                                runOnUiThread {
                                    adapter.updateItemStatus(item, UploadStatus.FAILED)
                                    updateUploadCounts()
                                    updateSubmitState()
                                    ToastUtils.showText("图片上传失败")
                                }
                            }
                        })
                }

                override fun onError(code: Int, msg: String) {
                    dismissLoadingDialog()
                    LogUtils3.debugTagged("CollectUpload", "获取七牛token失败: $msg")
                    adapter.updateItemStatus(item, UploadStatus.FAILED)
                    updateUploadCounts()
                    updateSubmitState()
                    ToastUtils.showText("图片上传失败")
                }
            })
    }

    // ===== 提交到服务器 =====

    fun bindImagesToOrder(waterInnerUrls: List<String>, waterOuterUrls: List<String>) {
        // The common headers are copied into a new map of Any values because the body also carries
        // lists, which a string-only map cannot hold.
        val params = RequestParams.getCommonHeaders(mContext) as HashMap<String, String>
        val postParams = HashMap<String, Any?>()
        postParams.putAll(params)
        // This relies on initExtras having stored a non-empty id; a null value here throws.
        postParams["PostOrderId"] = postOrderId!!
        postParams["CheckPackagePhotos"] = waterInnerUrls
        postParams["OutPackagePhotos"] = waterOuterUrls

        showLoading("")
        // The signed map, not postParams, is what gets sent.
        val body = ParamSigner.sign(postParams, RequestParams.getAppChannel()) as HashMap<String, Any>

        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.getInstance().appApiService.bindImageToPosOrder(body)
        ).subscribe(object : BaseHttpSubscriber<ResponseBooleanBean>() {
            override fun onSuccess(result: ResponseBooleanBean) {
                dismissLoadingDialog()
                showMessage(0, result.excuteMsg)
                // The server message is shown either way, but the screen closes with RESULT_OK
                // only when the server reports success; otherwise the user stays on the screen and
                // can submit again.
                if (result.isExcuteResult) {
                    setResult(RESULT_OK)
                    finish()
                }
            }

            // On a network or API error the photos are left as they are, so submit can be pressed
            // again.
            override fun onError(code: Int, msg: String) {
                dismissLoadingDialog()
                showMessage(0, msg)
            }
        })
    }
}
