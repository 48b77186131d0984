/*
 * Runs a fixed list of TaskHandler2 tasks in order on the IO dispatcher, passing one TaskChain
 * through them. The Builder collects the tasks, and build() hands its list to the private
 * constructor. A thrown exception or a returned chain with hasTip set ends the run. The outcome is
 * reported on the main thread through the success or error callback.
 */
package com.brirafen.couriers.utils.task

import androidx.lifecycle.LifecycleCoroutineScope
import com.brirafen.couriers.utils.LogUtils3
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class TaskHandler private constructor(private val tasks: List<TaskHandler2>) {
    /**
     * Runs the tasks one after another, each receiving the chain returned by the previous one.
     * A chain carrying a tip stops the run and reports the tip through [errorCallback].
     */
    fun handleBySerial(
        lifeScope: LifecycleCoroutineScope,
        chain: TaskChain?,
        successCallback: (() -> Unit)?,
        errorCallback: ((String) -> Unit)?
    ) {
        lifeScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                // A null chain is replaced by a fresh TaskChain, so the first task always receives
                // a non-null one.
                var tmpChain = chain ?: TaskChain()
                var tmpException: Exception? = null
                try {
                    for (task in tasks) {
                        // Each task runs as a lazily started async on the lifecycle scope and is
                        // awaited before the loop moves on, so tasks never overlap and each one
                        // receives the chain returned by the previous task.
                        tmpChain = lifeScope.async(Dispatchers.IO, CoroutineStart.LAZY) {
                            task.run(tmpChain)
                        }
                            .apply { start() }
                            .await()
                        LogUtils3.debugTagged("taskhandler", "任务${task.javaClass.name}处理完成")
                        if (tmpChain.hasTip) {
                            throw Exception(tmpChain.tip)
                        }
                    }
                    LogUtils3.debugTagged("taskhandler", "通过全部任务")
                    withContext(Dispatchers.Main) {
                        successCallback?.invoke()
                    }
                } catch (e: Exception) {
                    // Keeping the exception lets the error callback run after the catch block has
                    // finished.
                    tmpException = e
                }
                tmpException?.let {
                    LogUtils3.debugTagged("taskhandler", "任务被中断")
                    withContext(Dispatchers.Main) {
                        errorCallback?.invoke(it.message.toString())
                    }
                }
            }
        }
    }

    class Builder {
        private var tasks = arrayListOf<TaskHandler2>()

        fun addTask(itc: TaskHandler2) {
            tasks.add(itc)
        }

        fun build(): TaskHandler {
            return TaskHandler(tasks)
        }

    }
}
