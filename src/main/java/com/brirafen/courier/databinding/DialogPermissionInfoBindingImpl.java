/*
 * Builds the concrete binding for dialog_permission_info. One tree walk fills eight slots, the
 * root plus seven id-mapped views, and the private constructor passes slots 1 to 7 up to the base
 * class. The layout defines no variables and observes no fields, so no view values are ever set
 * here. The state is a single mDirtyFlags long, set by invalidateAll, read by hasPendingBindings
 * and cleared by executeBindings, each under synchronized(this).
 */
package com.brirafen.courier.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


import com.brirafen.courier.R;

/**
 * Binding for R.layout.dialog_permission_info. The layout has no binding expressions, so every view takes a slot by id
 * (the root, tagged "layout/dialog_permission_info_0", is slot 0) and executeBindings only clears the flag.
 */
public class DialogPermissionInfoBindingImpl extends DialogPermissionInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers 1 to 7 must line up with the indices read in the private constructor. The
        // largest, 7, must stay below the count of 8 given to mapBindings.
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.rv_premissions, 2);
        sViewsWithIds.put(R.id.tv_register_line, 3);
        sViewsWithIds.put(R.id.tv_register_privacy, 4);
        sViewsWithIds.put(R.id.btn_reject, 5);
        sViewsWithIds.put(R.id.btnCancel, 6);
        sViewsWithIds.put(R.id.btn_commit, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public DialogPermissionInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: slot 0 for the root plus one for each of the seven ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DialogPermissionInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Slots go up in id-map order: title, permission list, the two register TextViews, then
        // reject, cancel and commit.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (Button) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on root so it can be
        // retrieved from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty with flag 1 and queues the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the single bit in use; writing it under the lock keeps it in step with
            // executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a rebind is queued; this is true right after construction and false
            // once executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable exists to assign, so the value is discarded and true is returned for every
        // id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are observed, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag to 0; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
