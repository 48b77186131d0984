/*
 * Concrete binding for activity_refundinfo that locates its eight text views once and passes them
 * to the parent's fields. The public constructor maps the view tree into a 9-slot array through
 * sViewsWithIds, and the private constructor casts each slot into the parent's parameter list. A
 * dirty-flag word tracks pending rebinds: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it, and executeBindings clears it. No expressions are bound, so
 * executing bindings changes no text.
 */
package com.brirafen.courier.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;

public class ActivityRefundinfoBindingImpl extends ActivityRefundinfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 follow the views' order in the layout, and slot 0 is reserved for the root,
        // so mapBindings is asked for 9 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_money, 1);
        sViewsWithIds.put(R.id.tv_charge_no, 2);
        sViewsWithIds.put(R.id.tv_refund_no, 3);
        sViewsWithIds.put(R.id.tv_comit_date, 4);
        sViewsWithIds.put(R.id.tv_refundway, 5);
        sViewsWithIds.put(R.id.tv_refundstate, 6);
        sViewsWithIds.put(R.id.tv_refund_date, 7);
        sViewsWithIds.put(R.id.tv_remark, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityRefundinfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array with the root at index 0 and each view in sViewsWithIds at
        // its mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityRefundinfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's alphabetical fields, not the slot numbers:
        // tvChargeNo comes from bindings[2], tvComitDate from bindings[4] and tvMoney from
        // bindings[1]. A swap here would compile and run but show text in the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        // The root is a ConstraintLayout in this layout, and the cast must match that root
        // element.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared and then replaced by this binding, before invalidateAll
        // requests the first rebind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writing 1 under the lock replaces the all-ones initial value and marks a rebind
                // as pending.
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
        // Returns true for any id while storing nothing; no variable fields exist in this class.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll lets hasPendingBindings return false
            // once the rebind has run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
