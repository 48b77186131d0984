/*
 * Runs one speech-recognition session at a time on a single shared instance. start and
 * startListening turn either callback interface into two lambdas and call listen. listen destroys
 * any earlier SpeechRecognizer, creates a new one and asks for a single free-form zh-CN result.
 * Every error or final result calls stop before reporting, so a recognizer lasts one utterance;
 * release destroys a session that is still running.
 */
package com.brirafen.couriers.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer

/**
 * 语音输入 (系统 SpeechRecognizer, 中文): 识别出的文字去掉空白和标点后回调 onResult。
 */
class VoiceInputHelper private constructor() {

    /** 语音结果回调; 错误走 onError */
    interface VoiceCallback {
        fun onResult(result: String)

        fun onError(error: String) {
        }
    }

    /** 同上, 错误走 onError */
    interface Callback {
        fun onResult(result: String)
        fun onError(error: String)
    }

    private var recognizer: SpeechRecognizer? = null

    fun start(activity: Activity, callback: VoiceCallback?) {
        listen(activity, { callback?.onResult(it) }, { callback?.onError(it) })
    }

    fun startListening(context: Context, callback: Callback?) {
        listen(context, { callback?.onResult(it) }, { callback?.onError(it) })
    }

    /** 页面销毁时释放识别器 (同 stop) */
    fun release() = stop()

    fun stop() {
        recognizer?.destroy()
        recognizer = null
    }

    private fun listen(context: Context, onResult: (String) -> Unit, onError: (String) -> Unit) {
        // Without a recognition service, the error is reported synchronously and no recognizer is
        // created.
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            onError("当前设备不支持语音识别")
            return
        }
        // Destroys any earlier session, so a second start replaces the first instead of running
        // alongside it.
        stop()
        val sr = SpeechRecognizer.createSpeechRecognizer(context)
        recognizer = sr
        sr.setRecognitionListener(object : RecognitionListener {
            override fun onReadyForSpeech(params: Bundle?) {}
            override fun onBeginningOfSpeech() {}
            override fun onRmsChanged(rmsdB: Float) {}
            override fun onBufferReceived(buffer: ByteArray?) {}
            override fun onEndOfSpeech() {}
            override fun onPartialResults(partialResults: Bundle?) {}
            override fun onEvent(eventType: Int, params: Bundle?) {}

            override fun onError(error: Int) {
                LogUtils3.debugTagged("voice", "语音识别错误: $error")
                // Calls stop before the callback runs; a callback that starts a new session is
                // therefore not torn down by this stop.
                stop()
                onError(
                    when (error) {
                        SpeechRecognizer.ERROR_NO_MATCH, SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> "没有听清, 请再说一遍"
                        SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> "请打开录音权限"
                        SpeechRecognizer.ERROR_NETWORK, SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> "网络异常, 语音识别失败"
                        else -> "语音识别失败"
                    }
                )
            }

            override fun onResults(results: Bundle?) {
                val list = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                // Takes only the first hypothesis, which matches EXTRA_MAX_RESULTS of 1; a missing
                // bundle or list gives an empty string.
                val text = preProcess(list?.firstOrNull())
                stop()
                // Text that contained only spaces or punctuation is handled like a no-match error.
                if (text.isEmpty()) {
                    onError("没有听清, 请再说一遍")
                } else {
                    onResult(text)
                }
            }
        })
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN")
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
        sr.startListening(intent)
    }

    private fun preProcess(text: String?): String {
        if (text == null) return ""
        // Removes whitespace, ASCII and full-width commas, full stops, enumeration commas,
        // exclamation and question marks, and hyphens; for example, "123 4567，" becomes "1234567".
        return text.replace(Regex("[\\s,，。.、!！?？-]"), "")
    }

    companion object {
        /**
         * Created on the first getInstance call by Kotlin's synchronized lazy; the private
         * constructor makes this the only instance.
         */
        private val helper: VoiceInputHelper by lazy { VoiceInputHelper() }

        @JvmStatic
        fun getInstance(): VoiceInputHelper = helper
    }
}
