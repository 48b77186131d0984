/*
 * Keeps one shared task queue and two time-pruned maps: a history of topic/message pairs that
 * rejects exact repeats, and a store of async message data looked up by key. The queue and the
 * executor array stay null until init runs. Before init, addTask returns 0 and startWork does
 * nothing. startWork gives every slot of the executor array a new MqttCmdExecutor that shares the
 * same queue and listener, and stopWork calls exit on each of them. Expired entries are only
 * pruned on writes, and only after a map grows past its size threshold.
 */
package com.brirafen.dynetlib.mqtt.queue

import com.brirafen.dynetlib.bean.mqtt.MqttMsgBean
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingDeque

class MqttQueueManager {

    /** 任务队列 */
    private var mQueue: BlockingQueue<MqttMsgBean>? = null

    /** 任务历史队列 */
    private val cmdHistory = ConcurrentHashMap<String, MqttMsgBean>()

    /** 异步处理命令的命令集合 */
    private val asyncData = ConcurrentHashMap<String, MqttMsgBean>()

    private var executorWindows: Array<MqttCmdExecutor?>? = null

    /**
     * The getter is renamed so the Kotlin property does not clash on the JVM with the explicit
     * getInstance(). The lazy block creates at most one instance, even under concurrent first
     * access.
     */
    companion object {
        @get:JvmName("instanceLazy")
        val instance: MqttQueueManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { MqttQueueManager() }

        @JvmStatic
        fun getInstance(): MqttQueueManager = instance
    }

    /**
     * Each call installs a new empty queue and threadCount empty executor slots. Any tasks still
     * pending in the old queue are dropped. The method returns this so calls can be chained.
     */
    fun init(threadCount: Int): MqttQueueManager {
        mQueue = LinkedBlockingDeque()
        executorWindows = arrayOfNulls(threadCount)
        return this@MqttQueueManager
    }

    /**
     * @param key [topic][MqttMsgBean]
     * @param value [msg][MqttMsgBean]
     * @return false if the same key and value are already recorded or either is empty
     * */
    fun addHistoryMid(key: String, value: String , createTime: Long): Boolean {
        if (key.isEmpty() || value.isEmpty()) return false
        var isOk = true
        // Pruning runs before the lookup, so an entry old enough to be removed no longer blocks a
        // new pair for the same key.
        checkAndClearHistoryCmdList()
        val oldMid = cmdHistory[key]
        // Example: ("t","a") returns true and is stored. Repeating ("t","a") returns false. Then
        // ("t","b") returns true and replaces the entry.
        if (oldMid == null) {
            cmdHistory[key] = MqttMsgBean(key, value, createTime)
        } else if (oldMid.topic != key || oldMid.msg != value) {
            cmdHistory[key] = MqttMsgBean(key, value)
        } else {
            isOk = false
        }
        return isOk
    }

    /**
     * Any earlier entry under the same key is overwritten.
     */
    fun addMsgData(key: String, jsonStr: String?) {
        checkAndClearMsgDataList()
        asyncData[key] = MqttMsgBean(key, jsonStr)
    }

    fun addTask(msgBean: MqttMsgBean): Int {
        // Duplicates are detected with MqttMsgBean equality and not added again. The returned size
        // still counts them.
        if (mQueue?.contains(msgBean) == false) {
            mQueue?.add(msgBean)
        }
        return mQueue?.size ?: 0
    }

    fun getMsgData(key: String) = asyncData[key]

    fun removeMsgData(key: String) {
        asyncData.remove(key)
    }

    fun startWork(cmdExecuteListener: IMqttCmdExcuteListener?) {
        // Every slot gets a new executor, whatever it held before.
        executorWindows?.forEachIndexed { index, executor ->
            val mqttCmdExecutor = MqttCmdExecutor(mQueue, cmdExecuteListener)
            executorWindows?.set(index, mqttCmdExecutor)
            mqttCmdExecutor.start()
        }
    }

    fun stopWork() {
        // Slots are not cleared, so the exited executors stay in the array until the next
        // startWork.
        executorWindows?.forEachIndexed { index, executor ->
            executor?.exit()
        }
    }

    /**
     * 清空超过一分钟的历史命令
     * */
    private fun checkAndClearHistoryCmdList() {
        // Nothing is removed at 30 entries or fewer, whatever their age. At 31 or more, every
        // entry older than 60000 ms is removed.
        if (cmdHistory.size > 30) {
            val entries: MutableIterator<MutableMap.MutableEntry<String, MqttMsgBean>> =
                cmdHistory.entries.iterator()
            val currentTimeMillis = System.currentTimeMillis()
            while (entries.hasNext()) {
                val bean = entries.next().value
                if (bean != null) {
                    if (currentTimeMillis - bean.createTime > 60000) entries.remove()
                }
            }
        }
    }

    /**
     * 清空超过一分钟的消息
     * */
    private fun checkAndClearMsgDataList() {
        // The same age rule applies, but the threshold is 20 entries.
        if (asyncData.size > 20) {
            val entries: MutableIterator<MutableMap.MutableEntry<String, MqttMsgBean>> =
                asyncData.entries.iterator()
            val currentTimeMillis = System.currentTimeMillis()
            while (entries.hasNext()) {
                val bean = entries.next().value
                if (bean != null) {
                    if (currentTimeMillis - bean.createTime > 60000) entries.remove()
                }
            }
        }
    }
}
