/*
 * Concrete binding for item_package_detail. A static table gives each child view ID a slot number,
 * mapBindings fills a 22-slot array from the inflated tree, and the private constructor passes
 * slots 1 to 21 to the parent's fields and keeps slot 0, the root LinearLayout. No variables or
 * observable fields are tracked, so the rebind cycle only flips a dirty flag: invalidateAll sets
 * it and requests a rebind, and executeBindings clears it without writing to any view.
 */
package com.brirafen.courier.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;

public class ItemPackageDetailBindingImpl extends ItemPackageDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indices into the bindings array; slot 0 is kept for the root, so child
        // slots run 1 to 21 and the array needs 21 + 1 = 22 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_header, 1);
        sViewsWithIds.put(R.id.tv_package_index, 2);
        sViewsWithIds.put(R.id.tv_tag_multi, 3);
        sViewsWithIds.put(R.id.ll_save_time, 4);
        sViewsWithIds.put(R.id.tv_save_time, 5);
        sViewsWithIds.put(R.id.ll_package_no, 6);
        sViewsWithIds.put(R.id.tv_package_no, 7);
        sViewsWithIds.put(R.id.ll_receiver_phone, 8);
        sViewsWithIds.put(R.id.tv_receiver_phone, 9);
        sViewsWithIds.put(R.id.btn_change_phone, 10);
        sViewsWithIds.put(R.id.ll_express_company, 11);
        sViewsWithIds.put(R.id.tv_express_company, 12);
        sViewsWithIds.put(R.id.btn_change_expressName, 13);
        sViewsWithIds.put(R.id.ll_pickup_code, 14);
        sViewsWithIds.put(R.id.tv_pickup_code, 15);
        sViewsWithIds.put(R.id.ll_sms_status, 16);
        sViewsWithIds.put(R.id.tv_sms_status, 17);
        sViewsWithIds.put(R.id.ll_order_status, 18);
        sViewsWithIds.put(R.id.tv_order_status, 19);
        sViewsWithIds.put(R.id.ll_cabinet_time, 20);
        sViewsWithIds.put(R.id.tv_cabinet_time, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true before the first bind;
     * invalidateAll then narrows it to bit 0.
     */
    private long mDirtyFlags = -1L;

    public ItemPackageDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 must equal the highest slot in sViewsWithIds plus one, or a slot would fall outside
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ItemPackageDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed. Each argument takes its slot from the
        // table, for example slot 13 for btnChangeExpressName and slot 10 for btnChangePhone.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears any tag left on the root view; setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so executeBindings runs without
        // an explicit call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Access to the dirty flag goes through this object's lock, the same lock executeBindings
        // takes, so a set and a reset cannot interleave.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the dirty flag; no view property is written, so view content is left to the
        // code that holds the public fields.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
