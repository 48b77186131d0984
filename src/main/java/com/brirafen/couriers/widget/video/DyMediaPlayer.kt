package com.brirafen.couriers.widget.video

import android.view.View
import android.widget.ImageView
import android.widget.MediaController
import android.widget.SeekBar
import android.widget.VideoView

import com.brirafen.couriers.utils.LogUtils3

/**
 * 自定义主控容器
 */
class DyMediaPlayer(var mPauseButton: ImageView, var mProgress: SeekBar) : MediaController(mPauseButton.context) {

    /**
     * Assigned only by setVideoView, which must run before show, setEnabled or any listener fires.
     */
    lateinit var mPlayer: VideoView

    /**
     * Left empty so the base controller never attaches its own overlay; the caller's button and
     * bar are the whole UI.
     */
    override fun setAnchorView(view: View?) {
    }

    override fun setEnabled(enabled: Boolean) {
        if (mPauseButton != null) {
            mPauseButton!!.isEnabled = enabled
        }

        if (mProgress != null) {
            mProgress!!.isEnabled = enabled
        }
        // Runs after enabling so controls the player cannot support stay disabled.
        disableUnsupportedButtons()


    }

    private var mDragging = false
    private fun disableUnsupportedButtons() {
        try {
            if (mPauseButton != null && !mPlayer.canPause()) {
                mPauseButton!!.isEnabled = false
            }
            if (mProgress != null && !mPlayer.canSeekBackward() && !mPlayer.canSeekForward()) {
                mProgress!!.isEnabled = false
            }
        } catch (ex: IncompatibleClassChangeError) {
            // We were given an old version of the interface, that doesn't have
            // the canPause/canSeekXYZ methods. This is OK, it just means we
            // assume the media can be paused and seeked, and so we don't disable
            // the buttons.
        }

    }


    fun setVideoView(videoView: VideoView) {
        mPlayer = videoView
        if (mPauseButton != null) {
            mPauseButton!!.requestFocus()
            mPauseButton!!.setOnClickListener(mPauseListener)
        }
        if (mProgress != null) {
            if (mProgress is SeekBar) {
                val seeker = mProgress
                seeker.setOnSeekBarChangeListener(mSeekListener)
            }
            // Progress is in thousandths of the duration; setProgress and onProgressChanged both
            // scale by 1000, so change all three together.
            mProgress!!.max = 1000
        }
    }


    override fun show() {
        LogUtils3.logWithStack("video", "调用show")
        setProgress()
        if (mPauseButton != null) {
            mPauseButton!!.requestFocus()
        }
        disableUnsupportedButtons()
        mProgress?.post(mShowProgress)

    }


    fun updatePausePlay() {
        LogUtils3.debugTagged("video", "是否在播放:" + mPlayer.isPlaying)
        if (mPlayer.isPlaying) {
            mPauseButton.setImageResource(android.R.drawable.ic_media_pause)
        } else {
            mPauseButton.setImageResource(android.R.drawable.ic_media_play)
        }
    }

    private val mPauseListener = View.OnClickListener {
        doPauseResume()
    }

    private fun doPauseResume() {
        if (mPlayer.isPlaying) {
            mPlayer.pause()
        } else {
            mPlayer.start()
            // Resuming needs a fresh tick, because the ticker stopped rescheduling while paused.
            mProgress?.post(mShowProgress)
        }
        setProgress()
    }


    private val mShowProgress = object : Runnable {
        override fun run() {
            val pos = setProgress()
            if (!mDragging && mPlayer.isPlaying) {
                // Reschedules on the next whole second of playback, so ticks line up with second
                // boundaries; e.g. pos 2350 ms gives a 650 ms delay. Stops rescheduling once
                // paused or dragging, so every restart must post mShowProgress again.
                mProgress?.postDelayed(this, (1000 - pos % 1000).toLong())
            }
        }
    }

    private val mSeekListener = object : SeekBar.OnSeekBarChangeListener {

        override fun onStartTrackingTouch(bar: SeekBar) {
            show(3600000)
            mDragging = true
            // By removing these pending progress messages we make sure
            // that a) we won't update the progress while the user adjusts
            // the seekbar and b) once the user is done dragging the thumb
            // we will post one of these messages to the queue again and
            // this ensures that there will be exactly one message queued up.
            mProgress?.removeCallbacks(mShowProgress)
        }

        override fun onProgressChanged(bar: SeekBar, progress: Int, fromuser: Boolean) {
            if (!fromuser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return
            }
            val duration = mPlayer.duration.toLong()
            // Long math avoids overflow; e.g. progress 250 of a 120000 ms duration seeks to 30000
            // ms.
            val newposition = duration * progress / 1000L
            LogUtils3.debugTagged("video", "手动调整进度设置进度: $duration -> $newposition")
            mPlayer.seekTo(newposition.toInt())

        }

        override fun onStopTrackingTouch(bar: SeekBar) {
            mDragging = false
            setProgress()

            // Ensure that progress is properly updated in the future,
            // the call to show() does not guarantee this because it is a
            // no-op if we are already showing.
            mProgress?.post(mShowProgress)
        }
    }

    private fun setProgress(): Int {
        // Returns 0 while dragging so the bar is not moved under the user's thumb.
        if (mPlayer == null || mDragging) {
            return 0
        }
        val position = mPlayer.currentPosition
        val duration = mPlayer.duration
        LogUtils3.debugTagged("video", "设置进度: $position / $duration (buffer:${mPlayer.bufferPercentage})")

        if (mProgress != null) {
            if (duration > 0) {
                // use long to avoid overflow
                val pos = 1000L * position / duration
                mProgress?.progress = pos.toInt()
            }
            val percent = mPlayer.bufferPercentage
            // Buffer percentage 0..100 is scaled to the 0..1000 range; e.g. 45 becomes 450.
            mProgress!!.secondaryProgress = percent * 10
        }

        updatePausePlay()
        return position
    }

    override fun hide() {
        //容器不能隐藏
    }


    /**
     * The timeout is ignored; this does exactly what show() does, so the long timeout passed while
     * dragging has no effect.
     */
    override fun show(timeout: Int) {
        LogUtils3.logWithStack("video", "调用show")
        setProgress()
        if (mPauseButton != null) {
            mPauseButton!!.requestFocus()
        }
        disableUnsupportedButtons()
        mProgress?.post(mShowProgress)

    }
}
