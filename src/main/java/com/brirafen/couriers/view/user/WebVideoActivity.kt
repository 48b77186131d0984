/*
 * Plays a video from a URL passed in the launching intent, streaming it through a local
 * HttpProxyCacheServer so the data can be cached. Launcher.start packs the title, url and optional
 * right-button text into extras and starts the activity for a result. initViews reads them back,
 * sets up the title bar and starts playback with DyMediaPlayer as the VideoView's controller. The
 * proxy server lives with the activity and is shut down in onDestroy.
 */
package com.brirafen.couriers.view.user

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.MediaController
import androidx.lifecycle.lifecycleScope
import com.danikula.videocache.HttpProxyCacheServer
import com.brirafen.courier.MyApplication
import com.brirafen.courier.databinding.ActivityVideoViewBinding
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.couriers.widget.video.DyMediaPlayer
import kotlinx.coroutines.delay

class WebVideoActivity : BaseManyMVVMActivity<BaseViewModel, ActivityVideoViewBinding>(){

    private val urlProxy : HttpProxyCacheServer by lazy {
        HttpProxyCacheServer(MyApplication.getInstance())
    }

    private val dyMediaControl: DyMediaPlayer by lazy {
        DyMediaPlayer(dataBinding.btnPlay, dataBinding.pbProgress)
    }
    private val mediaController: MediaController by lazy {
        MediaController(this)
    }

    companion object Launcher {
        /**
         * 启动
         * @param context     当前activity
         * @param title       标题
         * @param url         视频路径
         * @param requestCode 请求码
         * @param titleRight  右边按钮内容，为空时不显示右边按钮
         */
        fun start(
            context: Activity,
            title: String,
            url: String,
            requestCode: Int,
            titleRight: String?
        ) {
            val intent = Intent(context, WebVideoActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("title_right", titleRight)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun onRightTextClick() {
        setResult(789)
        finish()
    }

    override fun getTitleText(): String {
        // A missing title extra becomes the text "null" here, since toString is called on the
        // nullable result.
        return intent.getStringExtra("title").toString()
    }

    override fun initExtraViews() {
        super.initExtraViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        urlProxy.shutdown()
    }

    override fun initViews() {
        val title = intent.getStringExtra("title")
        val videoUrl = intent.getStringExtra("url")
        val rightTitle = intent.getStringExtra("title_right")
        setTitle(title)
        if (TextUtils.isEmpty(rightTitle)) {
            setRightTextVisible(false, "")
        } else {
            setRightTextVisible(true, rightTitle)
        }

        // Set before playback so that a normal back press returns RESULT_OK; onRightTextClick
        // replaces it with 789.
        setResult(RESULT_OK)
        dataBinding.vvVideo.run {
            setVideoPath(urlProxy.getProxyUrl(videoUrl))

            dyMediaControl.setVideoView(this)
            setMediaController(dyMediaControl)
            requestFocus()
            start()

            // lifecycleScope resolves to the activity, so this coroutine is cancelled with it; the
            // 200 ms delay runs before show(0) is called on the controller.
            lifecycleScope.launchWhenCreated {
                delay(200)
                dyMediaControl.show(0)
            }
        }
    }
}
