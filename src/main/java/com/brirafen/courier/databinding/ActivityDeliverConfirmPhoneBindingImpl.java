/*
 * Builds the concrete binding by collecting the inflated tree's views into a 34-slot array and
 * passing each slot to the parent constructor in field order. A static table pairs view ids with
 * slots 2 to 33. Slots 0 and 1 are not in that table: they hold the root FrameLayout and
 * llMainInputPackage, whose tags are cleared once mapping is done. The layout has no variables or
 * observed fields, so all binding state is one dirty-flag word: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.brirafen.courier.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;

public class ActivityDeliverConfirmPhoneBindingImpl extends ActivityDeliverConfirmPhoneBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The slots must stay below the 34 passed to mapBindings, and each id appears once.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: dy_ocr_view goes to slot 2, which the private constructor casts to DyOcrView
        // and passes as the sixth view argument, becoming dyOcrView.
        sViewsWithIds.put(R.id.dy_ocr_view, 2);
        sViewsWithIds.put(R.id.ll_input_page, 3);
        sViewsWithIds.put(R.id.finderView, 4);
        sViewsWithIds.put(R.id.tv_openbox_num, 5);
        sViewsWithIds.put(R.id.open_light, 6);
        sViewsWithIds.put(R.id.tv_tips_content, 7);
        sViewsWithIds.put(R.id.iv_open_gone, 8);
        sViewsWithIds.put(R.id.cl_confirm_page, 9);
        sViewsWithIds.put(R.id.tv_upload_time, 10);
        sViewsWithIds.put(R.id.tv_box_number, 11);
        sViewsWithIds.put(R.id.tv_box_company, 12);
        sViewsWithIds.put(R.id.tv_box_no, 13);
        sViewsWithIds.put(R.id.tv_box_phone, 14);
        sViewsWithIds.put(R.id.btn_box_cancel, 15);
        sViewsWithIds.put(R.id.et_input_no, 16);
        sViewsWithIds.put(R.id.tv_input_company, 17);
        sViewsWithIds.put(R.id.et_input_phone, 18);
        sViewsWithIds.put(R.id.iv_input_listen, 19);
        sViewsWithIds.put(R.id.btn_open_finish, 20);
        sViewsWithIds.put(R.id.ll_wait_page, 21);
        sViewsWithIds.put(R.id.tv_package_info, 22);
        sViewsWithIds.put(R.id.tv_output_company, 23);
        sViewsWithIds.put(R.id.tv_output_number, 24);
        sViewsWithIds.put(R.id.tv_output_phone_title, 25);
        sViewsWithIds.put(R.id.et_output_phone, 26);
        sViewsWithIds.put(R.id.btn_phone_edit, 27);
        sViewsWithIds.put(R.id.tv_merge_box, 28);
        sViewsWithIds.put(R.id.finderView2, 29);
        sViewsWithIds.put(R.id.tv_deliver_tips, 30);
        sViewsWithIds.put(R.id.btn_set_bad, 31);
        sViewsWithIds.put(R.id.tvCancleMerge, 32);
        sViewsWithIds.put(R.id.tvMerge, 33);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityDeliverConfirmPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is one more than the highest slot, 33, so a new view needs both a table entry and a
        // larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityDeliverConfirmPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent fields, not slot numbers; btnBoxCancel comes from
        // slot 15. The 0 declares no observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[27]
            , (android.widget.Button) bindings[31]
            , (android.widget.LinearLayout) bindings[9]
            , (com.brirafen.ocr.DyOcrView) bindings[2]
            , (com.brirafen.couriers.weight.ClearEditTextView) bindings[16]
            , (com.brirafen.couriers.weight.ClearEditTextView) bindings[18]
            , (android.widget.EditText) bindings[26]
            , (com.brirafen.ocr.ViewFinderView) bindings[4]
            , (com.brirafen.ocr.ViewFinderView) bindings[29]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags on the two views mapped without an id-table entry, once mapping is
        // finished.
        this.llMainInputPackage.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // The field starts at all ones, since its initializer runs after super returns, and this
        // call narrows it to 0x1 and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written only under this object's lock, the same lock
        // hasPendingBindings and executeBindings take.
        synchronized(this) {
                // Only bit 0x1 is ever set, since no variables need separate bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means invalidateAll ran after the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids exist for this layout, so any id and value are ignored and true is
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole bind step, because no view values depend on variables.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
