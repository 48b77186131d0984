/*
 * Lets the user choose an avatar by taking a photo or picking one from the gallery, and turns the
 * result into a local file path. showPicker shows a two-item list. The chosen index requests
 * camera or storage permission, and the matching observer then launches the camera or gallery
 * activity with request code 8001 or 8002. The hosting activity must pass its activity results to
 * handleResult, which compresses the captured photo or converts the picked URI into a file.
 * photoPath is shared state, set just before each launch, so it only reflects the most recent one.
 */
package avatarpicker

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.brirafen.courier.R
import com.brirafen.couriers.utils.BitmapUtils
import com.brirafen.couriers.utils.EmptyObserver
import com.brirafen.couriers.utils.LogUtils3 as LogUtils
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.UriFileUtils
import com.brirafen.couriers.weight.dialog.RxPermissionsWithDialog
import picker.AddressPickerView
import java.io.File

object AvatarPicker {
    /**
     * Absolute path of the cache file "avatar.jpg" used by the latest launch. It is null until
     * openCamera or openGallery runs, and handleResult reads it only for request code 8001.
     */
    private var photoPath: String? = null

    private fun openCamera(activity: FragmentActivity) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The camera is launched only when some installed app can handle image capture; otherwise
        // nothing happens and no result ever arrives.
        if (intent.resolveActivity(activity.packageManager) != null) {
            // Create the file where the photo should go
            val photoFile: File = File(BitmapUtils.getExternalCacheDirectory(activity), "avatar.jpg")
            photoPath = photoFile.absolutePath
            var photoURI: Uri? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                photoURI = FileProvider.getUriForFile(
                    activity,
                    "com.brirafen.courier.fileprovider",
                    photoFile
                )
            } else {
                photoURI = Uri.fromFile(photoFile)
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            // This request code must match the 8001 branch in handleResult, which reads the photo
            // back from photoPath.
            activity.startActivityForResult(
                intent,
                8001
            )
        }
    }

    private fun requestCameraPermission(activity: FragmentActivity) {
        RxPermissionsWithDialog(activity).withPermissions(Manifest.permission.CAMERA)
            .subscribe(CameraPermissionCallback(activity))
    }

    private fun requestStoragePermission(activity: FragmentActivity) {
        RxPermissionsWithDialog(activity).withPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(StoragePermissionCallback(activity))
    }

    fun showPicker(activity: FragmentActivity) {
        val builder = AddressPickerView.AddressPickerBuilder(
            activity
        ) { options1, option2, options3, v ->
            onPickerItemClick(
                activity,
                options1,
                option2,
                options3,
                v
            )
        }
        var pickerViewBuilder = builder.setTitleText(activity.getString(R.string.get_image_type))
        val pickerView = pickerViewBuilder.build()
        // The order of this list matters: onPickerItemClick maps index 0 to the camera and index 1
        // to the gallery.
        val list: ArrayList<String?> = ArrayList<String?>()
        list.add(activity.getString(R.string.take_picture))
        list.add(activity.getString(R.string.open_photo_album))
        pickerView.setItems(list)
        pickerView.show()
    }

    private fun openGallery(activity: FragmentActivity) {
        val photoFile: File = File(BitmapUtils.getExternalCacheDirectory(activity), "avatar.jpg")

        photoPath = photoFile.absolutePath

        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(
                    activity,
                    "com.brirafen.courier.fileprovider",
                    photoFile
                )
            )

            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.startActivityForResult(
            intent, 8002
        )
    }


    private fun onPickerItemClick(
        activity: FragmentActivity,
        options1: Int,
        option2: Int,
        options3: Int,
        v: View?
    ) {
        // Only the first selected index is used; any other value does nothing.
        when (options1) {
            0 ->                     //拍照
                requestCameraPermission(activity)

            1 ->                     //相册
                requestStoragePermission(activity)
        }
    }

    /*** 处理返回的图片信息  */
    fun handleResult(
        mContext: Context,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): String? {
        when (requestCode) {
            8001 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The captured file at photoPath is handed to BitmapUtils.compressImage. Its
                    // boolean result decides whether the path is returned or a failure toast is
                    // shown and the method falls through to null.
                    val compressed = BitmapUtils.compressImage(photoPath, 600)
                    if (compressed) {
                        return photoPath
                    } else {
                        ToastUtils.showTextWithContext(
                            mContext,
                            mContext.getString(R.string.take_picture_fail)
                        )
                    }
                }
            }

            8002 -> {
                // A cancelled or failed pick returns null at once. This branch ignores photoPath
                // and derives the file from the URI the picker returned.
                if (resultCode != Activity.RESULT_OK) {
                    return null
                }
                try {
                    val uri = data?.data
                    LogUtils.debugTagged("photo", "返回的图片:$uri")
                    // Any exception thrown while reading the URI or converting it to a file is
                    // caught below, and the result is then null.
                    val photoFile: File = UriFileUtils.uriToFile(uri, mContext)
                    LogUtils.debugTagged(
                        "photo",
                        "图片可读: " + photoFile.absolutePath + " -> " + photoFile.canRead()
                    )
                    return photoFile.absolutePath
                } catch (e: Exception) {
                    return null
                }
            }
        }
        // Reached for unknown request codes and for a camera result that is not RESULT_OK or that
        // fails compression.
        return null
    }

    /**
     * Gets the granted flag from the permission request through onNext. True opens the camera;
     * false shows a toast saying camera permission is missing.
     */
    class CameraPermissionCallback(private val activity: FragmentActivity) : EmptyObserver<Boolean>() {
        fun onPermissionResult(isOk: Boolean) {
            if (isOk) {
                openCamera(activity)
            } else {
                ToastUtils.showTextWithContext(
                    activity,
                    activity.getString(R.string.no_have_camera_permission)
                )
            }
        }

        override fun onNext(isOk: Boolean) {
            onPermissionResult(isOk)
        }
    }

    /**
     * Works like CameraPermissionCallback, but a grant of the storage permissions opens the
     * gallery, and a refusal shows the missing file permission toast.
     */
    class StoragePermissionCallback(private val activity: FragmentActivity) : EmptyObserver<Boolean>() {
        fun onPermissionResult(isOk: Boolean) {
            if (isOk) {
                openGallery(activity)
            } else {
                ToastUtils.showTextWithContext(
                    activity,
                    activity.getString(R.string.no_have_file_permission)
                )
            }
        }

        override fun onNext(isOk: Boolean) {
            onPermissionResult(isOk)
        }
    }
}
