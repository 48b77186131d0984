/*
 * Connects the invitation members layout to its binding. The constructor maps eleven view slots,
 * the root NestedScrollView plus ten views found by id, and passes the ten to the base class in
 * the order of its parameters. No variables or observables are bound, so invalidating and
 * executing only set and clear one pending bit.
 */
package com.brirafen.courier.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;

public class ActivityInvitationMembersBindingImpl extends ActivityInvitationMembersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so only the root and the ids listed below are mapped.
        sIncludes = null;

        // Slot 0 is the root; each id fills the slot number beside it, from 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llInvitationRoot, 1);
        sViewsWithIds.put(R.id.tvTeamStatus, 2);
        sViewsWithIds.put(R.id.tvTeamInfo, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.tvInvitationUser, 5);
        sViewsWithIds.put(R.id.llAcceptRoot, 6);
        sViewsWithIds.put(R.id.tvAcceptTeamIdentity, 7);
        sViewsWithIds.put(R.id.tvAcceptInvitationInfo, 8);
        sViewsWithIds.put(R.id.recyclerViewAccept, 9);
        sViewsWithIds.put(R.id.tvAccept, 10);
    }

    // views
    @NonNull
    private final NestedScrollView mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityInvitationMembersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityInvitationMembersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of numeric order to match the base parameters: llAcceptRoot comes
        // first and R.id.llAcceptRoot sits at slot 6, so bindings[6] leads, followed by slot 1 for
        // llInvitationRoot.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        // The root of this layout must be a NestedScrollView, otherwise this cast throws
        // ClassCastException.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 exists; setting it marks a pass as pending, and requestRebind schedules
            // that pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are kept; the value is ignored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flag turns hasPendingBindings false; there are no bound values to write.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
