/*
 * Forwards all three TextWatcher callbacks to an optional delegate. Before forwarding a change, it
 * clears the target field when the text holds an asterisk but is not exactly 11 characters long.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery.order

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class PhoneMaskTextWatcher (
    private val target: EditText,
    private val delegate: TextWatcher? = null
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        delegate?.afterTextChanged(s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        delegate?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // 如果手动改了号码，先清空
        if (target.text.toString().contains("*")) {
            // An 11-character masked value is kept, but a 10-character text containing '*' is
            // wiped entirely.
            if (target.text.length != 11) {
                target.text.clear()
            }
        }
        delegate?.onTextChanged(s, start, before, count)
    }
}
