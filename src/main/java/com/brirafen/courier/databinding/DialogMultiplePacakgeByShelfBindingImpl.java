/*
 * Builds the concrete binding for dialog_multiple_pacakge_by_shelf, a LinearLayout root holding a
 * RecyclerView and a title TextView. The public constructor maps the tree into three slots, and
 * the private one passes slots 1 and 2 up to the base class and marks the binding dirty. The
 * layout has no variables or observed fields, so the only state is the mDirtyFlags long, set by
 * invalidateAll and cleared by executeBindings, both under synchronized(this).
 */
package com.brirafen.courier.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


import com.brirafen.courier.R;

/**
 * Binding for R.layout.dialog_multiple_pacakge_by_shelf. The layout has no binding expressions, so every view takes a slot by id
 * (the root, tagged "layout/dialog_multiple_pacakge_by_shelf_0", is slot 0) and executeBindings only clears the flag.
 */
public class DialogMultiplePacakgeByShelfBindingImpl extends DialogMultiplePacakgeByShelfBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The slot numbers must match the constructor's reads: bindings[1] is the RecyclerView and
        // bindings[2] is the title TextView.
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public DialogMultiplePacakgeByShelfBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 is the root plus the two ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogMultiplePacakgeByShelfBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The views go to the base constructor in slot order, RecyclerView first and TextView
        // second, with 0 local fields.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's tag, then setRootTag stores this binding on root so it can be looked up
        // from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and asks for a rebind so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit used. It replaces the all-ones value from the field initializer,
            // which runs before this constructor body.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from the first invalidateAll until executeBindings runs; with nothing
            // to bind, that pass only resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and keeps nothing; true is returned because the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Zeroing the flag under the lock is the whole pass; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
