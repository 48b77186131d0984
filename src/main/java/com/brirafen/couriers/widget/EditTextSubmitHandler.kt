/*
 * Turns an EditText into a submit source. The typed text goes to the TextSubmitListener when the
 * field loses focus with non-empty text, or when the editor reports an IME_NULL or IME_ACTION_NEXT
 * action. Anything submitted before setOnEditTextDoNextListener is called is dropped.
 */
package com.brirafen.couriers.widget

import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

class EditTextSubmitHandler(
    orderNumberEditText: EditText,
    focus: Boolean = true,
) {

    private var nextListener: TextSubmitListener? = null

    init {
        if (focus) {
            orderNumberEditText.requestFocus()
        }
        orderNumberEditText.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus -> onFocusLost(v, hasFocus) }
        orderNumberEditText.setOnEditorActionListener { v, actionId, event ->
            onEditorAction(
                v,
                actionId,
                event
            )
        }
    }

    //判断输入控件输入焦点是否移除
    private fun onFocusLost(v: View, hasFocus: Boolean) {//输入框监听
        if (!hasFocus) {
            //得到输入框中的文本

            val orderNumber = (v as EditText).text.toString()
            if (orderNumber.isEmpty()) {
                return
            }
            Log.e("FocusChangeListener", "------------失去焦点")
            nextListener?.onSubmit(orderNumber)
        }
    }

    //判断是否是手机输入法的回车键
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {//输入框监听
        Log.e("csl_action", "actionid: $actionId")
        if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_NEXT) {
            // A hardware enter key arrives as IME_NULL with both a down event and an up event.
            // Only the down event, or a null event, submits, and the up event is consumed so
            // nothing else handles it.
            if (event != null && event.action != KeyEvent.ACTION_DOWN) {
                return true
            }
            //得到输入框中的文本
            val orderNumber = (v as EditText).text.toString()
            nextListener?.onSubmit(orderNumber)
            return true
        }
        return false
    }

    //回调监听: 输入框监听
    fun setOnEditTextDoNextListener(onEditTextDoNextListener: TextSubmitListener) {
        nextListener = onEditTextDoNextListener
    }

}
