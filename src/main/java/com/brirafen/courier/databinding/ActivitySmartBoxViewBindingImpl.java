/*
 * Creates the smart-box view binding by mapping four child views by id and treating the root as
 * the exposed constraintLayout field. No expressions are bound, so the dirty flag exists only to
 * mark a pending pass, which executeBindings clears.
 */
package com.brirafen.courier.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;

public class ActivitySmartBoxViewBindingImpl extends ActivitySmartBoxViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers match the indexes read in the private constructor. Slot 0 is the root and
        // is not listed.
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.ll_btncontainer, 2);
        sViewsWithIds.put(R.id.btn_multidivider, 3);
        sViewsWithIds.put(R.id.open_box_input_scan, 4);
    }
    private long mDirtyFlags = -1L;

    public ActivitySmartBoxViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySmartBoxViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The binding has no observed fields, and bindings[0], the root, is passed as the public
        // constraintLayout field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Clears the root's tag once mapping no longer needs it.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x1 is used. It makes hasPendingBindings return true until the next pass.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only resets the flag, because there are no view values to write.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
