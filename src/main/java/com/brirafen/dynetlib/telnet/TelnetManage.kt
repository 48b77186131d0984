/*
 * Wraps an Apache Commons Net TelnetClient in one shared instance that connects, logs in and runs
 * a command, each on an RxJava io thread, with the outcome delivered on the Android main thread to
 * a registered TelnetMsgCall. connect fills the input and output streams that login, sendMsg and
 * readUntil then read and write, so connect has to succeed before the other calls can work. login
 * and sendMsg keep in step with the server by reading the stream until an expected prompt appears,
 * and only then writing. Results reach the caller only through the callback; with none set,
 * connect and login results are dropped.
 */
package com.brirafen.dynetlib.telnet

import com.brirafen.dynetlib.http.subscriber.BaseSubscriber
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.apache.commons.net.telnet.TelnetClient
import java.io.IOException
import java.io.InputStream
import java.io.PrintStream
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

class TelnetManage {
    companion object {
        private var telnetManage: TelnetManage? = null

        /**
         * Lazily creates the shared instance on first read and returns that same one on every
         * later read.
         */
        val instance: TelnetManage?
            get() {
                if (telnetManage == null) {
                    telnetManage = TelnetManage()
                }
                return telnetManage
            }
    }

    private var telnetClient: TelnetClient? = null
    private var input //输入流
            : InputStream? = null
    private var out //输出流
            : PrintStream? = null
    private var telnetMsgCall: TelnetMsgCall? = null

    //连接
    fun connect(ip: String, port: Int) {
        Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<Boolean> ->
            try {
                // The client is created once and reused by later connect calls.
                if (telnetClient == null) telnetClient =
                    TelnetClient()
                telnetClient?.connect(ip, port)
                input = telnetClient?.inputStream
                // PrintStream lets the telnet output be written with println; each write below is
                // followed by flush.
                out = PrintStream(telnetClient?.outputStream)
                // Emits true only when the client reports itself connected; any exception, such as
                // an unreachable host, emits false instead of an error.
                emitter.onNext(telnetClient?.isConnected == true)
            } catch (e: Exception) {
                e.printStackTrace()
                emitter.onNext(false)
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<Boolean>() {
                override fun onSuccess(isConnect: Boolean) {
                    if (telnetMsgCall != null) telnetMsgCall?.onConnectState(isConnect)
                }
            })
    }

    //断开连接
    fun disconnect() {
        try {
            // Does nothing if connect was never called; an IOException while closing is only
            // printed.
            telnetClient?.disconnect()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun login(username: String, pwd: String) {
        Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<Boolean> ->
            try {
                // Each prompt is awaited before writing, so the name and password reach the server
                // only after it asks for them; a prompt that never comes reports the login failed.
                readUntil("login: ") ?: throw IOException("no login prompt")
                // println adds the platform line separator after the appended carriage return.
                out?.println(username + "\r")
                out?.flush()
                TimeUnit.SECONDS.sleep(1)
                readUntil("Password: ") ?: throw IOException("no password prompt")
                out?.println(pwd + "\r")
                out?.flush()
                TimeUnit.SECONDS.sleep(1)
                // True means both prompts were seen and both lines were written; whether the
                // server accepted the credentials is not checked.
                emitter.onNext(true)
            } catch (e: Exception) {
                e.printStackTrace()
                emitter.onNext(false)
            }
        }
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<Boolean>() {
                override fun onSuccess(isLogin: Boolean) {
                    if (telnetMsgCall != null) telnetMsgCall?.onLoginState(isLogin)
                }
            })
    }

    //发送信息
    fun sendMsg(CMD: String) {
        // With no output stream (connect never succeeded), the reply "无数据" is delivered at once on
        // the calling thread.
        if (out != null) {
            Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<String> ->
                try {
                    // Waits for a "#" prompt, but the result is ignored, so the command is sent
                    // even if no prompt appeared within readUntil's limit.
                    readUntil("#")
                    out?.println(CMD + "\r")
                    out?.flush()
                    TimeUnit.SECONDS.sleep(1)
                    // 按可读长度一次读满
                    var size = 0
                    var offset = 0
                    // Reads exactly the bytes buffered after the pause; e.g. if available()
                    // returns 40, only those 40 bytes form the reply and anything arriving later is
                    // left unread. With none buffered (no output, or the server closed the
                    // connection) the reply is empty.
                    while (true) {
                        // available() gives the number of bytes readable without blocking.
                        size = input?.available()!!
                        if (size != 0) {
                            val buff = ByteArray(size)
                            while (offset < size) {
                                // read may return fewer bytes than asked for, so the loop repeats
                                // until the buffer is full.
                                val count = input?.read(buff, offset, size - offset)!!
                                offset += count
                            }
                            emitter.onNext(String(buff, Charset.forName("UTF-8")))
                            break
                        }
                        emitter.onNext("")
                        break
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // On failure the exception's message itself is passed on as the reply text.
                    emitter.onNext(e.message!!)
                } finally {
                    // exit is sent after every command, on success and failure alike, so each
                    // sendMsg call sends one command followed by exit.
                    out?.println("exit\r\n")
                    out?.flush()
                }
            }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseSubscriber<String>() {
                    override fun onSuccess(msg: String) {
                        if (telnetMsgCall != null) telnetMsgCall?.onMessage(CMD, msg)
                    }
                })
        } else {
            telnetMsgCall!!.onMessage(CMD, "无数据")
        }
    }

    fun setTelnetMsgCall(telnetMsgCall: TelnetMsgCall?) {
        this.telnetMsgCall = telnetMsgCall
    }

    //读取直到出现指定内容
    private fun readUntil(pattern: String): String? {
        try {
            // Only the pattern's last character triggers the contains check; for "login: " the
            // check runs only when a space is read. An empty pattern throws here, which is caught
            // and gives null.
            val lastChar = pattern[pattern.length - 1]
            val sb = StringBuffer()
            var ch = input?.read()?.toChar()
            // Reads at most 1000 characters and returns null if the pattern has not appeared by
            // then or if reading fails. Each byte becomes one char, so only single-byte text can
            // match directly.
            for (i in 0..999) {
                sb.append(ch)
                if (ch == lastChar) {
                    if (sb.toString().contains(pattern)) {
                        return sb.toString()
                    }
                }
                ch = input?.read()?.toChar()!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * The methods are called on the main thread, after the matching operation finishes.
     */
    interface TelnetMsgCall {
        //连接状态
        fun onConnectState(isConnect: Boolean)

        //登录状态
        fun onLoginState(isLogin: Boolean)

        //最终返回的数据
        fun onMessage(cmd: String?, msg: String?)
    }
}
