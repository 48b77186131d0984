/*
 * Fills the phone-delivery binding and keeps three text views in two-way sync with the
 * OrderEditTextInfo reached through the view model. Changes are recorded as bits in mDirtyFlags by
 * setViewModel, by onFieldChange and by invalidateAll, and then requestRebind schedules
 * executeBindings. executeBindings snapshots and clears the bits, reads only the properties whose
 * bits are set and pushes them into etInputNo, etPhoneNumber and tvExpressName. In the other
 * direction, the three inverse listeners copy user edits back into barCode, phone and cellCode.
 * The flag mapping at the end of the class lists what each bit stands for.
 */
package com.brirafen.courier.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.OrderViewModel;
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo;

public class ActivitySmartBoxPhoneDeliverBindingImpl extends ActivitySmartBoxPhoneDeliverBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. The root at slot 0 and slots 1 to 3 are
        // missing here because those views are found by their tags, which the constructor then
        // clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dy_ocr_view, 4);
        sViewsWithIds.put(R.id.finderView, 5);
        sViewsWithIds.put(R.id.rl_tip, 6);
        sViewsWithIds.put(R.id.tv_tip, 7);
        sViewsWithIds.put(R.id.iv_light, 8);
        sViewsWithIds.put(R.id.ll_mid, 9);
        sViewsWithIds.put(R.id.iv_audio, 10);
        sViewsWithIds.put(R.id.confirm, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etInputNoandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the bar-code field's current text into the model. If the view model or its
            // OrderEditTextInfo is null, the edit is simply not written back.
            String text = TextViewBindingAdapter.getTextString(etInputNo);
            OrderViewModel viewModel = mViewModel;
            if (viewModel != null) {
                OrderEditTextInfo orderEditTextInfo = viewModel.getOrderEditTextInfo();
                if (orderEditTextInfo != null) {
                    orderEditTextInfo.setBarCode(text);
                }
            }
        }
    };
    /**
     * Same write-back as the bar-code listener, but for the phone field into setPhone.
     */
    private InverseBindingListener etPhoneNumberandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(etPhoneNumber);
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
     * Writes tvExpressName's text back into cellCode. It only fires for this view because
     * executeBindings attaches it with setTextWatcher.
     */
    private InverseBindingListener tvExpressNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(tvExpressName);
            OrderViewModel viewModel = mViewModel;
            if (viewModel != null) {
                OrderEditTextInfo orderEditTextInfo = viewModel.getOrderEditTextInfo();
                if (orderEditTextInfo != null) {
                    orderEditTextInfo.setCellCode(text);
                }
            }
        }
    };
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x20 before the
     * first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivitySmartBoxPhoneDeliverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The number 12 is the size of the bindings array, covering slots 0 through 11: the root,
        // three tagged views and eight views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySmartBoxPhoneDeliverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the OrderEditTextInfo that
        // executeBindings registers.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (com.brirafen.ocr.DyOcrView) bindings[4]
            , (com.brirafen.couriers.weight.ClearEditTextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (com.brirafen.ocr.ViewFinderView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // The tags were only needed to locate these views during mapBindings. Clearing them frees
        // the views' tag for other uses.
        this.etInputNo.setTag(null);
        this.etPhoneNumber.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvExpressName.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings with flag 0x20, so the three texts are read and the
        // text watchers are attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 falls inside every mask used in executeBindings (0x3f, 0x33, 0x2b and
                // 0x27), so this forces a full pass.
                mDirtyFlags = 0x20L;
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
            setViewModel((com.brirafen.couriers.view.work.activity.smartInfo.SmartDeliverConfirmModel) variable);
        }
        else {
            // Any other id returns false, which tells the caller this binding has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brirafen.couriers.view.work.activity.smartInfo.SmartDeliverConfirmModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is part of all three text masks, so a new model refreshes every text and
            // re-registers the observed OrderEditTextInfo.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the OrderEditTextInfo last passed to updateRegistration. Any
                // other id is ignored.
                return onChangeViewModelOrderEditTextInfo((com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOrderEditTextInfo(com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo ViewModelOrderEditTextInfo, int fieldId) {
        // Field id 0 means the whole object changed and sets 0x1, which every text mask includes.
        // The other ids set a single property's bit, for example 7 sets 0x4, which only the 0x27
        // mask for cellCode checks. An unknown id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 2) {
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
        // Takes and clears the bits under the lock. A change that arrives while this pass runs
        // sets fresh bits and is handled by the next pass rather than lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelOrderEditTextInfoPhone = null;
        java.lang.String viewModelOrderEditTextInfoBarCode = null;
        java.lang.String viewModelOrderEditTextInfoCellCode = null;
        com.brirafen.couriers.view.work.activity.smartInfo.delivery.OrderViewModel viewModel = mViewModel;
        com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo viewModelOrderEditTextInfo = null;

        // 0x3f is the union of all six flags, so the model is read whenever anything at all is
        // dirty.
        if ((dirtyFlags & 0x3fL) != 0) {



                if (viewModel != null) {
                    // read viewModel.orderEditTextInfo
                    viewModelOrderEditTextInfo = viewModel.getOrderEditTextInfo();
                }
                // Re-points change tracking at the current OrderEditTextInfo, or drops it when the
                // view model or its info is null, so later field changes reach onFieldChange.
                updateRegistration(0, viewModelOrderEditTextInfo);


                // 0x33 is 0x20|0x10|0x2|0x1. The phone is re-read on invalidateAll, on a phone
                // change, on a new view model or on a whole-object change, but not when only
                // barCode (0x8) changed.
                if ((dirtyFlags & 0x33L) != 0) {

                        if (viewModelOrderEditTextInfo != null) {
                            // read viewModel.orderEditTextInfo.phone
                            viewModelOrderEditTextInfoPhone = viewModelOrderEditTextInfo.getPhone();
                        }
                }
                // 0x2b is 0x20|0x8|0x2|0x1, the bar-code bit together with the three shared
                // triggers.
                if ((dirtyFlags & 0x2bL) != 0) {

                        if (viewModelOrderEditTextInfo != null) {
                            // read viewModel.orderEditTextInfo.barCode
                            viewModelOrderEditTextInfoBarCode = viewModelOrderEditTextInfo.getBarCode();
                        }
                }
                // 0x27 is 0x20|0x4|0x2|0x1, the cell-code bit together with the three shared
                // triggers.
                if ((dirtyFlags & 0x27L) != 0) {

                        if (viewModelOrderEditTextInfo != null) {
                            // read viewModel.orderEditTextInfo.cellCode
                            viewModelOrderEditTextInfoCellCode = viewModelOrderEditTextInfo.getCellCode();
                        }
                }
        }
        if ((dirtyFlags & 0x2bL) != 0) {

            // The value can be null when there is no view model or info. The library adapter
            // leaves the view untouched when the text is unchanged, which keeps the watcher's
            // write-back from causing repeated updates.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInputNo, viewModelOrderEditTextInfoBarCode);
        }
        // The watchers are attached only on a full invalidation. Ordinary property changes do not
        // add them again.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInputNo, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputNoandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhoneNumber, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPhoneNumberandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvExpressName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvExpressNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x33L) != 0) {

            // Runs under the same 0x33 condition that loaded the phone above, so the value set
            // here is always the one just read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhoneNumber, viewModelOrderEditTextInfoPhone);
        }
        if ((dirtyFlags & 0x27L) != 0) {

            // Pushes cellCode into tvExpressName under the same 0x27 mask that read it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvExpressName, viewModelOrderEditTextInfoCellCode);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.orderEditTextInfo
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.orderEditTextInfo.cellCode
        flag 3 (0x8L): viewModel.orderEditTextInfo.barCode
        flag 4 (0x10L): viewModel.orderEditTextInfo.phone
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
