/*
 * Runs one location attempt for a page. locate clears the shared throttle timestamp, then requests
 * fine and coarse location permissions, then checks the system location switch before asking
 * HwLocationManager for a fix. A successful fix is saved as JSON under "address" in prefs, and a
 * failure falls back to that saved JSON; an entry with an empty address counts as a failure. When
 * the switch is off, system settings open through a launcher registered at construction, and
 * onSettingsResult re-enters startLocation. The locating flag blocks overlapping requests, and
 * lastLocationTime lives in the companion, so every instance shares one five-minute throttle.
 */
package com.brirafen.couriers.manager

import android.Manifest
import android.content.Intent
import android.provider.Settings
import android.text.TextUtils
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.FragmentActivity
import com.brirafen.courier.MyApplication
import com.brirafen.couriers.bean.LocationInfo
import com.brirafen.couriers.utils.EmptyObserver
import com.brirafen.couriers.utils.GsonUtils
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.PrefsUtils
import com.brirafen.couriers.view.CourierMainActivity
import com.brirafen.couriers.weight.dialog.RxPermissionsWithDialog
import com.brirafen.couriers.widget.dialog.MessageDialog
import java.lang.ref.WeakReference

/**
 * 轻量级定位辅助类，封装权限请求 -> 开关检查 -> 定位回调的完整链路。
 * 各页面仅需关注业务成功/失败回调，无需关心权限与弹窗细节。
 */
class ActivityLocationHelper(
    activity: FragmentActivity,
    private val toggleLoading: (Boolean, String) -> Unit,
    private val onLocationSuccess: (LocationInfo) -> Unit,
    private val onLocationFailedToFinish: () -> Unit
) {

    /**
     * The activity is held weakly, and every entry point re-reads it and returns early once it has
     * been cleared or collected.
     */
    private val activityRef: WeakReference<FragmentActivity?> =
        WeakReference<FragmentActivity?>(activity)
    /**
     * Set when a request or settings launch begins. It is cleared by hideLoading, a failed launch
     * or onSettingsResult, and startLocation does nothing while it is set.
     */
    private var locating = false
    private var activityLauncher: ActivityResultLauncher<Intent>? = null
    private var messageDialog: MessageDialog? = null
    /**
     * The caller's callback runs once permissions answer, or at once when the call is throttled or
     * the activity is gone. It never waits for the location result.
     */
    private var pendingCallback: (() -> Unit)? = null

    init {
        val fragmentActivity: FragmentActivity? = activityRef.get()
        if (fragmentActivity != null) {
            // registerForActivityResult must be called before the activity reaches STARTED, so
            // this helper has to be constructed early, such as during onCreate.
            this.activityLauncher =
                fragmentActivity.registerForActivityResult(
                    StartActivityForResult()
                ) { result: ActivityResult? -> this.onSettingsResult(result) }
            HwLocationManager.attachActivity(fragmentActivity)
        }
    }

    /**
     * After this the weak reference is empty, so locate reports failure and the other entry points
     * return without doing anything.
     */
    fun release() {
        val activity = activityRef.get()
        HwLocationManager.shutdown()
        if (messageDialog != null && messageDialog!!.isShowing()) {
            messageDialog!!.dismiss()
        }
        messageDialog = null
        activityLauncher = null
        activityRef.clear()
    }

    /**
     * Because the timestamp is zeroed first, an explicit locate always passes the throttle check,
     * unlike a direct call to requestPermissionsAndLocate.
     */
    fun locate(callback: (() -> Unit)?) {
        if (activityRef.get() == null) {
            onLocationFailedToFinish.invoke()
            return
        }
        // 重置防抖计时器
        lastLocationTime = 0
        requestPermissionsAndLocate(callback)
    }

    fun requestPermissionsAndLocate(callback: (() -> Unit)?) {
        pendingCallback = callback
        val activity = activityRef.get() ?: run {
            pendingCallback?.invoke()
            return
        }

        // ★★★ 全局防抖检查（5分钟内只定位一次）★★★
        val currentTime = System.currentTimeMillis()
        // Example: with the last start at 100,000 ms and now at 250,000 ms, the difference is
        // 150,000, which is below 300,000, so only the callback runs. At 400,100 ms the difference
        // is 300,100, and the request goes ahead.
        if (currentTime - lastLocationTime < LOCATION_CACHE_DURATION) {
            LogUtils3.debugTagged("csl_test", "全局5分钟节流，距上次: ${(currentTime - lastLocationTime) / 1000}秒")
            pendingCallback?.invoke()
            return
        }
        // The timestamp is stored before permissions resolve, so a second call made in the
        // meantime is throttled. Denial, showErrorDialog and locate reset it to zero.
        lastLocationTime = currentTime

        // ★★★ 开始权限请求 ★★★
        LogUtils3.debugTagged("csl_test", "权限请求开始")
        RxPermissionsWithDialog(activity)
            .withPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
            .subscribe(object : EmptyObserver<Boolean>() {
                override fun onNext(aBoolean: Boolean) {
                    onPermissionResult(aBoolean)
                }


                private fun onPermissionResult(granted: Boolean) {
                    val currentActivity = activityRef.get()
                    // The callback runs before the activity check, so the caller receives it even
                    // when the page is already finishing.
                    pendingCallback?.invoke()
                    if (currentActivity == null || currentActivity.isFinishing || currentActivity.isDestroyed) {
                        return
                    }
                    LogUtils3.debugTagged("csl_test", "权限请求结果: $granted")
                    if (granted) {
                        startLocation()
                    } else {
                        // 权限拒绝，重置缓存
                        lastLocationTime = 0
                    }
                }
            })
    }


    fun startLocation() {
        val activity = activityRef.get() ?: return
        if (locating) return

        // The dialog's action opens system location settings. On CourierMainActivity,
        // showErrorDialog runs that action straight away without showing a dialog.
        if (!HwLocationManager.isLocationEnabled(activity)) {
            showErrorDialog(
                "定位功能未开启，请打开系统定位开关后再试"
            ) {
                // This is set before the launch, so repeated startLocation calls are ignored until
                // onSettingsResult clears the flag.
                locating = true
                try {
                    if (activityLauncher != null) {
                        activityLauncher!!.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                } catch (e: Exception) {
                    locating = false
                    val currentActivity = activityRef.get() ?: return@showErrorDialog
                    Toast.makeText(currentActivity, "无法打开定位设置", Toast.LENGTH_SHORT).show()
                }
            }
            return
        }

        locating = true
        toggleLoading.invoke(true, "正在定位中...")
        // Inside these lambdas, `this` is the receiver: the LocationInfo on success and the
        // failure value on failure, not the helper. The fix is saved before it is handled, so a
        // later failure can reuse it.
        HwLocationManager.requestLocation(activity, supplementTiandituAddress = true,
            onSuccess = { val result = this
                hideLoading()
                LogUtils3.debugTagged("csl_test", "定位成功: ${GsonUtils.toJson(result)}")
                val json = GsonUtils.toJson(result)
                PrefsUtils.putString(MyApplication.getInstance(), "address", json)
                hideLoading()
                handleLocation(result)
            },
            onFailure = { val errorMessage = this
                LogUtils3.debugTagged("csl_test", "定位失败: $errorMessage")
                hideLoading()
                loadCachedLocation()
            }
        )
    }


    private fun onSettingsResult(result: ActivityResult?) {
        // Coming back from settings clears the flag and checks again. If location is still off,
        // the dialog is shown again; the main page reports the failure instead.
        locating = false
        val activity = activityRef.get()
        if (activity is CourierMainActivity && !HwLocationManager.isLocationEnabled(activity)) {
            onLocationFailedToFinish.invoke()
            return
        }
        startLocation()
    }

    /**
     * Only the failure path reaches this method. When nothing is saved, the user is asked to exit.
     * When the JSON does not parse, it is overwritten with an empty string, so the next failure
     * takes the empty branch.
     */
    private fun loadCachedLocation() {
        val activity = activityRef.get() ?: run {
            onLocationFailedToFinish.invoke()
            return
        }
        try {
            val addressJson = PrefsUtils.getString(activity, "address", "")
            if (TextUtils.isEmpty(addressJson)) {
                showErrorDialog(
                    "定位失败,请退出后重试", "退出"
                ) { onLocationFailedToFinish.invoke() }
                return
            }
            val cachedInfo =
                GsonUtils.fromJson(addressJson, LocationInfo::class.java)
            handleLocation(cachedInfo)
        } catch (throwable: Exception) {
            PrefsUtils.putString(activity, "address", "")
            showErrorDialog(
                "定位失败,请退出后重试", "退出"
            ) { onLocationFailedToFinish.invoke() }
        }
    }

    /**
     * Fresh and cached results are judged the same way here. On other pages the user confirms a
     * dialog before the failure callback runs; on the main page, or with no activity, it runs
     * immediately.
     */
    private fun handleLocation(info: LocationInfo) {
        if (TextUtils.isEmpty(info.address)) {
            val activity = activityRef.get()
            if (activity != null && activity !is CourierMainActivity) {
                showErrorDialog(
                    "当前定位失败,可能会影响极兔的部分功能", "确认"
                ) { onLocationFailedToFinish.invoke() }
            } else {
                onLocationFailedToFinish.invoke()

            }
            return
        }
        // The location is handed to ScanCodeToAliPayManager before the page's success callback
        // runs.
        ScanCodeToAliPayManager.updateLocation(info)
        onLocationSuccess.invoke(info)
    }

    private fun hideLoading() {
        toggleLoading.invoke(false, "")
        locating = false
    }

    /**
     * Each error path clears the shared throttle, so the next request is not blocked for five
     * minutes. If the activity is finishing, nothing is shown and the callback never runs. One
     * dialog is reused, re-filled and given a new listener, so only the latest callback is
     * attached.
     */
    private fun showErrorDialog(message: String, buttonText: String = "去开启", callback: () -> Unit) {
        lastLocationTime = 0

        val activity = activityRef.get()
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }

        if (activity is CourierMainActivity) {
            // 主页面直接执行回调，不弹窗
            callback.invoke()
            return
        }

        if (messageDialog != null) {
            messageDialog!!.dismiss()
        }
        if (messageDialog == null) {
            messageDialog = MessageDialog(activity)
        }
        messageDialog!!.show()
        messageDialog!!.setTitleText("提示")
        messageDialog!!.setContentText(message)
        messageDialog!!.setEnterText(buttonText)
        messageDialog!!.setCancelVisible(false)
        messageDialog!!.setListener(ConfirmListener(callback))
    }

    /**
     * onCancel does nothing. Because showErrorDialog hides the cancel button, confirming is how
     * the dialog's callback runs.
     */
    private class ConfirmListener(private val callback: () -> Unit) :
        MessageDialog.MessageDialogListener {
        override fun onCancel() {
        }

        override fun onConfirm() {
            callback.invoke()
        }
    }

    companion object {
        @Volatile private var lastLocationTime: Long = 0
        /**
         * 5 × 60 × 1000 gives 300,000 ms.
         */
        private const val LOCATION_CACHE_DURATION = 5 * 60 * 1000L
    }


}
