/*
 * Wires the select-company binding. mapBindings fills a 4-slot array, view ids place the EditText,
 * search TextView and RecyclerView at slots 1 to 3, and slot 0 is the root LinearLayout kept in a
 * private field. No variables or observed fields exist, so executeBindings only clears
 * mDirtyFlags, which invalidateAll sets and hasPendingBindings reads under the instance lock.
 */
package com.brirafen.courier.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityGrupSelectCompanyBindingImpl extends ActivityGrupSelectCompanyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.brirafen.courier.R.id.edtValue, 1);
        sViewsWithIds.put(com.brirafen.courier.R.id.tvSearch, 2);
        sViewsWithIds.put(com.brirafen.courier.R.id.recyclerView, 3);
    }
    /**
     * -1 marks the binding dirty until invalidateAll narrows it to bit 0x1.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.LinearLayout mboundView0;

    public ActivityGrupSelectCompanyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 4 must be one more than the highest slot in sViewsWithIds, here 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityGrupSelectCompanyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slot 3, the RecyclerView, is passed
        // before slot 2.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id, since this class holds no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
}
