/*
 * Fills the group-team-setting binding from an inflated tree. mapBindings places views in a
 * 14-slot array: slots 4 to 13 by view id through sViewsWithIds, and slots 0 to 3 from binding
 * tags in the layout itself. The constructor hands the views to the parent's fields and keeps the
 * root ConstraintLayout and the LinearLayouts at slots 2 and 3 in private fields. With no
 * variables or observed fields, mDirtyFlags is the only state; it is read and written under the
 * instance lock.
 */
package com.brirafen.courier.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityGroupTeamSettingBindingImpl extends ActivityGroupTeamSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map only to slots 4 to 13, and every slot must stay below 14, the array size given to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.brirafen.courier.R.id.scrollViewBody, 4);
        sViewsWithIds.put(com.brirafen.courier.R.id.tvTitle, 5);
        sViewsWithIds.put(com.brirafen.courier.R.id.tvInfo, 6);
        sViewsWithIds.put(com.brirafen.courier.R.id.packageToggle, 7);
        sViewsWithIds.put(com.brirafen.courier.R.id.tvStopTitle, 8);
        sViewsWithIds.put(com.brirafen.courier.R.id.tvStopInfo, 9);
        sViewsWithIds.put(com.brirafen.courier.R.id.stopToggle, 10);
        sViewsWithIds.put(com.brirafen.courier.R.id.tvAddCompany, 11);
        sViewsWithIds.put(com.brirafen.courier.R.id.rlCompany, 12);
        sViewsWithIds.put(com.brirafen.courier.R.id.tvCompanyEmpty, 13);
    }
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.LinearLayout mboundView2;
    private final android.widget.LinearLayout mboundView3;

    public ActivityGroupTeamSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityGroupTeamSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // llManager comes from slot 1, which has no id entry, so it depends on a tag in the
        // layout, just as slots 0, 2 and 3 do.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.brirafen.couriers.widget.ToggleButton) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (com.brirafen.couriers.widget.ToggleButton) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        // Views found by tag have those tags cleared after mapping. setRootTag then records this
        // binding on the root view.
        this.llManager.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks the single dirty bit so the first scheduled pass runs executeBindings, which only
        // resets it.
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
        // Accepts any variable id without storing it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
