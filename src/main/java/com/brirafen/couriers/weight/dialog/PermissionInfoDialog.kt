/*
 * Explains missing Android runtime permissions to the user, then requests them and reports one
 * yes/no result through a callback. The companion entry points first reduce the requested list to
 * permissions not yet granted. If none remain, they call back true right away; otherwise they show
 * this dialog with the remaining list. The dialog shows one row per distinct permission
 * description, and its commit button asks the system through RxPermissions. StartObserver then
 * calls back true, or on denial shows a follow-up alert offering the app settings page, and each
 * cancel, reject, denial or error path calls back false.
 */
package com.brirafen.couriers.weight.dialog

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirafen.courier.R
import com.brirafen.courier.databinding.DialogPermissionInfoBinding
import com.brirafen.couriers.utils.AgreementUrls
import com.brirafen.couriers.utils.PrefsUtils
import com.brirafen.couriers.view.user.WebViewActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class PermissionInfoDialog : DialogFragment() {

    companion object {
        @JvmStatic
        private fun onCancelClicked(dialog: PermissionInfoDialog, view: View) {
            dialog.dismiss()
            dialog.callback?.invoke(false)
        }

        @JvmStatic
        private fun onCommitClicked(dialog: PermissionInfoDialog, view: View) {
            // Stores true under "per_" plus each permission name before the system prompt appears;
            // when the fragment has no activity these writes are skipped.
            dialog.activity?.let { act ->
                for (permission in dialog.permissions) {
                    PrefsUtils.putBoolean(act, "per_$permission", true)
                }
            }
            // RxPermissions.request emits one Boolean that is true only when every listed
            // permission is granted, so a partial result such as camera granted but location
            // denied reaches StartObserver as false.
            val rx = RxPermissions(dialog.activity!!)
            rx.request(*dialog.permissions)
                .subscribe(StartObserver(dialog))
        }

        /**
         * Evaluated on each access; TIRAMISU is API 33, so on API 32 this is true and storage
         * permissions stay in the list.
         */
        private val isBeforeAndroid13: Boolean
            get() = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU

        @JvmStatic
        fun requestPermissionsWithMessage(
            activity: FragmentActivity,
            permissions: Array<out String>,
            title: String?,
            callback: (Boolean) -> Unit
        ) {
            // Collects only ungranted permissions in input order; a permission repeated in the
            // input stays repeated here and is merged later by label.
            val denied = mutableListOf<String>()
            val rx = RxPermissions(activity)
            for (p in permissions) {
                if (!rx.isGranted(p)) {
                    // Storage permissions are skipped on Android 13+
                    if (!isBeforeAndroid13 && (
                                p == "android.permission-group.STORAGE" ||
                                p == "android.permission.READ_EXTERNAL_STORAGE" ||
                                p == "android.permission.WRITE_EXTERNAL_STORAGE"
                                )
                    ) {
                        continue
                    }
                    denied.add(p)
                }
            }

            // With nothing left to ask, for example everything granted or only storage missing on
            // Android 13, the callback fires synchronously with true and no UI is shown.
            if (denied.isEmpty()) {
                callback.invoke(true)
            } else {
                val dialog = PermissionInfoDialog().apply {
                    this.title = title
                    this.permissions = denied.toTypedArray()
                    this.callback = callback
                }
                dialog.show(activity.supportFragmentManager, "")
            }
        }

        @JvmStatic
        fun requestPermissions(
            activity: FragmentActivity,
            permissions: Array<String>,
            callback: (Boolean) -> Unit
        ) {
            // An empty title is treated by onCreateView like null, so the header view is hidden.
            requestPermissionsWithMessage(activity, permissions, "", callback)
        }

        /** 同 requestPermissions: 缺的权限先说明再申请, 结果交给 callback */
        @JvmStatic
        fun request(activity: FragmentActivity, permissions: Array<String>, callback: (Boolean) -> Unit) {
            requestPermissions(activity, permissions, callback)
        }

        @JvmStatic
        fun show(activity: FragmentActivity, permissions: Array<String>, callback: (Boolean) -> Unit) {
            // Same path as request; the dialog appears only when some permission is still missing.
            requestPermissions(activity, permissions, callback)
        }

        @JvmStatic
        fun showWithMessage(activity: FragmentActivity, permissions: Array<String>, title: String?, callback: (Boolean) -> Unit) {
            // A null or empty title hides the header; any other text is shown above the list.
            requestPermissionsWithMessage(activity, permissions, title, callback)
        }
    }

    /**
     * Set in onCreateView and read only there; null until the view is inflated.
     */
    private var binding: DialogPermissionInfoBinding? = null
    private var adapter: PermissionAdapter = PermissionAdapter()
    /**
     * These three fields are set by the companion before show and are not saved in a Bundle, so a
     * fragment rebuilt by the system starts with an empty array, no title and no callback.
     */
    var permissions: Array<String> = arrayOf()
    var title: String? = null
    var callback: ((Boolean) -> Unit)? = null

    /**
     * Runs after StartObserver has dismissed this fragment; if the activity is gone or closing, no
     * alert is shown and the caller simply receives false.
     */
    private fun showMissingPermissionsDialog() {
        val activity = activity
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            callback?.invoke(false)
            return
        }
        // Reuses the same permission-to-label mapping as onCreateView, but only the titles feed
        // the alert message.
        val missing = ArrayList<String?>()
        for (p in permissions) {
            val info = PermissionInfo(p)
            // set title and optional image similar to adapter mapping
            when (p) {
                "android.permission.READ_PHONE_STATE" -> {
                    info.title = "设备信息"; info.content = "用于监测您的账号安全及修复异常使用"; info.image = R.drawable.icon_permission_info
                }
                "android.permission.CALL_PHONE" -> {
                    info.title = "拨打电话"; info.content = "为使您更便捷地联系客户"; info.image = R.drawable.icon_permission_call
                }
                "android.permission.CAMERA" -> {
                    info.title = "使用相机(获取相册信息)"; info.content = "通过相机或者图片使用OCR识别快递面单信息"; info.image = R.drawable.icon_permission_camera
                }
                "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE", "android.permission.CHANGE_WIFI_STATE" -> {
                    info.title = "连接互联网"; info.image = R.drawable.icon_permission_internet
                }
                "android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission-group.STORAGE" -> {
                    info.title = "读取及写入存储器"; info.content = "用于存储上传快递面单照片使用"; info.image = R.drawable.icon_permission_file
                }
                "android.permission.REQUEST_INSTALL_PACKAGES" -> {
                    info.title = "获取软件安装列表"; info.content = "为方便您分享图片、支付充值等"; info.image = R.drawable.icon_permission_apps
                }
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" -> {
                    info.title = "定位"; info.content = "为方便您快捷录入地址信息、寄件、搜索设备等"; info.image = R.drawable.icon_permission_location
                }
                "android.permission.POST_NOTIFICATIONS" -> {
                    info.title = "发送通知"; info.content = "用于接收更新、公告、快递处理等信息"; info.image = R.drawable.icon_permission_notify
                }
                "android.permission.RECORD_AUDIO" -> {
                    info.title = "使用麦克风"; info.content = "用于语音录入快递信息使用"; info.image = R.drawable.icon_permission_voice
                }
                else -> {
                    info.title = p
                }
            }
            missing += info.title
        }
        // distinct merges permissions that share a label: READ_EXTERNAL_STORAGE plus
        // WRITE_EXTERNAL_STORAGE give the storage label once, and the labels are joined with the
        // Chinese enumeration comma.
        val joined = missing.distinct().joinToString("、")
        AlertDialog.Builder(ContextThemeWrapper(activity, R.style.AppTheme_AlertDialog))
            .setTitle("权限提示")
            .setMessage("无法获取$joined 权限，功能可能无法正常使用。\n是否前往设置页开启权限？")
            .setPositiveButton("去设置") { dialog, _ ->
                dialog.dismiss()
                // Opens this app's system detail page through a package: URI; the grant state is
                // not checked again on return, so the result stays false.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", activity.packageName, null)
                }
                activity.startActivity(intent)
                callback?.invoke(false)
            }
            .setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
                callback?.invoke(false)
            }
            .setCancelable(false)
            .show()
    }


    /**
     * Receives the single Boolean from request; onSubscribe and onComplete do nothing because the
     * Disposable is not kept.
     */
    private class StartObserver(private val dialog: PermissionInfoDialog) : Observer<Any> {
        override fun onSubscribe(d: Disposable) {}
        override fun onNext(o: Any) {
            // The element is the combined Boolean that RxPermissions.request emits.
            val granted = o as Boolean
            dialog.dismiss()
            if (granted) {
                dialog.callback?.invoke(true)
            } else {
                // The follow-up alert is built from the same permissions array, so it names every
                // requested permission, not only the ones the user denied.
                dialog.showMissingPermissionsDialog()
            }
        }
        /**
         * Shows the error text in a toast while an activity is still attached, then dismisses and
         * reports false.
         */
        override fun onError(e: Throwable) {
            val act = dialog.activity
            if (act != null) {
                Toast.makeText(act, "权限请求异常: ${e.message}", Toast.LENGTH_SHORT).show()
            }
            dialog.dismiss()
            dialog.callback?.invoke(false)
        }
        override fun onComplete() {}
    }

    /**
     * Called from onStart because the dialog window exists only then; centres and wraps the window
     * so its size comes from the inflated layout.
     */
    fun setupWindow() {
        val dlg = dialog!!
        val win = dlg.window!!
        val params: WindowManager.LayoutParams = win.attributes
        params.gravity = Gravity.CENTER
        params.width = WindowManager.LayoutParams.WRAP_CONTENT

        params.height = WindowManager.LayoutParams.WRAP_CONTENT

        win.attributes = params
        activity?.let {
            // A transparent window background leaves only the inflated layout drawn, and it is set
            // only while attached to an activity.
            win.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Back and outside touches no longer close the dialog, so it ends only through its buttons
        // or through dismiss calls in code.
        isCancelable = false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dlg = dialog!!
        val win = dlg.window!!
        val params = win.attributes
        // Selects the bottom pop-up animation style on the window's layout attributes.
        params.windowAnimations = R.style.popWindow_bottom_animation
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogPermissionInfoBinding.inflate(inflater)

        if (binding != null) {
            // title handling
            if (TextUtils.isEmpty(title)) {
                binding!!.tvTitle.visibility = View.GONE
            } else {
                binding!!.tvTitle.visibility = View.VISIBLE
                binding!!.tvTitle.text = title.toString()
            }

            // build permission items
            val items = permissions.map { p ->
                val info = PermissionInfo(p)
                // Several permissions share one label: the four network permissions all map to one
                // title with an image and no content, and any unlisted permission shows its raw
                // name as the title.
                when (p) {
                    "android.permission.READ_PHONE_STATE" -> {
                        info.title = "设备信息"; info.content = "用于监测您的账号安全及修复异常使用"; info.image = R.drawable.icon_permission_info
                    }
                    "android.permission.CALL_PHONE" -> {
                        info.title = "拨打电话"; info.content = "为使您更便捷地联系客户"; info.image = R.drawable.icon_permission_call
                    }
                    "android.permission.CAMERA" -> {
                        info.title = "使用相机(获取相册信息)"; info.content = "通过相机或者图片使用OCR识别快递面单信息"; info.image = R.drawable.icon_permission_camera
                    }
                    "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_WIFI_STATE", "android.permission.CHANGE_WIFI_STATE" -> {
                        info.title = "连接互联网"; info.image = R.drawable.icon_permission_internet
                    }
                    "android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission-group.STORAGE" -> {
                        info.title = "读取及写入存储器"; info.content = "用于存储上传快递面单照片使用"; info.image = R.drawable.icon_permission_file
                    }
                    "android.permission.REQUEST_INSTALL_PACKAGES" -> {
                        info.title = "获取软件安装列表"; info.content = "为方便您分享图片、支付充值等"; info.image = R.drawable.icon_permission_apps
                    }
                    "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" -> {
                        info.title = "定位"; info.content = "为方便您快捷录入地址信息、寄件、搜索设备等"; info.image = R.drawable.icon_permission_location
                    }
                    "android.permission.POST_NOTIFICATIONS" -> {
                        info.title = "发送通知"; info.content = "用于接收更新、公告、快递处理等信息"; info.image = R.drawable.icon_permission_notify
                    }
                    "android.permission.RECORD_AUDIO" -> {
                        info.title = "使用麦克风"; info.content = "用于语音录入快递信息使用"; info.image = R.drawable.icon_permission_voice
                    }
                    else -> {
                        info.title = p
                    }
                }
                info
            }
            // Drops items that compare equal before giving the list to the adapter.
            val distinctItems = items.distinct()
            adapter.setItems(distinctItems)

            // setup recycler view
            binding!!.rvPremissions.layoutManager = LinearLayoutManager(requireContext())
            binding!!.rvPremissions.adapter = adapter
            // Each handler receives this dialog explicitly; only commit triggers the system
            // permission request.
            binding!!.btnCancel.setOnClickListener { view -> onCancelClicked(this, view) }
            binding!!.btnCommit.setOnClickListener { view -> onCommitClicked(this, view) }
            binding!!.btnReject.setOnClickListener { view -> onRejectClicked(this, view) }
            binding!!.tvRegisterLine.setOnClickListener { view -> onRegisterLineClicked(this, view) }
            binding!!.tvRegisterPrivacy.setOnClickListener { view -> onRegisterPrivacyClicked(this, view) }
        }
        return binding?.root
    }

    private fun onRegisterLineClicked(dialog: PermissionInfoDialog, view: View) {
        // Opens the service agreement in WebViewActivity; it differs from the privacy link only in
        // the URL and the web_type extra, which is 0 here.
        val intent = Intent(dialog.requireContext(), WebViewActivity::class.java)
            .putExtra("link", AgreementUrls.getServiceAgreementUrl())
            .putExtra("web_type", 0)
        dialog.startActivity(intent)
    }

    private fun onRegisterPrivacyClicked(dialog: PermissionInfoDialog, view: View) {
        // Same screen as the agreement link, with the privacy policy URL and a web_type of 5.
        val intent = Intent(dialog.requireContext(), WebViewActivity::class.java)
            .putExtra("link", AgreementUrls.getPrivacyPolicyUrl())
            .putExtra("web_type", 5)
        dialog.startActivity(intent)
    }

    /**
     * Unlike cancel, reject also writes the same "per_" preferences as commit, but it never shows
     * the system prompt.
     */
    private fun onRejectClicked(dialog: PermissionInfoDialog, view: View) {
        dialog.dismiss()
        for (p in dialog.permissions) {
            PrefsUtils.putBoolean(dialog.activity, "per_$p", true)
        }
        dialog.callback?.invoke(false)
    }

    override fun onStart() {
        super.onStart()
        // Window settings are applied on every start, after the dialog window has been created.
        setupWindow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
