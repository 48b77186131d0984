/*
 * Wraps an Android CountDownTimer that runs the configured number of seconds in one-second steps.
 * It passes each tick's remaining milliseconds, and the finish, to one optional listener. start()
 * builds the timer on first use through restart(), and the state field stops repeated start()
 * calls from starting it twice. reset() cancels the timer and discards it.
 */
package app.countdown

import android.os.CountDownTimer

class CountDownController(_seconds: Long) {
    private var listener: CountDownListener? = null
    private var remainingMillis: Long = 0 // milliseconds(remaining time)
    private var timer: CountDownTimer? = null
    private var totalMillis = 60 * 1000.toLong() // 总时间
    private var intervalMillis = 1000L // 间隔时间
    private val STATE_RUN = 1
    private val STATE_STOP = 3
    private var state = 0
    private var preMillis = 60 * 1000.toLong()


    init {
        // Seconds become milliseconds once, here; for example, 30 gives 30000, and each new timer
        // counts down from this value.
        totalMillis = _seconds * 1000
    }

    /**
     * @param millisInFuture  countdown milliseconds
     * @param countDownInterval  interval milliseconds
     */
    inner class CountDownTicker(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            remainingMillis = millisUntilFinished
            listener?.onTick(remainingMillis)
        }

        override fun onFinish() {
            // Marking the timer stopped lets the next start() run the same timer again from its
            // full duration.
            state = STATE_STOP
            listener?.onFinish()
        }

    }

    /**
     * 创建倒计时
     *
     * @param millisInFuture  countdown milliseconds
     * @param countDownInterval  interval milliseconds
     */
    fun createTimer(millisInFuture: Long, countDownInterval: Long): CountDownTimer {
        return CountDownTicker(millisInFuture, countDownInterval)
    }

    /**
     * 重新开始
     */
    fun restart() {
        // 重置
        reset()
        // 设置新的时间
        timer = createTimer(totalMillis, intervalMillis) // 重新开始倒计时
    }

    /**
     * 开始/运行
     */
    fun start() {
        if (state != STATE_RUN && timer == null) {
            // restart() only builds a fresh timer; the check below is what starts it.
            restart()
        }
        if (timer != null && state != STATE_RUN) {
            timer!!.start()
        }
        state = STATE_RUN
    }


    /**
     * 停止并重置
     */
    fun reset() {
        if (timer != null) {
            timer!!.cancel()
        }
        timer = null
        remainingMillis = 0
        state = STATE_STOP
    }

    /**
     * 设置倒计时监听
     */
    fun setOnCuntDownTimerListener(countDownTimerListener: CountDownListener) {
        listener = countDownTimerListener
    }
}
