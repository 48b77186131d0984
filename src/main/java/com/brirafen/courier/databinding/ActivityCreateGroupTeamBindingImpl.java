/*
 * Implements the create-group-team binding for a layout that declares no variables or expressions.
 * The static table maps each view id to a slot in the array that mapBindings fills, and the
 * constructor hands those slots to the base class. The dirty-flag cycle of invalidateAll,
 * hasPendingBindings and executeBindings only sets and clears one bit, since no values are written
 * into the views.
 */
package com.brirafen.courier.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;

public class ActivityCreateGroupTeamBindingImpl extends ActivityCreateGroupTeamBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 holds the root and slots 1 to 8 hold these ids, which is why mapBindings is asked
        // for 9 entries. For example, R.id.tvCreate lands in bindings[8], which the constructor
        // passes as tvCreate.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llForm, 1);
        sViewsWithIds.put(R.id.edtTeamName, 2);
        sViewsWithIds.put(R.id.tvSelectAddress, 3);
        sViewsWithIds.put(R.id.edtUserName, 4);
        sViewsWithIds.put(R.id.edtUserPhone, 5);
        sViewsWithIds.put(R.id.edtUserRemark, 6);
        sViewsWithIds.put(R.id.tvInputCount, 7);
        sViewsWithIds.put(R.id.tvCreate, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityCreateGroupTeamBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCreateGroupTeamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (EditText) bindings[6]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag on the root ConstraintLayout before setRootTag stores this binding on
        // root, so the view can later be mapped back to its binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks one pending bit; requestRebind then schedules executeBindings, which
                // resets it to zero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
