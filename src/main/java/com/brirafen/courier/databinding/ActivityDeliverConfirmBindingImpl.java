/*
 * Concrete binding for activity_deliver_confirm that binds no variables. The public constructor
 * has the library walk the inflated tree once, filling a 34-slot array using the slot numbers in
 * sViewsWithIds. The private constructor then hands those slots to the parent's view fields and
 * keeps slot 0 as the root LinearLayout. Rebinding state lives in mDirtyFlags: invalidateAll sets
 * it and schedules a pass, and executeBindings only clears it, without touching any view.
 */
package com.brirafen.courier.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;

public class ActivityDeliverConfirmBindingImpl extends ActivityDeliverConfirmBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 33 are listed here, and slot
     * 0 holds the root, which the private constructor reads separately.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_input_page, 1);
        sViewsWithIds.put(R.id.open_box_name, 2);
        sViewsWithIds.put(R.id.tv_open_box_count, 3);
        sViewsWithIds.put(R.id.cl_confirm_page, 4);
        sViewsWithIds.put(R.id.tv_upload_title, 5);
        sViewsWithIds.put(R.id.tv_box_company, 6);
        sViewsWithIds.put(R.id.tv_upload_time, 7);
        sViewsWithIds.put(R.id.tv_box_no, 8);
        sViewsWithIds.put(R.id.tv_box_phone_info, 9);
        sViewsWithIds.put(R.id.tv_box_phone, 10);
        sViewsWithIds.put(R.id.tv_box_number_info, 11);
        sViewsWithIds.put(R.id.tv_box_number, 12);
        // Worked example: R.id.btn_box_cancel goes to slot 13, and bindings[13] is the first view
        // passed to the parent constructor, so it becomes btnBoxCancel.
        sViewsWithIds.put(R.id.btn_box_cancel, 13);
        sViewsWithIds.put(R.id.tv_input_info, 14);
        sViewsWithIds.put(R.id.tv_input_company, 15);
        sViewsWithIds.put(R.id.et_input_no, 16);
        sViewsWithIds.put(R.id.btn_input_enter, 17);
        sViewsWithIds.put(R.id.et_input_phone, 18);
        sViewsWithIds.put(R.id.iv_input_listen, 19);
        sViewsWithIds.put(R.id.btn_open_finish, 20);
        sViewsWithIds.put(R.id.btn_start_scan, 21);
        sViewsWithIds.put(R.id.ll_wait_page, 22);
        sViewsWithIds.put(R.id.tv_package_info, 23);
        sViewsWithIds.put(R.id.tv_output_company, 24);
        sViewsWithIds.put(R.id.tv_output_number, 25);
        sViewsWithIds.put(R.id.tv_output_phone_title, 26);
        sViewsWithIds.put(R.id.et_output_phone, 27);
        sViewsWithIds.put(R.id.btn_phone_edit, 28);
        sViewsWithIds.put(R.id.tv_merge_box, 29);
        sViewsWithIds.put(R.id.tv_deliver_tips, 30);
        sViewsWithIds.put(R.id.btn_set_bad, 31);
        sViewsWithIds.put(R.id.tvCancleMerge, 32);
        sViewsWithIds.put(R.id.tvMerge, 33);
    }

    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivityDeliverConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 34 is the array size: the root at slot 0 plus the 33 mapped ids. A slot whose view is
        // not in the tree stays null, and so does the matching field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityDeliverConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable fields are tracked, which is why onFieldChange has nothing to
        // report.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[31]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.brirafen.couriers.weight.ClearEditTextView) bindings[16]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[27]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag, which carried layout metadata used during mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root under the library's own tag key, so the library can
        // later return it for that view.
        setRootTag(root);
        // Sets the dirty flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag set, and any nonzero value makes hasPendingBindings
                // return true.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it immediately, so the flag
        // stays set until that pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks on this object, as every read and write of mDirtyFlags does, so a flag set on one
        // thread is seen by a check on another.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id without storing the value; executeBindings reads no variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so no field change ever marks this binding dirty or triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass. Afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
