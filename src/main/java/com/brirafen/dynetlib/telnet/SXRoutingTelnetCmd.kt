/*
 * Turns device settings into telnet shell commands of the form "nvram get KEY" or "nvram set
 * KEY=value" and hands them to TelnetManage.instance for sending. Every public operation follows
 * one pattern: an Observable on an RxJava io thread optionally sleeps, calls connect(), sleeps
 * again so the session can open, then emits a value. That value is observed on the Android main
 * thread, where the subscriber builds and sends the command. Most operations take isGain, which is
 * true to read the key and false to write the given value. Calls are fire-and-forget: nothing here
 * reads the device's reply, and commit() and reboot() are separate sends.
 */
package com.brirafen.dynetlib.telnet

import com.brirafen.dynetlib.http.subscriber.BaseSubscriber
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object SXRoutingTelnetCmd {
    const val reboot: String = "reboot"                                   //重启
    const val commit_cmd: String = "nvram commit"                         //提交
    const val get_remote_manager: String = "nvram get enable_remote_manager"                       //获取管理状态
    const val get_ping_cmd: String = "nvram get KpOnlineMode"             //获取命令方式
    const val get_heartInterval: String = "nvram get remote_manager_heartint"              //获取心跳间隔
    const val get_managerServerIp: String = "nvram get remote_login_svr_ip"                //获取服务器IP
    const val get_managerServerPort: String = "nvram get remote_login_svr_port"            //获取服务器端口
    const val get_deviceNum: String = "nvram get remote_manager_devnum"                    //获取设备编号
    /**
     * Holds the last device-number write command. deviceNum rebuilds it before each set, so its
     * starting value is never sent by the code here.
     */
    var set_deviceNum: String = ""
    const val get_timeInterval: String = "nvram get KpOnlineInterval"                  //ping间隔
    const val get_auxiliaryIpCheck: String = "nvram get KpOnlineIcmpSecDest"              //获取备用检测IP
    const val get_mainIpCheck: String = "nvram get KpOnlineIcmpDest"                  //获取主要检测IP

    /**
     * This is mutable, so callers may replace the command before snConfig() sends it. snConfig
     * reads it only at emission time, after its sleeps.
     */
    var set_snConfig: String = "nvram set SNSelect=2"

    /**
     * getICCID() reads this when its Observable emits, so a change made during the ten-second wait
     * is what gets sent.
     */
    var iccID_CMD :String="nvram get iccid"


    /**
     * 命令发送
     */
    private fun sendCmd(msg: String) {
        // Because of the safe call, the command is dropped without error when TelnetManage has no
        // instance.
        TelnetManage.instance?.sendMsg(msg)
    }

    /**
     * 重启
     */
    fun reboot() {
        Observable.create<String> {
            // The waits around connect() give the telnet session time to open before the command
            // is emitted. Without the second wait, the command could be sent before the session is
            // ready. The total delay here is 6000 ms.
            Thread.sleep(3000)
            connect()
            Thread.sleep(3000)
            it.onNext(reboot)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<String>() {
                override fun onSuccess(t: String) {
                    sendCmd(t)
                }
            })
    }

    /**
     * 提交
     */
    fun commit() {
        // Commit waits only after connecting, so the command goes out about 2000 ms after the
        // call.
        Observable.create<String> {
            connect()
            Thread.sleep(2000)
            it.onNext(commit_cmd)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<String>() {
                override fun onSuccess(t: String) {
                    sendCmd(t)
                }
            })
    }

    /**
     * 设置/获取 状态
     */
    fun remoteManagerStatus(isGain: Boolean = true,status:Int =1) {
        // The emitted status is only a trigger; onSuccess uses the captured isGain and status
        // rather than t. The two 5000 ms waits put the send about ten seconds after the call.
        Observable.create<Int> {
            Thread.sleep(5000)
            connect()
            Thread.sleep(5000)
            it.onNext(status)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<Int>() {
                override fun onSuccess(t: Int) {
                    if (isGain) {
                        sendCmd(get_remote_manager)
                    } else {
                        // Example: remoteManagerStatus(false, 0) sends "nvram set
                        // enable_remote_manager=0".
                        sendCmd("nvram set enable_remote_manager=$status")
                    }
                }
            })
    }

    /**
     * icc 获取命令
     */
    fun getICCID(){
        // This uses the same ten-second connect-then-send sequence as the other readers, but here
        // the emitted string is itself the command.
        Observable.create<String> {
            Thread.sleep(5000)
            connect()
            Thread.sleep(5000)
            it.onNext(iccID_CMD)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<String>() {
                override fun onSuccess(t: String) {
                    sendCmd(t)
                }
            })
    }

    /**
     * 设置 sn码配置
     */
    fun snConfig(){
        // Sends whatever set_snConfig holds at the moment of emission, not at the moment of the
        // call.
        Observable.create<String> {
            Thread.sleep(5000)
            connect()
            Thread.sleep(5000)
            it.onNext(set_snConfig)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<String>() {
                override fun onSuccess(t: String) {
                    sendCmd(t)
                }
            })
    }

    /**
     * 设置/获取 管理模式
     */
    fun pingWay(isGain: Boolean = true, mode: Int = 2) {
        // Unlike the other operations, there is no wait before connect(), so the send comes about
        // 5000 ms after the call.
        Observable.create<Int> {
            connect()
            Thread.sleep(5000)
            it.onNext(mode)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<Int>() {
                override fun onSuccess(t: Int) {
                    if (isGain) {
                        sendCmd(get_ping_cmd)
                    } else {
                        // Example: pingWay(false, 1) sends "nvram set KpOnlineMode=1". With
                        // defaults, pingWay(false) writes mode 2.
                        sendCmd("nvram set KpOnlineMode=$mode")
                    }
                }
            })
    }

    /**
     * 设置/获取 心跳间隔
     */
    fun heartInterval(isGain: Boolean = true, interval: Int = 300) {
        // The default interval is 300. The value goes into the command as given, with no range
        // check.
        Observable.create<Int> {
            Thread.sleep(5000)
            connect()
            Thread.sleep(5000)
            it.onNext(interval)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<Int>() {
                override fun onSuccess(t: Int) {
                    if (isGain) {
                        sendCmd(get_heartInterval)
                    } else {
                        // Example: heartInterval(false, 120) sends "nvram set
                        // remote_manager_heartint=120".
                        sendCmd("nvram set remote_manager_heartint=$interval")
                    }
                }
            })
    }

    /**
     * 设置/获取 管理服务器的IP
     */
    fun managerServerIp(isGain: Boolean = true, ip: String = "router2.example") {
        // For writes, the ip text is placed after the equals sign as given, with no validation.
        // For reads, ip is ignored.
        Observable.create<String> {
            Thread.sleep(5000)
            connect()
            Thread.sleep(5000)
            it.onNext(ip)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<String>() {
                override fun onSuccess(t: String) {
                    if (isGain) {
                        sendCmd(get_managerServerIp)
                    } else {
                        sendCmd("nvram set remote_login_svr_ip=$ip")
                    }
                }
            })
    }

    /**
     * 设置/获取 管理服务器端口
     */
    fun managerServerPort(isGain: Boolean = true, port: Int = 9103) {
        // Example: managerServerPort(false, 8080) sends "nvram set remote_login_svr_port=8080".
        // Reads ignore port.
        Observable.create<Int> {
            Thread.sleep(5000)
            connect()
            Thread.sleep(5000)
            it.onNext(port)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<Int>() {
                override fun onSuccess(t: Int) {
                    if (isGain) {
                        sendCmd(get_managerServerPort)
                    } else {
                        sendCmd("nvram set remote_login_svr_port=$port")
                    }
                }
            })
    }

    /**
     *  设置/获取 自定义的设备号
     */
    fun deviceNum(isGain: Boolean = true, deviceNo: String = "0") {
        // The device number is a String, so non-numeric values pass into the command unchanged.
        Observable.create<String> {
            Thread.sleep(5000)
            connect()
            Thread.sleep(5000)
            it.onNext(deviceNo)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<String>() {
                override fun onSuccess(t: String) {
                    if (isGain) {
                        sendCmd(get_deviceNum)
                    } else {
                        // The built command is stored in the shared field before sending, so
                        // afterwards set_deviceNum reflects the most recent write from any caller.
                        set_deviceNum = "nvram set remote_manager_devnum=$deviceNo"
                        sendCmd(set_deviceNum)
                    }
                }
            })
    }

    /**
     *  设置/获取 ping 间隔
     */
    fun timeInterval(isGain: Boolean = true, interval: Int = 300) {
        // This applies the same read/write pattern to the ping interval key. For example,
        // timeInterval(false, 60) sends "nvram set KpOnlineInterval=60".
        Observable.create<Int> {
            Thread.sleep(5000)
            connect()
            Thread.sleep(5000)
            it.onNext(interval)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<Int>() {
                override fun onSuccess(t: Int) {
                    if (isGain) {
                        sendCmd(get_timeInterval)
                    } else {
                        sendCmd("nvram set KpOnlineInterval=$interval")
                    }
                }
            })
    }

    /**
     * 设置/获取 备用ping IP
     */
    fun auxiliaryIpCheck(isGain: Boolean = true, ip: String = "203.0.113.178") {
        // Writes go to the secondary check destination as "nvram set KpOnlineIcmpSecDest=<ip>". A
        // read sends get_auxiliaryIpCheck and ignores ip.
        Observable.create<String> {
            Thread.sleep(5000)
            connect()
            Thread.sleep(5000)
            it.onNext(ip)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<String>() {
                override fun onSuccess(t: String) {
                    if (isGain) {
                        sendCmd(get_auxiliaryIpCheck)
                    } else {
                        sendCmd("nvram set KpOnlineIcmpSecDest=$ip")
                    }
                }
            })
    }

    /**
     * 设置/获取 主要的ping IP
     */
    fun mainIpCheck(isGain: Boolean = true, ip: String = "223.5.5.5") {
        // Writes go to the primary check destination as "nvram set KpOnlineIcmpDest=<ip>". A read
        // sends get_mainIpCheck and ignores ip.
        Observable.create<String> {
            Thread.sleep(5000)
            connect()
            Thread.sleep(5000)
            it.onNext(ip)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseSubscriber<String>() {
                override fun onSuccess(t: String) {
                    if (isGain) {
                        sendCmd(get_mainIpCheck)
                    } else {
                        sendCmd("nvram set KpOnlineIcmpDest=$ip")
                    }
                }
            })
    }

    /**
     * Every operation here calls this with the default port 23, the standard telnet port, against
     * a fixed host. The safe call makes it a no-op when TelnetManage has no instance.
     */
    fun connect(port: Int = 23) {
        TelnetManage.instance?.connect("192.168.1.1", port)
    }

}
