/*
 * Builds the activity_buymeal binding by mapping every view that has an id into a fixed slot and
 * handing those views to the base class. The layout has no binding expressions, so the dirty-flag
 * cycle still runs, but executeBindings only clears the flag and never touches a view.
 * invalidateAll raises the one flag, hasPendingBindings reports it, and the next pass resets it.
 */
package com.brirafen.courier.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirafen.courier.R;

public class ActivityBuymealBindingImpl extends ActivityBuymealBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a fixed slot from 1 to 20; slot 0 is the root, which needs no entry.
        sViewsWithIds.put(R.id.ll_packageinfo, 1);
        sViewsWithIds.put(R.id.tv_meal_name, 2);
        sViewsWithIds.put(R.id.tv_meal_count, 3);
        sViewsWithIds.put(R.id.tv_meal_amount, 4);
        sViewsWithIds.put(R.id.tv_meal_price, 5);
        sViewsWithIds.put(R.id.tv_meal_time, 6);
        sViewsWithIds.put(R.id.tv_meal_boxtype, 7);
        sViewsWithIds.put(R.id.ll_use_place, 8);
        sViewsWithIds.put(R.id.rv_useplace, 9);
        sViewsWithIds.put(R.id.ll_payway, 10);
        sViewsWithIds.put(R.id.cb_funds, 11);
        sViewsWithIds.put(R.id.tv_foundtip, 12);
        sViewsWithIds.put(R.id.tv_userphone, 13);
        sViewsWithIds.put(R.id.et_checkcode, 14);
        sViewsWithIds.put(R.id.btn_requestcode, 15);
        sViewsWithIds.put(R.id.ll_success, 16);
        sViewsWithIds.put(R.id.btn_endpay, 17);
        sViewsWithIds.put(R.id.ll_pay, 18);
        sViewsWithIds.put(R.id.tv_buyamount, 19);
        sViewsWithIds.put(R.id.btn_buymeal, 20);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBuymealBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root plus twenty views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityBuymealBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the base constructor's alphabetical order, not in slot order; for
        // example btnBuymeal comes from slot 20 and llPackageinfo from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[15]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.EditText) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root tag is cleared here, since no child view carries an expression.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Raises the single flag, so the first pass runs and clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses, and it marks a full invalidate.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next pass, since nothing else sets a flag.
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
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, the pass only resets the flags so that hasPendingBindings
            // turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
