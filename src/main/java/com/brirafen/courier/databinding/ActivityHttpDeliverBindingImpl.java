/*
 * Binds an OrderEditTextInfo object to three input fields of the deliver screen, and writes user
 * edits in two of those fields back into the object. The constructor maps the inflated layout into
 * a slot array, hands every view to the parent, then invalidates so that a first pass runs.
 * Setting orderInfo, or getting one of its change notifications, sets bits in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock and
 * refreshes only the fields whose bits are set. The two inverse listeners carry data the other
 * way, from edited text back into orderInfo.
 */
package com.brirafen.courier.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;

import binding.TextViewBindings;

public class ActivityHttpDeliverBindingImpl extends ActivityHttpDeliverBinding  {
    /**
     * There are no included layouts, so mapBindings gets null here and resolves views only by id
     * and by binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout view id to its slot in the bindings array that mapBindings fills. Slots 0
     * to 3 are not listed because the root and the three bound input fields are found by their
     * tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_deliver_main, 4);
        sViewsWithIds.put(R.id.ll_super_small, 5);
        sViewsWithIds.put(R.id.tv_super_small, 6);
        sViewsWithIds.put(R.id.line_super_small, 7);
        sViewsWithIds.put(R.id.tv_super_small_number, 8);
        sViewsWithIds.put(R.id.tv_super_small_price, 9);
        sViewsWithIds.put(R.id.ll_small, 10);
        sViewsWithIds.put(R.id.tv_small, 11);
        sViewsWithIds.put(R.id.line_small, 12);
        sViewsWithIds.put(R.id.tv_small_number, 13);
        sViewsWithIds.put(R.id.tv_small_price, 14);
        sViewsWithIds.put(R.id.ll_mid, 15);
        sViewsWithIds.put(R.id.tv_mid, 16);
        sViewsWithIds.put(R.id.line_mid, 17);
        sViewsWithIds.put(R.id.tv_mid_number, 18);
        sViewsWithIds.put(R.id.tv_mid_price, 19);
        sViewsWithIds.put(R.id.ll_big, 20);
        sViewsWithIds.put(R.id.tv_big, 21);
        sViewsWithIds.put(R.id.line_big, 22);
        sViewsWithIds.put(R.id.tv_big_number, 23);
        sViewsWithIds.put(R.id.tv_big_price, 24);
        sViewsWithIds.put(R.id.ll_super_big, 25);
        sViewsWithIds.put(R.id.tv_super_big, 26);
        sViewsWithIds.put(R.id.line_super_big, 27);
        sViewsWithIds.put(R.id.tv_super_big_number, 28);
        sViewsWithIds.put(R.id.tv_super_big_price, 29);
        sViewsWithIds.put(R.id.tv_super_small_cell_count, 30);
        sViewsWithIds.put(R.id.tv_small_cell_count, 31);
        sViewsWithIds.put(R.id.tv_mid_cell_count, 32);
        sViewsWithIds.put(R.id.tv_big_cell_count, 33);
        sViewsWithIds.put(R.id.tv_super_big_cell_count, 34);
        sViewsWithIds.put(R.id.tv_input_type, 35);
        sViewsWithIds.put(R.id.open_box_input_scan_img, 36);
        sViewsWithIds.put(R.id.rl_choose_company, 37);
        sViewsWithIds.put(R.id.iv_delete_phone, 38);
        sViewsWithIds.put(R.id.open_box_input_listen, 39);
        sViewsWithIds.put(R.id.open_box_input_enter, 40);
        sViewsWithIds.put(R.id.fragment_deliver_open_finish, 41);
        sViewsWithIds.put(R.id.open_box_input_scan, 42);
        sViewsWithIds.put(R.id.ll_deliver_open_waiting, 43);
        sViewsWithIds.put(R.id.open_box_output_company, 44);
        sViewsWithIds.put(R.id.open_box_output_number, 45);
        sViewsWithIds.put(R.id.open_box_output_phone, 46);
        sViewsWithIds.put(R.id.btn_update_phone, 47);
        sViewsWithIds.put(R.id.tv_gekouhao, 48);
        sViewsWithIds.put(R.id.tv_gekou_number, 49);
        sViewsWithIds.put(R.id.open_box_cancel, 50);
        sViewsWithIds.put(R.id.open_box_error, 51);
        sViewsWithIds.put(R.id.bt_confirm_filish, 52);
        sViewsWithIds.put(R.id.bt_append_cancel, 53);
        sViewsWithIds.put(R.id.bt_append_filish, 54);
        sViewsWithIds.put(R.id.fragment_deliver_un_handle_tv, 55);
        sViewsWithIds.put(R.id.view, 56);
        sViewsWithIds.put(R.id.listview_recyclerview, 57);
        sViewsWithIds.put(R.id.ivOcrDeliver, 58);
    }
    private final android.widget.LinearLayout mboundView0;

    /**
     * 59 is the slot count, one more than the highest slot (58) in sViewsWithIds. A view mapped to
     * a higher slot needs this count raised, or mapBindings has no room for it.
     */
    public ActivityHttpDeliverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 as the count of observable fields, which matches the single registration slot 0
     * used by setOrderInfo. The views go to the parent in the order its constructor declares, each
     * cast to its own widget type, so a slot number that changes in the map above must change here
     * too.
     */
    private ActivityHttpDeliverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[53]
            , (android.widget.Button) bindings[54]
            , (android.widget.Button) bindings[52]
            , (android.widget.Button) bindings[47]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[55]
            , (android.widget.ImageView) bindings[38]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[57]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[43]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.Button) bindings[50]
            , (android.widget.Button) bindings[51]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[56]
            , (android.view.View) bindings[58]
            );
        // The root and the three bound inputs have their binding tags cleared once they have been
        // found; the root is then tagged with this binding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.openBoxInputCompany.setTag(null);
        this.openBoxInputNo.setTag(null);
        this.openBoxInputPhone.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is left set, and every mask in executeBindings includes it, so the
                // first pass fills all three texts and installs the text watchers.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from a change until the next executeBindings clears the flags.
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
        // Registers the object in local slot 0, so that its property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, OrderInfo);
        this.mOrderInfo = OrderInfo;
        synchronized(this) {
            // Bit 0x1 is in all three masks of executeBindings, so a new object refreshes every
            // bound field. notifyPropertyChanged(10) then tells listeners on this binding that the
            // variable itself changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOrderInfo((com.brirafen.couriers.control.presenter.deliver.OrderEditTextInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOrderInfo(com.brirafen.couriers.control.presenter.deliver.OrderEditTextInfo OrderInfo, int fieldId) {
        // Each recognised field id sets one bit. For example, fieldId 2 sets 0x2: 0x2 & 0x13 is
        // nonzero while 0x2 & 0x15 and 0x2 & 0x19 are zero, so the next pass rewrites only the
        // order number field. Any other id sets nothing and returns false, so no rebind follows.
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
        // Copies and clears the flags in one locked step, so a change that arrives while the
        // bindings run sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every getter in this pass uses the same object even if
        // setOrderInfo runs meanwhile; when it is null the three texts below stay null and are
        // passed on as null.
        com.brirafen.couriers.control.presenter.deliver.OrderEditTextInfo orderInfo = mOrderInfo;
        java.lang.String orderInfoOrderNo = null;
        java.lang.String orderInfoPhone = null;
        java.lang.String orderInfoCk = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x15 is 0x1 | 0x4 | 0x10, so the receiver name is read for a new object, for field
            // id 7, or on a full invalidation.
            if ((dirtyFlags & 0x15L) != 0) {
                if (orderInfo != null) {
                    orderInfoCk = orderInfo.getReceiverName();
                }
            }
            // 0x13 is 0x1 | 0x2 | 0x10, which covers a new object, field id 2, or a full
            // invalidation.
            if ((dirtyFlags & 0x13L) != 0) {
                if (orderInfo != null) {
                    orderInfoOrderNo = orderInfo.getOrderNo();
                }
            }
            // 0x19 is 0x1 | 0x8 | 0x10, which covers a new object, field id 11, or a full
            // invalidation.
            if ((dirtyFlags & 0x19L) != 0) {
                if (orderInfo != null) {
                    orderInfoPhone = orderInfo.getPhone();
                }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The company field is one-way: it gets no inverse listener, so edits there never
            // reach orderInfo.
            TextViewBindings.setTextIfChanged(this.openBoxInputCompany, orderInfoCk);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindings.setTextIfChanged(this.openBoxInputNo, orderInfoOrderNo);
        }
        // Only invalidateAll sets bit 0x10, so the watchers are attached on the first pass and on
        // each full invalidation, not on every property change.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindings.setTextWatcher(this.openBoxInputNo, null, null, null, openBoxInputNoandroidTextAttrChanged);
            TextViewBindings.setTextWatcher(this.openBoxInputPhone, null, null, null, openBoxInputPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindings.setTextIfChanged(this.openBoxInputPhone, orderInfoPhone);
        }
    }
    // Writes the edited order number back into orderInfo
    private InverseBindingListener openBoxInputNoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = binding.TextViewBindings.getTextString(openBoxInputNo);
            boolean orderInfoJavaLangObjectNull = false;
            com.brirafen.couriers.control.presenter.deliver.OrderEditTextInfo orderInfo = mOrderInfo;

            orderInfoJavaLangObjectNull = (orderInfo) != (null);
            if (orderInfoJavaLangObjectNull) {
                orderInfo.updateOrderNo(callbackArg_0);
            }
        }
    };
    // Writes the edited phone number back into orderInfo
    private InverseBindingListener openBoxInputPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = binding.TextViewBindings.getTextString(openBoxInputPhone);
            boolean orderInfoJavaLangObjectNull = false;
            com.brirafen.couriers.control.presenter.deliver.OrderEditTextInfo orderInfo = mOrderInfo;

            orderInfoJavaLangObjectNull = (orderInfo) != (null);
            if (orderInfoJavaLangObjectNull) {
                orderInfo.updatePhone(callbackArg_0);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderInfo
        flag 1 (0x2L): orderInfo.orderNo
        flag 2 (0x4L): orderInfo.ck
        flag 3 (0x8L): orderInfo.phone
        flag 4 (0x10L): null
    flag mapping end*/
}
