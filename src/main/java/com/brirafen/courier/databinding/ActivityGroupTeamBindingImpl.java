/*
 * Connects the group-team layout to its view fields. The constructor lets mapBindings collect the
 * inflated views into a 21-slot array, passes slots 1 to 20 to the parent constructor, and keeps
 * slot 0, the root FrameLayout, in its own field. No variables or observed fields exist, so
 * setVariable, onFieldChange and executeBindings touch no views. The only state is mDirtyFlags,
 * which invalidateAll sets, executeBindings clears and hasPendingBindings reads, each inside a
 * lock on this instance.
 */
package com.brirafen.courier.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityGroupTeamBindingImpl extends ActivityGroupTeamBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each layout view id points to its slot in the array that mapBindings fills. Slots 1 to 20
     * each appear once, so the 21 passed below must stay one past the highest slot. A new view
     * needs an entry here plus a matching cast in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.brirafen.courier.R.id.ivUserIcon, 1);
        sViewsWithIds.put(com.brirafen.courier.R.id.tvUserName, 2);
        sViewsWithIds.put(com.brirafen.courier.R.id.tvLevel, 3);
        sViewsWithIds.put(com.brirafen.courier.R.id.tvUserInfo, 4);
        sViewsWithIds.put(com.brirafen.courier.R.id.llEmpty, 5);
        sViewsWithIds.put(com.brirafen.courier.R.id.tvTips, 6);
        sViewsWithIds.put(com.brirafen.courier.R.id.tvCreateTeam, 7);
        sViewsWithIds.put(com.brirafen.courier.R.id.scrollViewBody, 8);
        sViewsWithIds.put(com.brirafen.courier.R.id.llWallet, 9);
        sViewsWithIds.put(com.brirafen.courier.R.id.tvLeaderMoney, 10);
        sViewsWithIds.put(com.brirafen.courier.R.id.tvToRefillWallet, 11);
        sViewsWithIds.put(com.brirafen.courier.R.id.tvInBoxOrderCount, 12);
        sViewsWithIds.put(com.brirafen.courier.R.id.tvSenOrderCount, 13);
        sViewsWithIds.put(com.brirafen.courier.R.id.llYesterDay, 14);
        sViewsWithIds.put(com.brirafen.courier.R.id.tvYesterDayCouriersCount, 15);
        sViewsWithIds.put(com.brirafen.courier.R.id.tvYesterDaySendOrderCount, 16);
        sViewsWithIds.put(com.brirafen.courier.R.id.tvYesterDayPayAmount, 17);
        sViewsWithIds.put(com.brirafen.courier.R.id.tvTeamUserList, 18);
        sViewsWithIds.put(com.brirafen.courier.R.id.tvTeamSetting, 19);
        sViewsWithIds.put(com.brirafen.courier.R.id.tvBindCompany, 20);
    }
    /**
     * Starts at -1, so hasPendingBindings is true from the moment the object exists; invalidateAll
     * in the constructor then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;
    private final android.widget.FrameLayout mboundView0;

    public ActivityGroupTeamBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityGroupTeamBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class at that slot in the layout, or construction throws
        // ClassCastException. Arguments follow the parent's parameter order, not slot order, so
        // slot 20 is passed before slot 7.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag is cleared first; setRootTag then stores this binding on the root so it
        // can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The base class schedules executeBindings rather than running it here, so the flag stays
        // at 0x1 until that pass.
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
        // Accepts any id and stores nothing, because this class keeps no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers zero local fields, so there is never an observed change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag: there are no expressions to evaluate, so after the first pass
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
