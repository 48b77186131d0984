/*
 * Coordinates an in-app update between the attached activities, UpdateService and two dialogs.
 * Attaching an activity registers the singleton with EventBus, makes that activity the host and
 * starts the service with command 10. EventBus then delivers a VersionBean, which is shown as an
 * upgrade prompt, and UpdateBean progress events, which are shown in a download dialog. Button
 * presses go back to the service through sendUpdateCommand. The shared version and promptEnabled
 * fields decide whether dialogs can be dismissed and whether progress is shown, and lifecycle
 * observers close dialogs on pause and detach activities on destroy.
 */
package com.brirafen.couriers.manager

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.brirafen.courier.db.bean.VersionBean
import com.brirafen.couriers.bean.UpdateBean
import com.brirafen.couriers.service.impl.UpdateService
import com.brirafen.couriers.weight.dialog.PermissionInfoDialog
import com.brirafen.couriers.widget.dialog.ConfirmMessageDialog
import com.brirafen.couriers.widget.dialog.UpdateDialog

import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The init block registers each new instance with EventBus, so instances should come from
 * getInstance.
 */
class UpdateManager {

    companion object {
        /**
         * The synchronized lazy gives every caller the same instance, so the init block registers
         * with EventBus once for the whole process.
         */
        private val managerLazy = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { UpdateManager() }
        private val manager: Lazy<UpdateManager>
            get() {
                return managerLazy
            }

        fun getInstance(): UpdateManager {
            return manager.value
        }

    }

    /**
     * Holds the attached activities, newest first, so index 0 becomes the host when the current
     * host detaches.
     */
    private val activities = ArrayList<AppCompatActivity>()
    private var activity: AppCompatActivity? = null
    /**
     * Holds the last version delivered over EventBus; while it is null, showDownloadDialog ignores
     * every progress event.
     */
    internal var version: VersionBean? = null
    /**
     * When false, progress other than 100 and 101 is not shown; sendUpdateCommand changes it only
     * for versions whose mode is not 2.
     */
    internal var promptEnabled = true
    private var messageDialog: ConfirmMessageDialog? = null
    private var downloadDialog: UpdateDialog? = null


    /**
     * Dismisses only dialogs that are still showing, then drops both references so the next event
     * builds new dialogs on the current host.
     */
    private fun dismissDialogs() {
        messageDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        messageDialog = null

        downloadDialog?.let {
            if (it.isShowing) it.dismiss()
        }
        downloadDialog = null
    }

    private fun registerBus() {
        EventBus.getDefault().register(this)
    }

    /**
     * From Android O the app needs the per-app unknown-sources permission; without it a dialog
     * pointing to settings opens and false is returned, while older versions always return true.
     */
    internal fun checkInstallPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val canInstall = activity!!.packageManager.canRequestPackageInstalls()
            if (!canInstall) {
                showInstallPermissionDialog()
            }
            canInstall
        } else {
            true
        }
    }

    private fun showInstallPermissionDialog() {
        ConfirmMessageDialog(activity!!).apply {
            show()
            setCancelText("取消")
            setEnterText("确定")
            setContentText("需要打开允许来自此来源，请去设置中开启此权限")
            setListener(object : ConfirmMessageDialog.ConfirmMessageListener {
                override fun onConfirm() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) openUnknownSourcesSettings()
                }

                override fun onCancel() {
                }
            })
        }
    }

    // Update mode 2 cannot be cancelled by the user
    private fun showUpdateDialog(newVersion: VersionBean) {
        // Events can arrive with no host or with a destroyed host; they are then dropped before
        // version is stored.
        val activity = this.activity ?: return
        if (activity.lifecycle.currentState == Lifecycle.State.DESTROYED) return

        // Stored before the dialog opens so that later progress events and button handlers can
        // read the update mode.
        version = newVersion

        val messageDialog = ConfirmMessageDialog(activity!!)
        this.messageDialog = messageDialog

        messageDialog.apply {
            show()
            setTitleText("发现新版本：" + newVersion.version)
            setContentText(newVersion.updateDetail)
            setEnterText("升级")
            // Mode 2 removes the cancel button and also back or outside dismissal.
            setCancelEnabled(newVersion.updateMode != 2)
            setCancelable(newVersion.updateMode != 2)

            setListener(object : ConfirmMessageDialog.ConfirmMessageListener {
                override fun onConfirm() {
                    // Above S_V2 no storage permission is requested; on older versions command 12
                    // is sent from PermissionInfoDialog's callback.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                        sendUpdateCommand(12, promptEnabled)
                    } else {
                        PermissionInfoDialog.requestPermissions(
                            getCurrentActivity()!!,
                            arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        ) {
                            sendUpdateCommand(12, promptEnabled)
                        }

                    }
                }

                override fun onCancel() {
                    if (newVersion.updateMode != 2) {
                        messageDialog.dismiss()
                    }
                }

            })
        }


    }

    // Progress 100 means the download finished, 101 means it failed
    private fun showDownloadDialog(bean: UpdateBean) {
        val activity = this.activity ?: return
        if (activity.lifecycle.currentState == Lifecycle.State.DESTROYED) return

        // Nothing is shown before a version has been. Intermediate progress is also skipped while
        // prompting is off; 100 and 101 pass that check regardless.
        if (version == null) return
        if (bean.updatePro != 100 && bean.updatePro != 101 && !promptEnabled) return

        // One UpdateDialog is reused until dismissDialogs clears it, so each progress event
        // updates the same dialog instead of stacking new ones.
        if (downloadDialog == null)
            downloadDialog = UpdateDialog(activity!!)

        downloadDialog?.let {
            it.show()
            val newVersion = version!!

            it.setTitleText("发现新版本:" + newVersion.version)
            if (newVersion.updateMode == 2)
                it.setNegativeEnabled(false)

            // Only page 0 shows the progress value; for example, updatePro 45 on page 0 sets the
            // bar to 45, and the else branch shows the update detail.
            if (bean.page == 0) it.setProgress(bean.updatePro)

            when (bean.updatePro) {
                100 -> {
                    it.setProgressTitle("新版本已下载完成，点击安装")
                    it.setPositiveText("安装")
                }
                101 -> {
                    it.setProgressTitle("下载失败，请检查网络状态")
                    it.setPositiveText("重新下载")
                }
                else -> {
                    it.setContent(newVersion.updateDetail)
                }

            }
            // A new listener is set on every event so the buttons act on the latest bean's page
            // and progress.
            it.setOnUpdateListener(UpdateActionListener(bean, this, it))
        }
    }

    private fun openUnknownSourcesSettings() {
        val packageURI = Uri.parse("package:" + activity!!.packageName)
        val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI)
        activity!!.startActivityForResult(intent, 8765)
    }

    private fun startDefaultUpdate() {
        sendUpdateCommand(10, promptEnabled)
    }

    /**
     * Delivered on the main thread because Android dialogs must be created there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getVersion(version: VersionBean) {
        showUpdateDialog(version)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getVersionPro(version: UpdateBean) {
        showDownloadDialog(version)
    }

    fun getCurrentActivity() = activity

    /**
     * Registration is checked again because release unregisters. A new activity closes the old
     * host's dialogs, becomes the host at index 0 and gets an observer; an activity that is
     * already known skips this setup but still sends command 10.
     */
    fun attachActivity(activity: AppCompatActivity) {
        if (!EventBus.getDefault().isRegistered(this)) registerBus()
        if (!activities.contains(activity)) {
            dismissDialogs()
            activities.add(0, activity)
            this.activity = activity
            activity.lifecycle.addObserver(MyObserver(activity))
        }
        startDefaultUpdate()
    }

    fun detachActivity(activity: AppCompatActivity) {
        activities.remove(activity)
        // When the host leaves, the newest remaining activity takes over; with none left, release
        // runs first because it needs activity to stop the service.
        if (this.activity == activity) {
            if (activities.size > 0)
                this.activity = activities[0]
            else {
                release()
                this.activity = null
            }
        }
    }


    fun release() {
        EventBus.getDefault().unregister(this)
        activity?.stopService(Intent(activity, UpdateService::class.java))
    }

    fun setPromptEnabled(promptEnabled: Boolean) {
        this.promptEnabled = promptEnabled
    }

    init {
        registerBus()
    }


    /**
     * Requires an attached host. Always starts UpdateService with the command in the extra "type".
     * Unless the version is mode 2, it then stores the prompt flag and closes the download dialog;
     * with no version yet, only the service starts.
     */
    internal fun sendUpdateCommand(type: Int, prompt: Boolean) {
        activity!!.startService(
            Intent(
                activity,
                UpdateService::class.java
            ).putExtra("type", type)
        )
        version?.let {
            if (it.updateMode != 2) {
                promptEnabled = prompt
                downloadDialog?.dismiss()
            }
        }

    }

    inner class MyObserver(private val activity: AppCompatActivity) : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        private fun onDestory() {
            // Closes the dialogs tied to this activity before it is removed from the list.
            dismissDialogs()
            detachActivity(activity)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        private fun onPause() {
            // Pausing closes dialogs only for updates whose mode is not 2; with no version nothing
            // happens.
            version?.let {
                if (it.updateMode != 2)
                    dismissDialogs()
            }
        }
    }

    }
