/*
 * Binds a WorkCodeParams item to the photo row in one direction only: the item's name is shown in
 * tvKey. setDatapar stores the item, sets dirty bit 0x1 and requests a rebind, and executeBindings
 * clears the flags under the lock and writes the name. Bit 0x2 only forces that first pass, since
 * there is no listener to attach and no view edits flow back into the item.
 */
package com.brirafen.courier.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;

public class ItemWorkcodeParamPhotoBindingImpl extends ItemWorkcodeParamPhotoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 5 are located by id. Slot 0 (the root) and slot 1 (tvKey) are located by
        // binding tag.
        sViewsWithIds.put(R.id.tv_red, 2);
        sViewsWithIds.put(R.id.iv_imagevalue, 3);
        sViewsWithIds.put(R.id.btn_remove, 4);
        sViewsWithIds.put(R.id.btn_take_image, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Every bit is set until invalidateAll in the constructor narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1;
    public ItemWorkcodeParamPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a six-slot array from the root's view tree before the private constructor casts
        // each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemWorkcodeParamPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the tag-located views carry a binding tag, so only those tags are cleared.
        this.tvKey.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so a full invalidate rewrites tvKey even if no
                // item was ever set.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 4, the same id that setDatapar announces; other ids return
        // false.
        if (4 == variableId) {
            setDatapar((com.brirafen.couriers.bean.WorkCodeParams) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDatapar(@Nullable com.brirafen.couriers.bean.WorkCodeParams Datapar) {
        this.mDatapar = Datapar;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable local fields, nothing here can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock means that a concurrent setDatapar sets 0x1 again
            // and is picked up on a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        java.lang.String dataparName = null;
        com.brirafen.couriers.bean.WorkCodeParams datapar = mDatapar;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves the name null, so tvKey is cleared rather than keeping the
                // previous text.
                if (datapar != null) {
                    // read datapar.name
                    dataparName = datapar.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKey, dataparName);
        }
    }
}
