/*
 * Binds the deliver pad layout to a view model. It maps 53 view slots from the inflated tree,
 * pushes the phone, bar code and cell code strings of the view model's OrderEditTextInfo into four
 * text fields, and writes user edits back into that same object. Pending changes are kept as bits
 * in mDirtyFlags, set by setViewModel, invalidateAll or onFieldChange when the watched info object
 * reports a property change. executeBindings later takes and clears those bits and updates only
 * the fields whose masks match. Every flag update is made under the instance lock.
 */
package com.brirafen.courier.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.work.activity.deliver.CourierHttpDeliverViewModel;
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.OrderViewModel;
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo;

public class ActivityHttpPadDeliverBindingImpl extends ActivityHttpPadDeliverBinding {

    /**
     * Stays null because the layout declares no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Maps each view id to its slot in the array built by mapBindings; slots 5 to 52 are
        // filled this way, slot 0 is the root, and slots 1 to 4 are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_deliver_main, 5);
        sViewsWithIds.put(R.id.ll_super_small, 6);
        sViewsWithIds.put(R.id.tv_super_small, 7);
        sViewsWithIds.put(R.id.line_super_small, 8);
        sViewsWithIds.put(R.id.tv_super_small_number, 9);
        sViewsWithIds.put(R.id.tv_super_small_price, 10);
        sViewsWithIds.put(R.id.ll_small, 11);
        sViewsWithIds.put(R.id.tv_small, 12);
        sViewsWithIds.put(R.id.line_small, 13);
        sViewsWithIds.put(R.id.tv_small_number, 14);
        sViewsWithIds.put(R.id.tv_small_price, 15);
        sViewsWithIds.put(R.id.ll_mid, 16);
        sViewsWithIds.put(R.id.tv_mid, 17);
        sViewsWithIds.put(R.id.line_mid, 18);
        sViewsWithIds.put(R.id.tv_mid_number, 19);
        sViewsWithIds.put(R.id.tv_mid_price, 20);
        sViewsWithIds.put(R.id.ll_big, 21);
        sViewsWithIds.put(R.id.tv_big, 22);
        sViewsWithIds.put(R.id.line_big, 23);
        sViewsWithIds.put(R.id.tv_big_number, 24);
        sViewsWithIds.put(R.id.tv_big_price, 25);
        sViewsWithIds.put(R.id.ll_super_big, 26);
        sViewsWithIds.put(R.id.tv_super_big, 27);
        sViewsWithIds.put(R.id.line_super_big, 28);
        sViewsWithIds.put(R.id.tv_super_big_number, 29);
        sViewsWithIds.put(R.id.tv_super_big_price, 30);
        sViewsWithIds.put(R.id.tv_super_small_cell_count, 31);
        sViewsWithIds.put(R.id.tv_small_cell_count, 32);
        sViewsWithIds.put(R.id.tv_mid_cell_count, 33);
        sViewsWithIds.put(R.id.tv_big_cell_count, 34);
        sViewsWithIds.put(R.id.tv_super_big_cell_count, 35);
        sViewsWithIds.put(R.id.tv_input_type, 36);
        sViewsWithIds.put(R.id.rl_choose_company, 37);
        sViewsWithIds.put(R.id.open_box_input_listen, 38);
        sViewsWithIds.put(R.id.open_box_input_enter, 39);
        sViewsWithIds.put(R.id.fragment_deliver_open_finish, 40);
        sViewsWithIds.put(R.id.ll_deliver_open_waiting, 41);
        sViewsWithIds.put(R.id.open_box_output_company, 42);
        sViewsWithIds.put(R.id.open_box_output_number, 43);
        sViewsWithIds.put(R.id.btn_update_phone, 44);
        sViewsWithIds.put(R.id.tv_gekouhao, 45);
        sViewsWithIds.put(R.id.tv_gekou_number, 46);
        sViewsWithIds.put(R.id.open_box_cancel, 47);
        sViewsWithIds.put(R.id.open_box_error, 48);
        sViewsWithIds.put(R.id.tv_deliver_tips, 49);
        sViewsWithIds.put(R.id.bt_confirm_filish, 50);
        sViewsWithIds.put(R.id.bt_append_cancel, 51);
        sViewsWithIds.put(R.id.bt_append_filish, 52);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener openBoxInputCompanyandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the company input's text changes, once the watcher is attached in
        // executeBindings; the new text is read back from the view rather than passed in.
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.orderEditTextInfo.cellCode
            String text = TextViewBindingAdapter.getTextString(openBoxInputCompany);
            OrderViewModel viewModel = mViewModel;
            // With no view model, or one whose info object is null, the edit is dropped and
            // nothing is stored.
            if (viewModel != null) {
                OrderEditTextInfo orderEditTextInfo = viewModel.getOrderEditTextInfo();
                if (orderEditTextInfo != null) {
                    orderEditTextInfo.setCellCode(text);
                }
            }
        }
    };
    /**
     * Same write-back pattern for the bar code field; like the other three listeners it is
     * attached only in a pass that has the 0x20 bit set.
     */
    private InverseBindingListener openBoxInputNoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.orderEditTextInfo.barCode
            String text = TextViewBindingAdapter.getTextString(openBoxInputNo);
            OrderViewModel viewModel = mViewModel;
            if (viewModel != null) {
                OrderEditTextInfo orderEditTextInfo = viewModel.getOrderEditTextInfo();
                if (orderEditTextInfo != null) {
                    orderEditTextInfo.setBarCode(text);
                }
            }
        }
    };
    private InverseBindingListener openBoxInputPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.orderEditTextInfo.phone
            String text = TextViewBindingAdapter.getTextString(openBoxInputPhone);
            OrderViewModel viewModel = mViewModel;
            if (viewModel != null) {
                OrderEditTextInfo orderEditTextInfo = viewModel.getOrderEditTextInfo();
                if (orderEditTextInfo != null) {
                    orderEditTextInfo.setPhone(text);
                }
            }
        }
    };
    /**
     * This listener and the one above both write to phone, so the two phone fields share one model
     * value, and executeBindings pushes that value back into both views.
     */
    private InverseBindingListener openBoxOutputPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.orderEditTextInfo.phone
            String text = TextViewBindingAdapter.getTextString(openBoxOutputPhone);
            OrderViewModel viewModel = mViewModel;
            if (viewModel != null) {
                OrderEditTextInfo orderEditTextInfo = viewModel.getOrderEditTextInfo();
                if (orderEditTextInfo != null) {
                    orderEditTextInfo.setPhone(text);
                }
            }
        }
    };

    /**
     * Walks the root view once to collect 53 view slots, then hands the array to the private
     * constructor.
     */
    public ActivityHttpPadDeliverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    private ActivityHttpPadDeliverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the OrderEditTextInfo watched
        // through updateRegistration and onFieldChange. The casts below decide which slot feeds
        // each view field of the base class, so their order must match the base constructor's
        // parameters.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[51]
            , (android.widget.Button) bindings[52]
            , (android.widget.Button) bindings[50]
            , (android.widget.Button) bindings[44]
            , (android.widget.TextView) bindings[40]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[41]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.Button) bindings[47]
            , (android.widget.Button) bindings[48]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.ImageView) bindings[38]
            , (com.brirafen.couriers.weight.ClearEditTextView) bindings[1]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared on the root and the four bound text fields once mapping is done;
        // setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        this.openBoxInputCompany.setTag(null);
        this.openBoxInputNo.setTag(null);
        this.openBoxInputPhone.setTag(null);
        this.openBoxOutputPhone.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which attaches the text watchers and fills the fields from
        // whatever view model is set by then.
        invalidateAll();
    }

    /**
     * Replaces every pending bit with 0x20 alone; because every mask in executeBindings contains
     * 0x20, the next pass re-reads all values and re-attaches the watchers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, that is, until executeBindings has taken the flags.
     */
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
        // Only variable id 19 is accepted, and its value is cast to CourierHttpDeliverViewModel,
        // so an object of another type throws ClassCastException; any other id returns false
        // without storing anything.
        if (19 == variableId) {
            setViewModel((CourierHttpDeliverViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CourierHttpDeliverViewModel ViewModel) {
        // The field is stored before the bit is set, so a pass started by requestRebind already
        // sees the new view model; bit 0x2 is in every read mask, so all three strings are re-read
        // and the info object is registered again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding that property 19 changed before asking for a rebind.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the registered OrderEditTextInfo, is watched; any other slot is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOrderEditTextInfo((com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property change on the info object into a dirty bit: fieldId 0 sets 0x1, 2 sets 0x4,
     * 7 sets 0x8 and 11 sets 0x10. For example, fieldId 2 sets 0x4, and of the three per-field
     * masks only 0x27 contains it, so only the bar code is re-read and openBoxInputNo rewritten.
     * Returning true asks for a rebind; other field ids return false and change nothing.
     */
    private boolean onChangeViewModelOrderEditTextInfo(com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo ViewModelOrderEditTextInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change reported during this pass
        // sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String phoneNotifyViewModelOrderEditTextInfoGetPhone = null;
        java.lang.String barCodeNotifyViewModelOrderEditTextInfoGetBarCode = null;
        com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo viewModelOrderEditTextInfo = null;
        java.lang.String cellCodeNotifyViewModelOrderEditTextInfoGetCellCode = null;

        // 0x3f covers all six bits, so any pending bit makes the pass re-read the info object; a
        // null view model yields a null info object.
        if ((dirtyFlags & 0x3fL) != 0) {


                        // read ViewModel.OrderEditTextInfo
                        viewModelOrderEditTextInfo = mViewModel != null ? mViewModel.getOrderEditTextInfo() : null;
                        // Moves the slot 0 watch to the current info object, so a replaced object
                        // no longer drives this binding and the new one reports its changes
                        // through onFieldChange.
                        updateRegistration(0, viewModelOrderEditTextInfo);


                // 0x33 is 0x20, 0x10, 0x2 and 0x1: a full invalidate, a phone change, a new view
                // model or a whole-object change; with a null info object the string stays null.
                if ((dirtyFlags & 0x33L) != 0) {

                        if (viewModelOrderEditTextInfo != null) {
                            // read ViewModel.OrderEditTextInfo.phone
                            phoneNotifyViewModelOrderEditTextInfoGetPhone = viewModelOrderEditTextInfo.getPhone();
                        }
                }
                // 0x27 adds the bar code bit 0x4 to the same 0x20, 0x2 and 0x1 bits.
                if ((dirtyFlags & 0x27L) != 0) {

                        if (viewModelOrderEditTextInfo != null) {
                            // read ViewModel.OrderEditTextInfo.barCode
                            barCodeNotifyViewModelOrderEditTextInfoGetBarCode = viewModelOrderEditTextInfo.getBarCode();
                        }
                }
                // 0x2b does the same with the cell code bit 0x8.
                if ((dirtyFlags & 0x2bL) != 0) {

                        if (viewModelOrderEditTextInfo != null) {
                            // read ViewModel.OrderEditTextInfo.cellCode
                            cellCodeNotifyViewModelOrderEditTextInfoGetCellCode = viewModelOrderEditTextInfo.getCellCode();
                        }
                }
        }
        // Each write mask repeats its read mask, so a view is written only in a pass that also
        // read its value.
        if ((dirtyFlags & 0x2bL) != 0) {

            TextViewBindingAdapter.setText(this.openBoxInputCompany, cellCodeNotifyViewModelOrderEditTextInfoGetCellCode);
        }
        // Watchers are attached only on a full invalidate, which the constructor triggers; a later
        // view model change leaves them in place, and each listener reads mViewModel at the moment
        // it fires.
        if ((dirtyFlags & 0x20L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.openBoxInputCompany, null, null, null, openBoxInputCompanyandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.openBoxInputNo, null, null, null, openBoxInputNoandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.openBoxInputPhone, null, null, null, openBoxInputPhoneandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.openBoxOutputPhone, null, null, null, openBoxOutputPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x27L) != 0) {

            TextViewBindingAdapter.setText(this.openBoxInputNo, barCodeNotifyViewModelOrderEditTextInfoGetBarCode);
        }
        // Both phone views get the same value; this adapter's setText leaves a view alone when its
        // text already matches, so a write-back from one phone field does not start an endless
        // edit cycle.
        if ((dirtyFlags & 0x33L) != 0) {

            TextViewBindingAdapter.setText(this.openBoxInputPhone, phoneNotifyViewModelOrderEditTextInfoGetPhone);
            TextViewBindingAdapter.setText(this.openBoxOutputPhone, phoneNotifyViewModelOrderEditTextInfoGetPhone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo.barCode
        flag 3 (0x8L): com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo.cellCode
        flag 4 (0x10L): com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo.phone
        flag 5 (0x20L): null
    flag mapping end*/
}
