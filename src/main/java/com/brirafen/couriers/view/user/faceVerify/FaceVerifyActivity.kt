/*
 * Collects a name and ID card number, then takes a front-camera photo and hands it to
 * HoldPhotoPresenter for upload. Tapping next first makes sure the camera permission is granted,
 * requesting it when needed and continuing from onRequestPermissionsResult. submitVerification
 * then validates the fields, swaps the form for the camera frame and binds a CameraX preview and
 * ImageCapture to this activity's lifecycle. The take-photo button saves a JPEG to the external
 * cache, decodes and reorients it, and passes it to the presenter. The QrView overrides drive a
 * loading dialog (start, stop) and expose the trimmed fields (getKey, getValue). They also either
 * finish with a success toast (setName) or show a message and return to the form (setValue).
 */
package com.brirafen.couriers.view.user.faceVerify

import android.Manifest.permission.CAMERA
import android.app.Activity
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.graphics.BitmapFactory
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.callback.QrView
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityFaceVerifyBinding
import com.brirafen.couriers.control.presenter.HoldPhotoPresenter
import com.brirafen.couriers.utils.BitmapUtil
import com.brirafen.couriers.utils.BitmapUtils
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.view.base.BaseManyActivity
import com.brirafen.couriers.widget.dialog.LoadingDialog
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class FaceVerifyActivity : BaseManyActivity<ActivityFaceVerifyBinding, QrView, HoldPhotoPresenter>(), QrView {

    /**
     * Created on the first start call and reused afterwards; dismissed in stop and onDestroy.
     */
    private var loadingDialog: LoadingDialog? = null

    /*** ↓↓ 实现相机操作 ↓↓ ***/
    private var imageCapture: ImageCapture? = null

    private var cameraExecutor: ExecutorService? = null
    private var cameraReady = true

    /**
     * Matched in onRequestPermissionsResult to recognize the answer to the request made in
     * initExtras.
     */
    private val cameraPermissionRequestCode: Int = 8000

    /*** ↑↑ 实现相机操作 ↑↑ ***/

    private fun startCamera() {
        // 实例化一个Executor
        cameraExecutor = Executors.newSingleThreadExecutor()
        /*** 开启相机 */
        bindCamera()
    }

    private fun bindCamera() {
        // The provider arrives asynchronously; the listener runs on the main executor, where
        // CameraX use cases must be bound and views touched.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // 创建一个ProcessCameraProvider的实例，用于将相机的生命周期绑定生命到lifecycleOwner
        cameraProviderFuture.addListener({
        val cameraProvider = cameraProviderFuture.get()
        // 通过软件获取当前界面旋转方向
        val rotation = contentBinding.viewFinder.display.rotation
        // 初始化一个Preview构造起，并调用其build方法
        val preview = Preview.Builder().setTargetAspectRatio(1)
                .setTargetRotation(rotation)
                .build()
        // 初始化一个ImageCapture构造起，并调用其build方法
        imageCapture = ImageCapture.Builder()
                .build()

        /*** 选择哪一个摄像头。默认是前置摄像头 */
        val cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
        // unbindAll first releases the use cases from an earlier pass, since submitVerification
        // can run again after setValue brings the form back; a binding failure is caught and
        // reported with a toast instead of crashing.
        try {
            // 在重新修改绑定之前，需要先将其全部解除绑定。
            cameraProvider.unbindAll()

            // 调用bindToLifecycle方法来将Live Cycle绑定到摄像机的声明 也就是绑定提供监听的Preview.
            val camera = cameraProvider.bindToLifecycle(
                    this, cameraSelector, preview, imageCapture
            )
            // 将此Preview链接到之前在xml中定义的PreviewView
            preview.setSurfaceProvider(contentBinding.viewFinder.surfaceProvider)
        } catch (e: Exception) {
            println("Use case绑定失败")
            ToastUtils.showText("相机启动失败")
        }
        }, ContextCompat.getMainExecutor(this))
    }

    //先根据指定的路径创建文件，
    //再创建ImageCapture.OutputFileOptions对象
    //然后调用ImageCapture.takePicture()方法保存图片
    //最后执行takePicture的回调方法
    private fun takePhoto() {
        // The fixed file name means each capture overwrites the previous photo.
        val photoFile = File("${BitmapUtils.getExternalCacheDirectory(activityContext)}/facePicture.jpg")

        val outputFileOptions = ImageCapture.OutputFileOptions.Builder(photoFile)
                .build()

        // If the camera has not been bound yet, imageCapture is null and the tap does nothing;
        // callbacks are delivered on the main thread so they can touch the UI and the presenter.
        imageCapture?.takePicture(
                outputFileOptions,
                ContextCompat.getMainExecutor(this), object : ImageCapture.OnImageSavedCallback {
            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                val absolutePath = photoFile.absolutePath
                // The bitmap is decoded from the saved file and passed with its path to
                // BitmapUtil.fixOrientation; the returned bitmap and the file then go to the
                // presenter.
                var originalBitmap = BitmapFactory.decodeFile(photoFile.absolutePath)
                originalBitmap = BitmapUtil.fixOrientation(absolutePath, originalBitmap)

                presenter.uploadHoldImage(originalBitmap, photoFile)
            }

            override fun onError(exc: ImageCaptureException) {
                ToastUtils.showText("拍照失败")
            }
        })
    }

    /**
     * 校验姓名和身份证号后开启相机
     */
    private fun submitVerification() {
        val name = contentBinding.authenticationName.text.toString().trim()
        val idCard = contentBinding.authenticationIdcard.text.toString().trim()
        if (InputValidator.isBlank(name)) {
            ToastUtils.showText(getString(R.string.please_input_name))
            return
        }
        if (InputValidator.isBlank(idCard)) {
            ToastUtils.showText(getString(R.string.please_input_id_card))
            return
        }
        // The number is accepted only when normalizeIdCard returns it unchanged, so any input the
        // normalizer would rewrite is rejected.
        if (IdCardUtils.normalizeIdCard(idCard) != idCard) {
            ToastUtils.showText(getString(R.string.id_card_error))
            return
        }
        // Swaps the form for the camera frame; setValue reverses this swap.
        contentBinding.authenticationPageOne.visibility = View.GONE
        contentBinding.frameLayout.visibility = View.VISIBLE
        startCamera()
    }

    override fun createPresenter(): HoldPhotoPresenter {
        return HoldPhotoPresenter(activityContext)
    }

    override fun createContentBinding(): ActivityFaceVerifyBinding {
        return ActivityFaceVerifyBinding.inflate(layoutInflater)
    }


    override fun setName(msg: String) {
        ToastUtils.showText("提交审核成功$msg")
        finish()
    }

    override fun start() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activityContext)
        }
        // Not cancelable by back or outside touches, so it stays until stop is called.
        loadingDialog?.setCancelable(false)
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.show()
    }

    override fun stop() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    override fun getKey(): String {
        return contentBinding.authenticationIdcard.text.toString().trim()
    }

    override fun getTitleText(): String {
        return "实名认证"
    }

    override fun getValue(): String {
        return contentBinding.authenticationName.text.toString().trim()
    }

    override fun initExtras() {
        contentBinding.authenticationNext.setOnClickListener {
            // Without the permission the form is not checked yet; validation and
            // submitVerification then run from onRequestPermissionsResult once the user grants it.
            if (ContextCompat.checkSelfPermission(activityContext, CAMERA) != PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        (activityContext as Activity),
                        arrayOf(CAMERA),
                        cameraPermissionRequestCode
                )
            } else {
                submitVerification()
            }
        }

        contentBinding.takePhoto.setOnClickListener {
            takePhoto()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a still-showing dialog so it does not outlive the activity's window.
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
    }

    override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == cameraPermissionRequestCode) {
            try {
                // Only CAMERA was requested, so the first result decides; an empty array, as for
                // an interrupted request, does nothing.
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PERMISSION_GRANTED) {
                        val name = contentBinding.authenticationName.text.toString().trim()
                        val idCard = contentBinding.authenticationIdcard.text.toString().trim()
                        if (InputValidator.isBlank(name)) {
                            ToastUtils.showText(getString(R.string.please_input_name))
                            return
                        }
                        if (InputValidator.isBlank(idCard)) {
                            ToastUtils.showText(getString(R.string.please_input_id_card))
                            return
                        }
                        // These checks repeat the ones in submitVerification; failing one shows
                        // its toast and returns before the call.
                        if (IdCardUtils.normalizeIdCard(idCard) != idCard) {
                            ToastUtils.showText(getString(R.string.id_card_error))
                            return
                        }
                        submitVerification()
                    } else {
                        ToastUtils.showTextWithContext(
                                activityContext, getString(R.string.no_have_camera_permission)
                        )
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Shows the message and brings back the form so the user can correct the fields and tap next
     * again, which rebinds the camera.
     */
    override fun setValue(msg: String) {
        ToastUtils.showText(msg)
        contentBinding.authenticationPageOne.visibility = View.VISIBLE
        contentBinding.frameLayout.visibility = View.GONE
    }
}
