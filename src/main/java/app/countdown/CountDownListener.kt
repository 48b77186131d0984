package app.countdown

/**
 * 倒计时回调: 每次跳动给出剩余毫秒 (onTick 与 onCountDownTick 同义), 结束时 onFinish。
 */
interface CountDownListener {
    fun onTick(millisUntilFinished: Long) {
        onCountDownTick(millisUntilFinished)
    }

    fun onCountDownTick(millisUntilFinished: Long) {
    }

    fun onFinish()
}
