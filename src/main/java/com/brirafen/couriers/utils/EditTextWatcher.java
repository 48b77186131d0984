/*
 * Implements TextWatcher with three empty callbacks and keeps a reference to the watched field, so
 * a subclass overrides only the callbacks it needs.
 */
package com.brirafen.couriers.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框 TextWatcher 适配器: 记住所监听的输入框, 三个回调默认什么也不做, 按需覆盖。
 */
public class EditTextWatcher implements TextWatcher {

    /**
     * Set once in the constructor so overriding callbacks can read or change the field they watch;
     * outside code reaches it through getEditText.
     */
    protected final EditText editText;

    public EditTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
