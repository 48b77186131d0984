/*
 * Connects the views of one delivery screen to an OrderEditTextInfo object. It copies the object's
 * receiver name, order number and phone into three text views, and writes edits in the
 * order-number and phone fields back into it. The static id table tells mapBindings which array
 * slot each view lands in, and the constructor hands those slots to the superclass. setOrderInfo
 * and onChangeOrderInfo record each change as a bit in mDirtyFlags and request a rebind;
 * executeBindings then takes and clears those bits and touches only the views whose masks match.
 * The two InverseBindingListener fields carry data the other way, from the edit fields into the
 * order object.
 */
package com.brirafen.courier.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;

/**
 * Rebinding is driven by mDirtyFlags: bit 0x1 marks a new order object, 0x2, 0x4 and 0x8 mark one
 * observed field of it, and 0x10 marks a full rebind that also attaches the text watchers.
 */
public class ActivityHttpDeliverPhoneBindingImpl extends ActivityHttpDeliverPhoneBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 4 to 58; slots 0 to 3 are absent here and hold the root and the
     * three bound input views that the constructor reads directly.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dy_ocr_view, 4);
        sViewsWithIds.put(R.id.finderView, 5);
        sViewsWithIds.put(R.id.tv_tip, 6);
        sViewsWithIds.put(R.id.iv_light, 7);
        sViewsWithIds.put(R.id.ll_box_info, 8);
        sViewsWithIds.put(R.id.ll_super_small, 9);
        sViewsWithIds.put(R.id.tv_super_small, 10);
        sViewsWithIds.put(R.id.line_super_small, 11);
        sViewsWithIds.put(R.id.tv_super_small_number, 12);
        sViewsWithIds.put(R.id.tv_super_small_price, 13);
        sViewsWithIds.put(R.id.ll_small, 14);
        sViewsWithIds.put(R.id.tv_small, 15);
        sViewsWithIds.put(R.id.line_small, 16);
        sViewsWithIds.put(R.id.tv_small_number, 17);
        sViewsWithIds.put(R.id.tv_small_price, 18);
        sViewsWithIds.put(R.id.ll_mid, 19);
        sViewsWithIds.put(R.id.tv_mid, 20);
        sViewsWithIds.put(R.id.line_mid, 21);
        sViewsWithIds.put(R.id.tv_mid_number, 22);
        sViewsWithIds.put(R.id.tv_mid_price, 23);
        sViewsWithIds.put(R.id.ll_big, 24);
        sViewsWithIds.put(R.id.tv_big, 25);
        sViewsWithIds.put(R.id.line_big, 26);
        sViewsWithIds.put(R.id.tv_big_number, 27);
        sViewsWithIds.put(R.id.tv_big_price, 28);
        sViewsWithIds.put(R.id.ll_super_big, 29);
        sViewsWithIds.put(R.id.tv_super_big, 30);
        sViewsWithIds.put(R.id.line_super_big, 31);
        sViewsWithIds.put(R.id.tv_super_big_number, 32);
        sViewsWithIds.put(R.id.tv_super_big_price, 33);
        sViewsWithIds.put(R.id.tv_super_small_cell_count, 34);
        sViewsWithIds.put(R.id.tv_small_cell_count, 35);
        sViewsWithIds.put(R.id.tv_mid_cell_count, 36);
        sViewsWithIds.put(R.id.tv_big_cell_count, 37);
        sViewsWithIds.put(R.id.tv_super_big_cell_count, 38);
        sViewsWithIds.put(R.id.ll_express_info, 39);
        sViewsWithIds.put(R.id.rl_choose_company, 40);
        sViewsWithIds.put(R.id.iv_delete_phone, 41);
        sViewsWithIds.put(R.id.open_box_input_listen, 42);
        sViewsWithIds.put(R.id.open_box_input_enter, 43);
        sViewsWithIds.put(R.id.fragment_deliver_open_finish, 44);
        sViewsWithIds.put(R.id.ll_deliver_main, 45);
        sViewsWithIds.put(R.id.ll_deliver_open_waiting, 46);
        sViewsWithIds.put(R.id.open_box_output_company, 47);
        sViewsWithIds.put(R.id.open_box_output_number, 48);
        sViewsWithIds.put(R.id.open_box_output_phone, 49);
        sViewsWithIds.put(R.id.btn_update_phone, 50);
        sViewsWithIds.put(R.id.tv_gekouhao, 51);
        sViewsWithIds.put(R.id.tv_gekou_number, 52);
        sViewsWithIds.put(R.id.open_box_cancel, 53);
        sViewsWithIds.put(R.id.open_box_error, 54);
        sViewsWithIds.put(R.id.tv_deliver_tips, 55);
        sViewsWithIds.put(R.id.bt_confirm_filish, 56);
        sViewsWithIds.put(R.id.bt_append_cancel, 57);
        sViewsWithIds.put(R.id.bt_append_filish, 58);
    }
    /**
     * Root view taken from slot 0, kept only so its tag can be cleared in the constructor.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener openBoxInputNoandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires on text changes in openBoxInputNo once executeBindings has attached the watcher,
        // reading the current text and passing it to updateOrderNo on the current order object.
        @Override
        public void onChange() {
                    // Inverse of orderInfo.orderNo
                    //         is orderInfo.updateOrderNo((java.lang.String) callbackArg_0)
                    java.lang.String callbackArg_0 = binding.TextViewBindings.getTextString(openBoxInputNo);
                    // localize variables for thread safety
                    com.brirafen.couriers.control.presenter.deliver.OrderEditTextInfo orderInfo = mOrderInfo;
                    boolean orderInfoJavaLangObjectNull = false;
                    orderInfoJavaLangObjectNull = (orderInfo) != (null);
                    // With no order object set, the typed text is dropped; nothing is buffered for
                    // a later setOrderInfo.
                    if (orderInfoJavaLangObjectNull) {
                        orderInfo.updateOrderNo(((java.lang.String) (callbackArg_0)));
                    }
        }
    };
    private androidx.databinding.InverseBindingListener openBoxInputPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same flow for openBoxInputPhone into updatePhone; openBoxInputCompany gets no such
        // listener, so text in it is never written back.
        @Override
        public void onChange() {
                    // Inverse of orderInfo.phone
                    //         is orderInfo.updatePhone((java.lang.String) callbackArg_0)
                    java.lang.String callbackArg_0 = binding.TextViewBindings.getTextString(openBoxInputPhone);
                    // localize variables for thread safety
                    com.brirafen.couriers.control.presenter.deliver.OrderEditTextInfo orderInfo = mOrderInfo;
                    boolean orderInfoJavaLangObjectNull = false;
                    orderInfoJavaLangObjectNull = (orderInfo) != (null);
                    if (orderInfoJavaLangObjectNull) {
                        orderInfo.updatePhone(((java.lang.String) (callbackArg_0)));
                    }
        }
    };

    /**
     * mapBindings walks the view tree and fills an array of 59 slots, indices 0 to 58, which
     * matches the highest slot number used in the id table.
     */
    public ActivityHttpDeliverPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    private ActivityHttpDeliverPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots, and only slot 0 is used, by updateRegistration
        // in setOrderInfo; every slot is cast to the type the superclass expects, so a layout
        // whose view types differ fails here with a ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[57]
            , (android.widget.Button) bindings[58]
            , (android.widget.Button) bindings[56]
            , (android.widget.Button) bindings[50]
            , (com.brirafen.ocr.DyOcrView) bindings[4]
            , (com.brirafen.ocr.ViewFinderViewV2) bindings[5]
            , (android.widget.TextView) bindings[44]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[24]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[45]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[39]
            , (androidx.cardview.widget.CardView) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[29]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.Button) bindings[53]
            , (android.widget.Button) bindings[54]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.ImageView) bindings[42]
            , (com.brirafen.couriers.weight.ClearEditTextView) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags that marked these views for mapBindings leaves the tag free for other
        // uses.
        this.mboundView0.setTag(null);
        this.openBoxInputCompany.setTag(null);
        this.openBoxInputNo.setTag(null);
        this.openBoxInputPhone.setTag(null);
        // Links this binding to the root view so a later lookup on that view can find it.
        setRootTag(root);
        // Called last, once every field is assigned, so the first executeBindings can reach all
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with 0x10 instead of adding to them; since 0x10 is in every mask in
        // executeBindings, a full rebind reads all three values and attaches both watchers.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit left means executeBindings has not yet run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 10 is accepted; any other id returns false and changes nothing, while a
        // value of the wrong type for id 10 throws from the cast.
        if (10 == variableId) {
            setOrderInfo((com.brirafen.couriers.control.presenter.deliver.OrderEditTextInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOrderInfo(@Nullable com.brirafen.couriers.control.presenter.deliver.OrderEditTextInfo OrderInfo) {
        // Registering in slot 0 before storing the field means later property changes on the new
        // object come back through onFieldChange with localFieldId 0.
        updateRegistration(0, OrderInfo);
        this.mOrderInfo = OrderInfo;
        synchronized(this) {
            // Bit 0x1 is in all three read masks, so a new object refreshes every bound view but
            // does not reattach the watchers.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable slot; other ids fall through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeOrderInfo((com.brirafen.couriers.control.presenter.deliver.OrderEditTextInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOrderInfo(com.brirafen.couriers.control.presenter.deliver.OrderEditTextInfo OrderInfo, int fieldId) {
        // Maps fieldId to a dirty bit: 0 to 0x1, 2 to 0x2, 7 to 0x4, 11 to 0x8; a true result
        // makes the base class request a rebind, and any other fieldId returns false and causes
        // none.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock means changes that arrive while views are
        // updated set fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderInfoReceiverName = null;
        java.lang.String orderInfoOrderNo = null;
        java.lang.String orderInfoPhone = null;
        // Read once so every getter below works on the same object even if setOrderInfo runs
        // meanwhile.
        com.brirafen.couriers.control.presenter.deliver.OrderEditTextInfo orderInfo = mOrderInfo;

        // 0x1f covers all five bits, so a pass with no dirty bits skips every getter.
        if ((dirtyFlags & 0x1fL) != 0) {
                // 0x15 is 0x10 | 0x4 | 0x1; for example, fieldId 7 sets 0x4, and 0x4 & 0x15 is
                // nonzero while 0x4 & 0x13 and 0x4 & 0x19 are 0, so only the receiver name is read
                // and only openBoxInputCompany is updated.
                if (((dirtyFlags & 0x15L) != 0)) {
                        if (orderInfo != null) {
                            orderInfoReceiverName = orderInfo.getReceiverName();
                        }
                }
                // 0x13 is 0x10 | 0x2 | 0x1, so the order number is read on a full rebind, a new
                // object, or fieldId 2.
                if (((dirtyFlags & 0x13L) != 0)) {
                        if (orderInfo != null) {
                            orderInfoOrderNo = orderInfo.getOrderNo();
                        }
                }
                // 0x19 is 0x10 | 0x8 | 0x1, so the phone is read on a full rebind, a new object,
                // or fieldId 11.
                if (((dirtyFlags & 0x19L) != 0)) {
                        if (orderInfo != null) {
                            orderInfoPhone = orderInfo.getPhone();
                        }
                }
        }
        // With a null order object the string stays null and null is what reaches the view.
        if ((dirtyFlags & 0x15L) != 0) {
            binding.TextViewBindings.setTextIfChanged(this.openBoxInputCompany, orderInfoReceiverName);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            binding.TextViewBindings.setTextIfChanged(this.openBoxInputNo, orderInfoOrderNo);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // register the inverse listeners once, on full rebind
            binding.TextViewBindings.setTextWatcher(this.openBoxInputNo, null, null, null, openBoxInputNoandroidTextAttrChanged);
            binding.TextViewBindings.setTextWatcher(this.openBoxInputPhone, null, null, null, openBoxInputPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            binding.TextViewBindings.setTextIfChanged(this.openBoxInputPhone, orderInfoPhone);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
