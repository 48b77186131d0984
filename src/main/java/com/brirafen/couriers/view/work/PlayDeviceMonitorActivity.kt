/*
 * Plays back one recorded camera segment. onCreate reads a DHCameraInfo from the intent and asks
 * the server for matching local recordings and a playback token. startPlayback turns the first
 * returned segment into a camera on the PlayerController window. playListener reports status and
 * progress back into isPlaying, the play/pause icon and the seek bar, whose scale is seconds
 * counted from startTime. The fullscreen button only records and requests an orientation;
 * layoutOnChange later reads screenOrientation to resize the views, and the lifecycle callbacks
 * pause, resume and release the same player.
 */
package com.brirafen.couriers.view.work

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import com.android.dahua.dhplaycomponent.camera.PBCamera.LCPBCamera
import com.android.dahua.dhplaycomponent.camera.PBCamera.LCPBCameraParam
import com.android.dahua.dhplaycomponent.camera.PBCamera.LCPBRecordFileInfo
import com.android.dahua.dhplaycomponent.camera.inner.Camera
import com.android.dahua.dhplaycomponent.common.PlayStatusType
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityPlayDeviceMonitorBinding
import com.brirafen.courier.db.bean.DHCameraInfo
import com.brirafen.courier.db.bean.DHCameraRecordInfo
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.utils.LogUtils3
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.widget.dialog.LoadingDialog
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber
import player.PlayStatusCallback
import player.PlayerController
import request.RequestBodyBuilder
import util.DensityUtil
import statusbar.StatusBarUtils

class PlayDeviceMonitorActivity : AppCompatActivity() {
    private var player: PlayerController? = null
    /**
     * Tracks what the play/pause button shows. It is set true on the first eStreamPlayed, set
     * false on ePlayOver, and flipped by every button click.
     */
    private var isPlaying = false

    private lateinit var dhCameraInfo: DHCameraInfo
    /**
     * Gates the resume call in the play/pause handler: resume is only requested while this is
     * false.
     */
    private var isStopped = false

    /**
     * Both values are seconds, derived in startPlayback from the segment's beginTime divided by
     * 1000. They feed buildCamera and the seek bar arithmetic.
     */
    private var startTime = 0L
    private var endTime = 0L

    private var offsetSeconds = 0

    /**
     * Captured before any rotation so that the portrait branch of layoutOnChange can put the
     * original system UI flags back.
     */
    private var savedUiVisibility = 0

    lateinit var dataBinding: ActivityPlayDeviceMonitorBinding
    private var loadingDialog: LoadingDialog? = null
    private val logTag = "PlayDeviceMonitorActivi"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this, true)
        loadingDialog = LoadingDialog(this)
        dataBinding = ActivityPlayDeviceMonitorBinding.inflate(layoutInflater)
        setContentView(dataBinding.root)
        //摄像头参数
        dhCameraInfo = intent.getSerializableExtra("data") as DHCameraInfo
        dataBinding.tvOperationTime.text = "操作时间:" + dhCameraInfo!!.beginTime

        // The request is asynchronous, and playback starts only from its success callback.
        queryVideoRecords(dhCameraInfo)

        //记录下原本的屏幕显示，用于下面恢复布局
        savedUiVisibility = window.decorView.systemUiVisibility


        player = PlayerController()
        player!!.init(this, 1, 1, dataBinding.playWindow) //初始化播放器，设置到播放窗口
        player?.setPlayStatusListener(playListener) //注册播放状态回调
        // The field is updated before the orientation request, so layoutOnChange sees the new
        // value. The view resizing itself is not done here; it happens when onConfigurationChanged
        // calls layoutOnChange.
        dataBinding.llFullscreen.setOnClickListener { //点击全屏按钮
            if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) { // 点击全屏
                //全屏操作
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE //改为横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            } else { // 非全屏
                //窗口操作
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT //改为竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            }
        }
        //返回键
        dataBinding.ivFullBack.setOnClickListener { onBackPressed() } //点击返回键,同返回键操作
        //全屏退出按钮
        dataBinding.tvFullOut.setOnClickListener { dataBinding.llFullscreen.performClick() } //点击退出按钮,模拟全屏按钮的点击
        //点击播放暂停按钮
        dataBinding.llPalyPause.setOnClickListener {
            // 播放暂停按钮图标修改
            if (isPlaying) { //当前播放，点击暂停
                dataBinding.ivPalyPause.setImageResource(R.mipmap.lc_demo_live_video_icon_h_play)
                player?.let { it.pause(it.getWindowIndex()) } // 暂停播放
            } else {
                dataBinding.ivPalyPause.setImageResource(R.mipmap.lc_demo_live_video_icon_h_pause)

                // 恢复播放
                if (!isStopped) {
                    player?.let { it.resume(it.getWindowIndex()) }
                }
            }
            isPlaying = !isPlaying
        }

        dataBinding.progressBar.start() // 开始转圈,联网加载
        // 进度条拖动跳转播放
        dataBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // This also fires for setProgress calls made from onPlayProgress, not only for user
            // drags. For example, with max 61, progress reaching 61 stops the channel and hides
            // the controls.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                //进度改变
                if (progress >= seekBar.max) {
                    seekPlayer(player!!.getWindowIndex())
                    dataBinding.ivPalyPause.visibility = View.GONE
                    dataBinding.ivChangeScreen.visibility = View.GONE
                    dataBinding.seekBar.visibility = View.GONE
                    dataBinding.tvVideospeed.visibility = View.GONE
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                //开始拖动
            }

            // Progress is an offset in seconds, so the seek target is absolute. For example,
            // startTime 5020 and progress 30 seek to 5030.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // 当前时间戳 = 开始时间戳 + 进度
                //结束拖动
                LogUtils3.debugTagged(logTag, seekBar?.progress.toString())
                if (player != null) {
                    player!!.seek(player!!.getWindowIndex(), startTime + (seekBar?.progress ?: 0))
                }
            }
        })
        dataBinding.ivBack.setOnClickListener { onBackPressed() }
    }

    // 查询 视频记录
    private fun queryVideoRecords(cameraInfo: DHCameraInfo) {
        // The map starts from the base user parameters and feeds the request body built below, not
        // HTTP headers.
        val loginHeaders = RequestParams.getBaseParamsHaveUserInfo(this)
        loginHeaders["DeviceId"] = cameraInfo.DeviceId
        loginHeaders["ChannelId"] = cameraInfo.ChannelId
        loginHeaders["BeginTime"] = cameraInfo.beginTime.toString()
        loginHeaders["SendOrderId"] = cameraInfo.SendOrderId.toString()
        loginHeaders["StationId"] = cameraInfo.StationId.toString()
        loadingDialog?.show()
        val body = RequestBodyBuilder.build(loginHeaders, RequestParams.getAppChannel())
        HttpApiHelper.commitHttpRequest(HttpApiHelper.instance.appApiService.getVideoLocalRecords(body))
            .subscribe(object : BaseHttpSubscriber<DHCameraRecordInfo>() {
                // On success the dialog closes and the first segment is played.
                override fun onSuccess(recordInfo: DHCameraRecordInfo) {
                    loadingDialog?.dismiss()
                    playRecord(recordInfo)
                }

                // On error the activity stays open and the spinner started in onCreate keeps
                // turning, since only the first eStreamPlayed stops it.
                override fun onError(code: Int, errorMsg: String) {
                    loadingDialog?.dismiss()
                    showToast(errorMsg)
                }
            })
    }

    /**
     * 播放监控方法
     *
     * @param data        播放数据
     */
    private fun playRecord(data: DHCameraRecordInfo) {
        // Always plays the segment at index 0.
        startPlayback(data, 0)
    }

    private fun startPlayback(playData: DHCameraRecordInfo, streamIndex: Int) {
        val pageData = playData.VideoLocalRecordInfo?.pageData
        // A missing or empty segment list closes the screen after a toast, so indexing below never
        // meets an empty list.
        if (pageData == null || pageData.isEmpty()) {
            showToast("未查询到视频片段")
            finish()
            return
        }
        if (playData.VideoLocalRecordInfo == null) {
            showToast("未获取到记录请重试一次")
            finish()
            return
        }
        // A null or empty token also closes the screen.
        if (playData.GetlechangeTokenInfo?.token?.isNotEmpty() != true) {
            showToast("播放token不能为空")
            finish()
            return
        }
        // If the window is already playing, that channel is stopped before the new camera is
        // added.
        if (player != null) {
            if (player!!.isPlaying(player!!.getWindowIndex())) {
                seekPlayer(player?.getWindowIndex())
            }
        }
        val record = playData.VideoLocalRecordInfo ?: return

        // 指定片段播放
        val recordInfo = record.pageData[streamIndex]
        val channelId = recordInfo.channelID ?: "0"
        val deviceId = dhCameraInfo.DeviceId
        val token = playData.GetlechangeTokenInfo?.token ?: ""
        // A null or non-numeric offsetTime falls back to 0 seconds.
        offsetSeconds = recordInfo.offsetTime?.toIntOrNull() ?: 0 // 偏移量秒
        // For example, beginTime 5000000 with offset 20 gives 5000000 / 1000 + 20 = 5020.
        startTime = recordInfo.beginTime.toLong() / 1000 + offsetSeconds //  开始时间
        // The window spans twice DaHuaVideoTimeSecond plus one second. With 30, endTime is 5020 +
        // 61 = 5081, and the seek bar max becomes 61.
        endTime =
            (startTime + 2 * playData.DaHuaVideoTimeSecond + 1)
        val recordId = record.pageData[streamIndex].recordId
        //seekBar 起始位置时间差
        dataBinding.seekBar.max = (endTime - startTime).toInt()

        // The camera must be added to the window before play is called on the same index.
        player!!.addCamera(player!!.getWindowIndex(), buildCamera(channelId, deviceId, token, recordId))
        player!!.play(player!!.getWindowIndex()) //开始播放

    }

    // 构建 播放
    private fun buildCamera(
        channelId: String,
        deviceId: String,
        token: String,
        recordId: String?
    ): Camera {
        val parm = LCPBCameraParam()
        parm.setStartTime(startTime.toInt())
        parm.setEndTime(endTime.toInt())
        parm.setIsCloud(false) //是否为云录像
        parm.setIsByTime(true) //是否按照时间段

        //根据设备.通道初始化一个camera
        parm.setChannelID(channelId.toInt()) //获取视频通道ID（初始为0）
        parm.setDeviceID(deviceId) //视频设备ID
        parm.setEncryptKey(deviceId) //加密密钥同设备ID
        parm.setIsByFile(false)
        parm.setToken(token) //获取视频设备Token信息

        //根据文件录像初始化一个camera
        val file = LCPBRecordFileInfo()
        file.setBeginTime(startTime.toInt())
        file.setEndTime(endTime.toInt())
        file.setChannelID(channelId.toInt())
        file.setDeviceID(deviceId)
        file.setRecordID(recordId)
        file.setRecordType(1000)
        val files = ArrayList<LCPBRecordFileInfo>()
        files.add(file)
        parm.setRecordFilelist(files)
        return LCPBCamera(parm)
    }

    /**
     * Makes the first-play UI update run once. It also lets onResume call resume before the first
     * stream has started.
     */
    private var isFirstPlay = true
    /**
     * Holds the orientation last requested by this activity, not one read from the configuration;
     * it starts as portrait.
     */
    private var screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    /**
     * 播放回调，方便对播放中的状态做进一步处理
     */
    private val playListener: PlayStatusCallback = object : PlayStatusCallback() {
        override fun onPlayStatusChanged(nChannelId: Int, playType: PlayStatusType?, errorCode: Int) {
            super.onPlayStatusChanged(nChannelId, playType, errorCode)
            LogUtils3.debugTagged(logTag, "播放回调 $playType   ,   $errorCode")
            when (playType) {
                // Later eStreamPlayed events are ignored once isFirstPlay is false.
                PlayStatusType.eStreamPlayed -> if (isFirstPlay) {
                    isFirstPlay = false
                    //监控第一次播放成功
                    runOnUiThread(Runnable {
                        isPlaying = true // 播放成功
                        dataBinding.progressBar.stop() // 停止转圈,已经在播放了
                        dataBinding.progressBar.visibility = View.GONE
                        dataBinding.ivPalyPause.setImageResource(R.mipmap.lc_demo_live_video_icon_h_pause)
                    }) //在子线程里面操作UI时必须这样操作
                }

                PlayStatusType.ePlayOver ->                 //回放播放结束
                    runOnUiThread(Runnable {
                        isPlaying = false
                        dataBinding.ivPalyPause.setImageResource(R.mipmap.lc_demo_live_video_icon_h_play)
                    }) //在子线程里面操作UI时必须这样操作

                // Stopping the channel here, and in the error branch below, leaves the window
                // idle; nothing restarts playback.
                PlayStatusType.eSeekCrossBorder -> {
                    showToast("该时间点暂无录像")
                    seekPlayer(nChannelId)
                }

                PlayStatusType.eStatusTimeOut, PlayStatusType.eNetworkaAbort, PlayStatusType.ePlayFailed -> {
                    showToast("内部错误,播放失败")
                    seekPlayer(nChannelId)
                }

                PlayStatusType.ePlayNoPermission -> showToast("没有权限，播放失败")
                else -> {}
            }
        }

        override fun onPlayProgress(nChannelId: Int, curSeconds: Long, totalSeconds: Long) {
            super.onPlayProgress(nChannelId, curSeconds, totalSeconds)
            // For example, curSeconds 5050 with startTime 5020 sets progress 30. Reaching max
            // triggers the stop branch in onProgressChanged.
            dataBinding.seekBar.setProgress((curSeconds - startTime).toInt()) // 进度条当前进度
        }
    }

    /**
     * 停止指定通道的播放
     *
     * @param channel 播放通道
     */
    private fun seekPlayer(channel: Int?) {
        // Despite its name, this stops the channel rather than seeking. A null channel is ignored.
        if (channel != null) {
            player?.stop(channel)
        }
    }

    fun showToast(message: String) {
        ToastUtils.showText(message)
    }

    /**
     * In landscape, Back reverts to portrait through the fullscreen button instead of leaving the
     * screen.
     */
    override fun onBackPressed() {
        //当点击返回时，如果是全屏状态，就改回窗口形态
        if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            super.onBackPressed()
        } else {
            dataBinding.llFullscreen.performClick() //如果当前是横屏，就模拟全屏的点击
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        layoutOnChange()
    }

    /**
     * 旋转时改变按钮布局
     */
    private fun layoutOnChange() {
        // Portrait gives both containers a fixed 220dp height, shows the header and restores the
        // saved flags. Landscape fills the parent, hides the header and sets immersive fullscreen
        // flags.
        if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) { //竖屏的情况
            dataBinding.frLiveWindow.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px((220f)).toInt()
            ) //固定窗口高度为220dp
            dataBinding.rlFullSetting.visibility = View.GONE //全屏按钮不显示
            window.decorView.systemUiVisibility = savedUiVisibility //还原原来的屏幕显示
            dataBinding.playWindow.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px((220f)).toInt()
            ) //播放窗口
            dataBinding.flTopHead.visibility = View.VISIBLE // 头部显示
            dataBinding.playWindow.requestLayout() //重新刷新播放窗口
            dataBinding.ivChangeScreen.setImageResource(R.mipmap.video_fullscreen)
        } else { //横屏模式
            dataBinding.frLiveWindow.layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) //填满
            dataBinding.flTopHead.visibility = View.GONE
            dataBinding.rlFullSetting.visibility = View.VISIBLE //全屏按钮显示
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN //沉浸式布局，隐藏状态栏和底部导航
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY //锁定屏幕
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            dataBinding.playWindow.layoutParams =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) //填满
            dataBinding.ivChangeScreen.setImageResource(R.mipmap.video_close_screen)
            dataBinding.playWindow.requestLayout()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release() //退出View时销毁播放器，停止当前的播放任务
    }

    override fun onPause() {
        super.onPause()
        // isPlaying is not changed here, so onResume can tell whether the user had been playing
        // before the pause.
        player?.let { it.pause(it.getWindowIndex()) } //暂停播放
    }

    override fun onResume() {
        super.onResume()
        // Also runs on first start, before any camera is added. A pause chosen by the user is kept.
        if (isPlaying || isFirstPlay) {
            player?.let { it.resume(it.getWindowIndex()) } //恢复播放
        }
    }
}
