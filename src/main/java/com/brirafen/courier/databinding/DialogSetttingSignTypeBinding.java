/*
 * Declares the views of the dialog_settting_sign_type layout for the data-binding framework: two
 * button texts, a ClearEditTextView input and a title. Every static factory funnels into
 * ViewDataBinding, either inflateInternal for inflation or bind for an existing view, always with
 * the same layout id. The four public fields are set once by the protected constructor, which
 * DialogSetttingSignTypeBindingImpl calls with the views taken from its mapped array. The
 * non-deprecated overloads pass a null binding component on to the deprecated ones.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;
import com.brirafen.couriers.weight.ClearEditTextView;

public abstract class DialogSetttingSignTypeBinding extends ViewDataBinding {
    public final TextView btnCancel;

    public final TextView btnConfirm;

    public final ClearEditTextView etSignType;

    public final TextView tvTitle;

    /**
     * _localFieldCount is forwarded to ViewDataBinding; the Impl subclass passes 0, as it observes
     * no fields.
     */
    protected DialogSetttingSignTypeBinding(Object _bindingComponent, View _root,
                                            int _localFieldCount, TextView btnCancel, TextView btnConfirm,
                                            ClearEditTextView etSignType, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.etSignType = etSignType;
        this.tvTitle = tvTitle;
    }

    public static DialogSetttingSignTypeBinding inflate(LayoutInflater inflater) {
        // The returned component is not kept; the overload below is always given null.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    public static DialogSetttingSignTypeBinding inflate(LayoutInflater inflater,
                                                        ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Same as the one-argument form, but lets the caller choose the parent and whether to
        // attach.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static DialogSetttingSignTypeBinding inflate(LayoutInflater inflater,
                                                        Object component) {
        // Inflates with no parent and no attachment, then returns the binding object the framework
        // creates for the layout.
        return ViewDataBinding.<DialogSetttingSignTypeBinding>inflateInternal(inflater, R.layout.dialog_settting_sign_type, null, false, component);
    }

    @Deprecated
    public static DialogSetttingSignTypeBinding inflate(LayoutInflater inflater,
                                                        ViewGroup root, boolean attachToRoot, Object component) {
        // The layout id is fixed here, so the result is always typed for
        // dialog_settting_sign_type.
        return ViewDataBinding.<DialogSetttingSignTypeBinding>inflateInternal(inflater, R.layout.dialog_settting_sign_type, root, attachToRoot, component);
    }

    public static DialogSetttingSignTypeBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        // view must be the root of a dialog_settting_sign_type inflation; the component passed on
        // is null.
        return bind(view, null);
    }

    @Deprecated
    public static DialogSetttingSignTypeBinding bind(View view, Object component) {
        // The base bind returns a general ViewDataBinding; the cast narrows it and would throw
        // ClassCastException for a binding of another layout.
        return (DialogSetttingSignTypeBinding)bind(component, view, R.layout.dialog_settting_sign_type);
    }
}
