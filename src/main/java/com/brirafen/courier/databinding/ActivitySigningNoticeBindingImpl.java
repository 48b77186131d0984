/*
 * Binds the signing-notice layout with no variables and no observed fields. The public constructor
 * asks the library to map the view tree into a ten-slot array, and the private one casts each slot
 * into the matching superclass field. A single dirty bit records whether a rebind is pending.
 * executeBindings writes nothing to the views, so a rebind only resets that bit.
 */
package com.brirafen.courier.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.brirafen.courier.R;

/**
 * Binding for R.layout.activity_signing_notice. The layout has no binding expressions, so every view takes a slot by id
 * (the root, tagged "layout/activity_signing_notice_0", is slot 0) and executeBindings only clears the flag.
 */
public class ActivitySigningNoticeBindingImpl extends ActivitySigningNoticeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot. Slots 1 to 9 must line up with the casts in the private
        // constructor, so adding a view means extending this table, the casts and the slot count
        // together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTips, 1);
        sViewsWithIds.put(R.id.tv_platform_label, 2);
        sViewsWithIds.put(R.id.tv_platform_name, 3);
        sViewsWithIds.put(R.id.tv_cert_number_label, 4);
        sViewsWithIds.put(R.id.tv_cert_number, 5);
        sViewsWithIds.put(R.id.tv_sign_version, 6);
        sViewsWithIds.put(R.id.tvContent, 7);
        sViewsWithIds.put(R.id.cb_agree, 8);
        sViewsWithIds.put(R.id.btnConfirm, 9);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public ActivitySigningNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots in all: the root at index 0 plus the nine ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivitySigningNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (CheckBox) bindings[8]
            , (Button) bindings[9]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag the root carried for mapping, so the view's tag is free again.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so it can be looked up again from that view.
        setRootTag(root);
        // Runs after the field initialisers, so the all-bits start value of the flags gives way to
        // the single bit, and one rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Every read and write of the flags in this class happens under this object's lock.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (the count passed up is 0), so no change notification
        // can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the views, so this only marks the binding as up to date, which
            // makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
