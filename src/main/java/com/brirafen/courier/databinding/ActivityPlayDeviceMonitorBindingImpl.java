/*
 * Concrete binding that collects the root and sixteen identified views of the play monitor layout
 * and hands the sixteen views to the abstract parent's constructor. The static sViewsWithIds table
 * tells mapBindings which slot of a seventeen-element array each id fills, and the private
 * constructor reads those slots back by the same numbers. No variables or observed fields are
 * kept. The dirty-flag methods therefore only track whether a bind pass is pending, and
 * executeBindings changes no view.
 */
package com.brirafen.courier.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;

public class ActivityPlayDeviceMonitorBindingImpl extends ActivityPlayDeviceMonitorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the array slot the private constructor reads for that id. For example,
        // R.id.play_window maps to 5, and bindings[5] is cast to PlayWindow and passed as
        // playWindow. Changing a number here needs the same change in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flTopHead, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.fr_live_window, 4);
        sViewsWithIds.put(R.id.play_window, 5);
        sViewsWithIds.put(R.id.rlFullSetting, 6);
        sViewsWithIds.put(R.id.ivFullBack, 7);
        sViewsWithIds.put(R.id.tvFullOut, 8);
        sViewsWithIds.put(R.id.seekBar, 9);
        sViewsWithIds.put(R.id.ll_paly_pause, 10);
        sViewsWithIds.put(R.id.iv_paly_pause, 11);
        sViewsWithIds.put(R.id.tv_videospeed, 12);
        sViewsWithIds.put(R.id.ll_fullscreen, 13);
        sViewsWithIds.put(R.id.iv_change_screen, 14);
        sViewsWithIds.put(R.id.progressBar, 15);
        sViewsWithIds.put(R.id.tvOperationTime, 16);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityPlayDeviceMonitorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots: slot 0 for the root and 1 to 16 for the ids in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityPlayDeviceMonitorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow) bindings[5]
            , (com.brirafen.couriers.weight.ProgressView) bindings[15]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.brirafen.couriers.weight.NonDraggableSeekBar) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            );
        // Slot 0 holds the root LinearLayout, kept only in this private field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so later lookups for that view can find this
        // instance.
        setRootTag(root);
        // Sets the single dirty bit and schedules the first executeBindings pass.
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
            // Holds all ones before the constructor's invalidateAll, 1 after it, and 0 once
            // executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, so any variable id reports success yet changes nothing on screen.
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
            // Clearing the flags is the entire bind pass; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
