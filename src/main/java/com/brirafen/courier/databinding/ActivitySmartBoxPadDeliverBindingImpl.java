/*
 * Keeps two text fields in step with the OrderEditTextInfo held by the viewModel. Model to view:
 * setViewModel, or a change reported by the registered OrderEditTextInfo, sets dirty bits, and
 * requestRebind schedules executeBindings, which reads the current values and writes only the
 * fields whose bits are set. View to model: each field carries a text watcher, attached on the
 * first full rebind, whose listener copies the new text into barCode or phone. The dirty flags are
 * only touched under this object's lock.
 */
package com.brirafen.courier.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.work.activity.smartInfo.SmartDeliverConfirmModel;
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo;

/**
 * Keeps the express number (barCode) and phone fields in two-way sync with
 * viewModel.orderEditTextInfo, like the phone deliver screen does. The other views take slots by
 * id. Flags: 0x1 orderEditTextInfo, 0x2 viewModel, 0x4 barCode, 0x8 phone, 0x10 invalidate all.
 */
public class ActivitySmartBoxPadDeliverBindingImpl extends ActivitySmartBoxPadDeliverBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 must match the casts in the private constructor and the count of 6 passed
        // to mapBindings.
        sViewsWithIds.put(R.id.tv_input_company, 1);
        sViewsWithIds.put(R.id.et_input_no, 2);
        sViewsWithIds.put(R.id.iv_input_listen, 3);
        sViewsWithIds.put(R.id.et_input_phone, 4);
        sViewsWithIds.put(R.id.btn_input_enter, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Runs on each text change in etInputNo and reads mViewModel at that moment, so it follows
     * whichever model is current. With no model or no OrderEditTextInfo, the typed text is not
     * stored anywhere.
     */
    private InverseBindingListener etInputNoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(etInputNo);
            SmartDeliverConfirmModel viewModel = mViewModel;
            if (viewModel != null) {
                OrderEditTextInfo orderEditTextInfo = viewModel.getOrderEditTextInfo();
                if (orderEditTextInfo != null) {
                    // If OrderEditTextInfo reports this as a barCode change, the next rebind
                    // writes the same text back; TextViewBindingAdapter.setText leaves unchanged
                    // text alone, so the edit and the cursor stay as typed.
                    orderEditTextInfo.setBarCode(text);
                }
            }
        }
    };
    private InverseBindingListener etInputPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same as the barCode listener, but for etInputPhone and the phone property.
            String text = TextViewBindingAdapter.getTextString(etInputPhone);
            SmartDeliverConfirmModel viewModel = mViewModel;
            if (viewModel != null) {
                OrderEditTextInfo orderEditTextInfo = viewModel.getOrderEditTextInfo();
                if (orderEditTextInfo != null) {
                    orderEditTextInfo.setPhone(text);
                }
            }
        }
    };

    public ActivitySmartBoxPadDeliverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivitySmartBoxPadDeliverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // One observed field, orderEditTextInfo, registered at local slot 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (com.brirafen.couriers.weight.ClearEditTextView) bindings[2]
            , (ImageView) bindings[3]
            , (EditText) bindings[4]
            , (Button) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initialisers, so the all-bits start value gives way to the
        // invalidate-all bit 0x10, which also makes the first rebind attach the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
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
        // 19 is the id of the viewModel variable
        if (19 == variableId) {
            setViewModel((SmartDeliverConfirmModel) variable);
        }
        else {
            // Any id other than 19 returns false, so the caller learns this binding has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SmartDeliverConfirmModel ViewModel) {
        // The model is stored at once; the views change only when the scheduled executeBindings
        // runs.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting 0x2 alone is enough: both the barCode mask 0x17 and the phone mask 0x1b
            // include it, so both fields are refreshed from the new model.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that its viewModel property changed.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, through updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOrderEditTextInfo((OrderEditTextInfo) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelOrderEditTextInfo(OrderEditTextInfo ViewModelOrderEditTextInfo, int fieldId) {
        // Id 0 means the whole object changed; 2 is barCode and 11 is phone.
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
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a change that arrives during the
            // view updates sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelOrderEditTextInfoBarCode = null;
        String viewModelOrderEditTextInfoPhone = null;
        SmartDeliverConfirmModel viewModel = mViewModel;
        OrderEditTextInfo viewModelOrderEditTextInfo = null;

        // Any dirty bit means the path from viewModel to OrderEditTextInfo must be read again.
        if ((dirtyFlags & 0x1fL) != 0) {
            if (viewModel != null) {
                viewModelOrderEditTextInfo = viewModel.getOrderEditTextInfo();
            }
            // Moves the slot-0 listener to the current OrderEditTextInfo and drops the old one.
            // With a null value this only unregisters, so a replaced object stops triggering
            // rebinds.
            updateRegistration(0, viewModelOrderEditTextInfo);
            // Example: a barCode change leaves dirtyFlags at 0x4. Because 0x4 & 0x17 is non-zero,
            // barCode is read and written to etInputNo; because 0x4 & 0x1b is zero, phone is
            // neither read nor written.
            if ((dirtyFlags & 0x17L) != 0 && viewModelOrderEditTextInfo != null) {
                viewModelOrderEditTextInfoBarCode = viewModelOrderEditTextInfo.getBarCode();
            }
            if ((dirtyFlags & 0x1bL) != 0 && viewModelOrderEditTextInfo != null) {
                viewModelOrderEditTextInfoPhone = viewModelOrderEditTextInfo.getPhone();
            }
        }
        if ((dirtyFlags & 0x17L) != 0) {
            TextViewBindingAdapter.setText(this.etInputNo, viewModelOrderEditTextInfoBarCode);
        }
        // Only a full invalidate (0x10) attaches the watchers, so they are set once after
        // construction rather than on every rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etInputNo, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etInputNoandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etInputPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etInputPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // A null model, a null OrderEditTextInfo or a null phone all reach this call as null
            // text.
            TextViewBindingAdapter.setText(this.etInputPhone, viewModelOrderEditTextInfoPhone);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
