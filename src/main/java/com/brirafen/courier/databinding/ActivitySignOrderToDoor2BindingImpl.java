/*
 * Creates the concrete binding for activity_sign_order_to_door2 from an inflated root. mapBindings
 * walks the view tree using the static id table and returns a 26-slot array, with slot 0 for the
 * root and slots 1 to 25 for the listed ids. The private constructor casts each slot to its
 * declared type and passes them to the superclass in that class's parameter order. It then tags
 * the root and schedules a first rebind through the dirty flag.
 */
package com.brirafen.courier.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;

public class ActivitySignOrderToDoor2BindingImpl extends ActivitySignOrderToDoor2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is the slot mapBindings writes that view into. The numbers run from 1 to 25
        // without gaps, which is why 26 slots are requested below. A new id needs the next free
        // number, a larger count and a matching cast.
        sViewsWithIds.put(R.id.parentView, 1);
        sViewsWithIds.put(R.id.tvCountSize, 2);
        sViewsWithIds.put(R.id.tvAddressInfo, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.ivOpenLight, 5);
        sViewsWithIds.put(R.id.ivSetting, 6);
        sViewsWithIds.put(R.id.ivEditBar, 7);
        sViewsWithIds.put(R.id.llFunction, 8);
        sViewsWithIds.put(R.id.tvExpressInfo, 9);
        sViewsWithIds.put(R.id.tvSignTypeLabel, 10);
        sViewsWithIds.put(R.id.flow, 11);
        sViewsWithIds.put(R.id.tvMyself, 12);
        sViewsWithIds.put(R.id.tvReception, 13);
        sViewsWithIds.put(R.id.tvDoor, 14);
        sViewsWithIds.put(R.id.flFlag, 15);
        sViewsWithIds.put(R.id.tvFlag, 16);
        sViewsWithIds.put(R.id.clBottom, 17);
        sViewsWithIds.put(R.id.flBar, 18);
        sViewsWithIds.put(R.id.ivBarNo, 19);
        sViewsWithIds.put(R.id.tvBarNoCount, 20);
        sViewsWithIds.put(R.id.flLocation, 21);
        sViewsWithIds.put(R.id.ivLocation, 22);
        sViewsWithIds.put(R.id.tvLocationCount, 23);
        sViewsWithIds.put(R.id.ivButtonCamera, 24);
        sViewsWithIds.put(R.id.tvNextUser, 25);
    }

    public ActivitySignOrderToDoor2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must cover the highest slot: 25 ids plus the root at slot 0 gives 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivitySignOrderToDoor2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. clBottom comes first
        // and takes bindings[17] because R.id.clBottom was registered as 17, while main takes
        // bindings[0], the root.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[21]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[11]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            );
        // main was assigned by the super call just above, so it holds the root ConstraintLayout.
        // Clearing its tag comes before setRootTag records this binding on root.
        this.main.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, which here only resets the flag because
        // the layout binds no expressions.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, matching the 0 local fields given to the superclass.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
