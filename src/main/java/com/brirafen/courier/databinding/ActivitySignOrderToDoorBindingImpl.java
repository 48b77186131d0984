/*
 * Builds the sign-order-to-door screen binding. mapBindings collects ten views by id, plus the
 * root, into an eleven-slot array. The private constructor passes slots 1 to 10, cast to their
 * view classes, to the superclass and keeps slot 0, a FrameLayout, as the root. Nothing is bound
 * from data, so the only state is the dirty flag under the instance lock: invalidateAll raises it,
 * hasPendingBindings reads it and executeBindings clears it.
 */
package com.brirafen.courier.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


import com.brirafen.courier.R;

/**
 * Binding for R.layout.activity_sign_order_to_door. The layout has no binding expressions, so every view takes a slot by id
 * (the root, tagged "layout/activity_sign_order_to_door_0", is slot 0) and executeBindings only clears the flag.
 */
public class ActivitySignOrderToDoorBindingImpl extends ActivitySignOrderToDoorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow the superclass constructor's argument order: bottom_sheet is slot 1,
        // cast to LinearLayout, and tvExpressCompany is slot 10, cast to TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_sheet, 1);
        sViewsWithIds.put(R.id.btn_sign_order, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.et_express_number, 4);
        sViewsWithIds.put(R.id.headerView, 5);
        sViewsWithIds.put(R.id.ivOpenLight, 6);
        sViewsWithIds.put(R.id.iv_pull, 7);
        sViewsWithIds.put(R.id.parentView, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
        sViewsWithIds.put(R.id.tvExpressCompany, 10);
    }

    @NonNull
    private final FrameLayout mboundView0;

    public ActivitySignOrderToDoorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root at 0 and the ten mapped ids at 1 to 10; a view not found leaves its
        // slot null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivitySignOrderToDoorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Each cast must match the view class at that id (container, headerView and parentView are
        // FrameLayouts); a mismatch throws ClassCastException while the binding is being
        // constructed.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (FrameLayout) bindings[3]
            , (TextView) bindings[4]
            , (FrameLayout) bindings[5]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (FrameLayout) bindings[8]
            , (RecyclerView) bindings[9]
            , (TextView) bindings[10]
            );
        // Slot 0 is filled through the root's layout tag rather than through sViewsWithIds.
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears that plain tag once mapping is done; setRootTag then attaches this binding to the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the scheduled rebind works on a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough with no expressions; 1 means a rebind is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, since the constructor calls
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is reported as set and the value is
        // discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to write to the views; resetting the flag makes hasPendingBindings return
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
