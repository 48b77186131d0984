/*
 * Keeps order dialogs one at a time. addDialogToQueue holds at most one waiting entry per
 * OrderDialogType. showNextIfAvailable hands the queue head to observers through a one-shot event
 * and sets the showing flag. dialogDismissed must be called after each close, or the queue stalls.
 */
package com.brirafen.couriers.bean.orderdialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.LinkedList
import java.util.Queue

class DialogQueueManager {
    /**
     * An entry is polled when it is shown, so a type already on screen can be queued again.
     */
    private val dialogQueue: Queue<OrderDialogInfo> = LinkedList()
    private val _isDialogShowing = MutableLiveData(false)
    private val _showNextDialogEvent = SingleLiveEvent<OrderDialogInfo>()

    fun getShowNextDialogEvent(): LiveData<OrderDialogInfo> = _showNextDialogEvent
    fun isDialogShowing(): LiveData<Boolean> = _isDialogShowing

    /**
     * 尝试添加Dialog到队列
     * @return true表示成功添加到队列，false表示该类型Dialog已存在
     */
    fun addDialogToQueue(dialogType: OrderDialogType, model: Any): Boolean {
        // 检查该类型的Dialog是否已经在队列中
        val isAlreadyQueued = dialogQueue.any { it.dialogType == dialogType }

        if (!isAlreadyQueued) {
            val dialogInfo = OrderDialogInfo(dialogType, model)
            dialogQueue.offer(dialogInfo)
            showNextIfAvailable()
            return true
        }
        return false
    }

    /**
     * 检查并显示下一个Dialog
     */
    fun showNextIfAvailable() {
        // 如果没有Dialog正在显示且队列不为空
        if (_isDialogShowing.value != true && dialogQueue.isNotEmpty()) {
            val nextDialog = dialogQueue.poll() // 取出并移除队头元素
            if (nextDialog != null) {
                _isDialogShowing.value = true
                _showNextDialogEvent.value = nextDialog
            }
        }
    }

    /**
     * 当Dialog关闭时调用，通知可以显示下一个Dialog
     */
    fun dialogDismissed() {
        // The flag must be cleared first, or showNextIfAvailable would keep the rest waiting.
        _isDialogShowing.value = false
        showNextIfAvailable()
    }

    /**
     * 清空等待队列
     */
    fun clearDialog() {
        // This does not dismiss a dialog already on screen, and the next added dialog can show at
        // once.
        dialogQueue.clear()
        _isDialogShowing.value = false
    }

    /**
     * 队头等待显示的Dialog(不取出), 没有时为 null
     */
    fun peekDialog(): OrderDialogInfo? = dialogQueue.peek()

    /**
     * 获取当前等待显示的Dialog数量
     */
    fun getPendingDialogCount(): Int = dialogQueue.size

}
