/*
 * Binds the shelf fragment layout to a ShelfViewModel in both directions. Four text views mirror
 * the bar code, phone, cell type name and cell code of the view model's OrderEditTextInfo.
 * etShelfNumber is enabled by editableState, and ivPull is shown or hidden by
 * viewModel.getSettingBean().isBatchUploadOrder(). Setters and property callbacks only OR bits
 * into mDirtyFlags and request a rebind; executeBindings later snapshots and clears those bits,
 * reads only the values the bits cover and writes only the affected views. The four
 * InverseBindingListener fields carry user edits back into OrderEditTextInfo, and their text
 * watchers are attached on passes started by invalidateAll.
 */
package com.brirafen.courier.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;

/**
 * Concrete binding whose state is a single long of dirty bits; every view write happens inside
 * executeBindings.
 */
public class FragmentShelfBindingImpl extends FragmentShelfBinding  {

    /**
     * Null because the layout has no included binding layouts; it is passed through to mapBindings
     * unchanged.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array, slots 6
     * to 15, after the six expression-bound slots 0 to 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.headerView, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.ll_express_record, 9);
        sViewsWithIds.put(R.id.view3, 10);
        sViewsWithIds.put(R.id.tvPhone, 11);
        sViewsWithIds.put(R.id.ivPhone, 12);
        sViewsWithIds.put(R.id.tvShelfNumber, 13);
        sViewsWithIds.put(R.id.ivPrinter, 14);
        sViewsWithIds.put(R.id.iv_scan_shelf, 15);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etExpressNumberandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when etExpressNumber's text changes. It reads the text and stores it as the bar
        // code, but does nothing when the view model or its OrderEditTextInfo is null, so such an
        // edit stays only in the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.orderEditTextInfo.barCode
            //         is viewModel.orderEditTextInfo.setBarCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = binding.TextViewBindings.getTextString(etExpressNumber);
            // viewModel
            com.brirafen.couriers.view.work.activity.smartInfo.delivery.OrderViewModel viewModel = mViewModel;
            // viewModel.orderEditTextInfo != null
            boolean viewModelOrderEditTextInfoJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.orderEditTextInfo
            com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo viewModelOrderEditTextInfo = null;



            // Each link of viewModel then orderEditTextInfo is checked in turn; a null at either
            // step ends the callback without writing anything.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOrderEditTextInfo = viewModel.getOrderEditTextInfo();

                viewModelOrderEditTextInfoJavaLangObjectNull = (viewModelOrderEditTextInfo) != (null);
                if (viewModelOrderEditTextInfoJavaLangObjectNull) {




                    // If this setter notifies field id 2, onChangeViewModelOrderEditTextInfo sets
                    // bit 0x8 and a later pass writes the same value back to etExpressNumber.
                    viewModelOrderEditTextInfo.setBarCode(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the bar code listener: etPhone's text goes to setPhone, and nothing is
     * written when either link of the chain is null.
     */
    private androidx.databinding.InverseBindingListener etPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.orderEditTextInfo.phone
            //         is viewModel.orderEditTextInfo.setPhone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = binding.TextViewBindings.getTextString(etPhone);
            // viewModel.orderEditTextInfo
            com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo viewModelOrderEditTextInfo = null;
            // viewModel.orderEditTextInfo != null
            boolean viewModelOrderEditTextInfoJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.brirafen.couriers.view.work.activity.smartInfo.delivery.OrderViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOrderEditTextInfo = viewModel.getOrderEditTextInfo();

                viewModelOrderEditTextInfoJavaLangObjectNull = (viewModelOrderEditTextInfo) != (null);
                if (viewModelOrderEditTextInfoJavaLangObjectNull) {




                    viewModelOrderEditTextInfo.setPhone(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern again: etShelfNumber's text goes to setCellTypeName, and nothing is written
     * when either link of the chain is null.
     */
    private androidx.databinding.InverseBindingListener etShelfNumberandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.orderEditTextInfo.cellTypeName
            //         is viewModel.orderEditTextInfo.setCellTypeName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = binding.TextViewBindings.getTextString(etShelfNumber);
            // viewModel.orderEditTextInfo
            com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo viewModelOrderEditTextInfo = null;
            // viewModel.orderEditTextInfo != null
            boolean viewModelOrderEditTextInfoJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.brirafen.couriers.view.work.activity.smartInfo.delivery.OrderViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOrderEditTextInfo = viewModel.getOrderEditTextInfo();

                viewModelOrderEditTextInfoJavaLangObjectNull = (viewModelOrderEditTextInfo) != (null);
                if (viewModelOrderEditTextInfoJavaLangObjectNull) {




                    viewModelOrderEditTextInfo.setCellTypeName(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern again: tvExpressCompany's text goes to setCellCode, and nothing is written when
     * either link of the chain is null.
     */
    private androidx.databinding.InverseBindingListener tvExpressCompanyandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.orderEditTextInfo.cellCode
            //         is viewModel.orderEditTextInfo.setCellCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = binding.TextViewBindings.getTextString(tvExpressCompany);
            // viewModel
            com.brirafen.couriers.view.work.activity.smartInfo.delivery.OrderViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.orderEditTextInfo != null
            boolean viewModelOrderEditTextInfoJavaLangObjectNull = false;
            // viewModel.orderEditTextInfo
            com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo viewModelOrderEditTextInfo = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelOrderEditTextInfo = viewModel.getOrderEditTextInfo();

                viewModelOrderEditTextInfoJavaLangObjectNull = (viewModelOrderEditTextInfo) != (null);
                if (viewModelOrderEditTextInfoJavaLangObjectNull) {




                    viewModelOrderEditTextInfo.setCellCode(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and fills a 16-slot array: slots 0 to 5 are the tagged,
     * expression-bound views and slots 6 to 15 come from sViewsWithIds. The private constructor
     * then unpacks that array.
     */
    public FragmentShelfBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentShelfBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the only one, slot 0, is the
        // OrderEditTextInfo registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (com.brirafen.couriers.weight.ClearEditTextView) bindings[3]
            , (com.brirafen.couriers.weight.ClearEditTextView) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[10]
            );
        // Clears the binding tags that mapBindings used to find the six expression-bound views.
        this.etExpressNumber.setTag(null);
        this.etPhone.setTag(null);
        this.etShelfNumber.setTag(null);
        this.ivPull.setTag(null);
        // Slot 0 is the root CoordinatorLayout; it is not handed to the super constructor, so it
        // is kept in this field.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvExpressCompany.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full pass; before this runs, no view holds model data and no text
        // watcher is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough here, because 0x40 appears in every mask
                // checked in executeBindings. The next pass therefore redoes every read and write,
                // whatever other bits were pending.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a bit set on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 19 is handled. Any other id changes nothing and returns false, so the
        // caller learns that this layout has no such variable. A value of the wrong type fails at
        // the cast.
        boolean variableSet = true;
        // variable id of viewModel
        if (19 == variableId) {
            setViewModel((com.brirafen.couriers.view.work.activity.shelf.ShelfViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brirafen.couriers.view.work.activity.shelf.ShelfViewModel ViewModel) {
        // Bit 0x2 is in masks 0x42, 0x4b, 0x47, 0x53 and 0x63. A new view model therefore re-reads
        // editableState, the settings bean and all four strings, and also re-registers the
        // OrderEditTextInfo.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed object, so any other id returns false and marks
        // nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOrderEditTextInfo((com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id reported by the observed OrderEditTextInfo into one dirty bit. Id 0
     * means the whole object changed and sets 0x1, which every string mask contains, so all four
     * strings are re-read. An unknown id returns false and requests nothing.
     */
    private boolean onChangeViewModelOrderEditTextInfo(com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo ViewModelOrderEditTextInfo, int fieldId) {
        // whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // cellCode
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // barCode
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // phone
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // cellTypeName
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing under the lock means bits set while views are being updated
        // are not lost; they stay in mDirtyFlags for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the view model or settings bean is null: etShelfNumber disabled and
        // ivPull hidden.
        int viewModelSettingBeanIsBatchUploadOrderViewIntViewVISIBLEViewINVISIBLE = 0;
        com.brirafen.couriers.view.work.activity.shelf.ShelfViewModel viewModel = mViewModel;
        com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo viewModelOrderEditTextInfo = null;
        java.lang.String cellCode = null;
        java.lang.String cellTypeName = null;
        java.lang.String phone = null;
        java.lang.String barCode = null;
        boolean viewModelIsEditableState = false;
        com.brirafen.courier.db.bean.SettingBean viewModelSettingBean = null;
        boolean viewModelSettingBeanIsBatchUploadOrder = false;

        // 0x7f covers bits 0 to 6; if none is set, nothing is read, and the locals keep their
        // defaults.
        if ((dirtyFlags & 0x7fL) != 0) {


            // editableState and the settings bean are re-read only for a new view model (0x2) or a
            // full pass (0x40). A change made inside the same ShelfViewModel does not refresh
            // these two views on its own.
            if ((dirtyFlags & 0x42L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.editableState
                        viewModelIsEditableState = viewModel.isEditableState();
                        // read viewModel.settingBean
                        viewModelSettingBean = viewModel.getSettingBean();
                    }


                    // Example: settingBean is null, so isBatchUploadOrder stays false and ivPull
                    // gets View.INVISIBLE.
                    if (viewModelSettingBean != null) {
                        // read viewModel.settingBean.isBatchUploadOrder()
                        viewModelSettingBeanIsBatchUploadOrder = viewModelSettingBean.isBatchUploadOrder();
                    }
                if((dirtyFlags & 0x42L) != 0) {
                    if(viewModelSettingBeanIsBatchUploadOrder) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }



                    // read viewModel.settingBean.isBatchUploadOrder() ? View.VISIBLE : View.INVISIBLE
                    viewModelSettingBeanIsBatchUploadOrderViewIntViewVISIBLEViewINVISIBLE = ((viewModelSettingBeanIsBatchUploadOrder) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }


                // The current OrderEditTextInfo is fetched for any dirty bit, even a single-field
                // change, because the field reads below and the registration need the live object.
                if (viewModel != null) {
                    // read viewModel.orderEditTextInfo
                    viewModelOrderEditTextInfo = viewModel.getOrderEditTextInfo();
                }
            // Points local field 0 at the current OrderEditTextInfo, so its property notifications
            // reach onFieldChange.
            updateRegistration(0, viewModelOrderEditTextInfo);


            // 0x53 is 0x40, 0x10, 0x2 and 0x1. Example: a phone change with field id 11 sets only
            // 0x10, so only this read and the etPhone write run. barCode stays null locally, but
            // its view is not touched because 0x4b is not set.
            if ((dirtyFlags & 0x53L) != 0) {

                    if (viewModelOrderEditTextInfo != null) {
                        // read viewModel.orderEditTextInfo.phone
                        phone = viewModelOrderEditTextInfo.getPhone();
                    }
            }
            if ((dirtyFlags & 0x4bL) != 0) {

                    if (viewModelOrderEditTextInfo != null) {
                        // read viewModel.orderEditTextInfo.barCode
                        barCode = viewModelOrderEditTextInfo.getBarCode();
                    }
            }
            if ((dirtyFlags & 0x47L) != 0) {

                    if (viewModelOrderEditTextInfo != null) {
                        // read viewModel.orderEditTextInfo.cellCode
                        cellCode = viewModelOrderEditTextInfo.getCellCode();
                    }
            }
            if ((dirtyFlags & 0x63L) != 0) {

                    if (viewModelOrderEditTextInfo != null) {
                        // read viewModel.orderEditTextInfo.cellTypeName
                        cellTypeName = viewModelOrderEditTextInfo.getCellTypeName();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4bL) != 0) {

            // The write uses the same mask as the read, so a local left at its null default never
            // overwrites a view whose value did not change.
            binding.TextViewBindings.setTextIfChanged(this.etExpressNumber, barCode);
        }
        // Only invalidateAll sets 0x40, so the four text watchers are attached on full passes, not
        // on every field change.
        if ((dirtyFlags & 0x40L) != 0) {

            binding.TextViewBindings.setTextWatcher(this.etExpressNumber, null, null, null, etExpressNumberandroidTextAttrChanged);
            binding.TextViewBindings.setTextWatcher(this.etPhone, null, null, null, etPhoneandroidTextAttrChanged);
            binding.TextViewBindings.setTextWatcher(this.etShelfNumber, null, null, null, etShelfNumberandroidTextAttrChanged);
            binding.TextViewBindings.setTextWatcher(this.tvExpressCompany, null, null, null, tvExpressCompanyandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x53L) != 0) {

            // A null OrderEditTextInfo passes null here, which clears etPhone the same way it
            // clears the other three text views.
            binding.TextViewBindings.setTextIfChanged(this.etPhone, phone);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // With no view model, editableState defaults to false and the field is disabled.
            this.etShelfNumber.setEnabled(viewModelIsEditableState);
            // INVISIBLE, unlike GONE, keeps ivPull's space in the layout when batch upload is off.
            this.ivPull.setVisibility(viewModelSettingBeanIsBatchUploadOrderViewIntViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x63L) != 0) {

            binding.TextViewBindings.setTextIfChanged(this.etShelfNumber, cellTypeName);
        }
        // A change to cellCode (0x4) rewrites only tvExpressCompany; a new OrderEditTextInfo (0x1)
        // rewrites all four text views.
        if ((dirtyFlags & 0x47L) != 0) {

            binding.TextViewBindings.setTextIfChanged(this.tvExpressCompany, cellCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.orderEditTextInfo
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.orderEditTextInfo.cellCode
        flag 3 (0x8L): viewModel.orderEditTextInfo.barCode
        flag 4 (0x10L): viewModel.orderEditTextInfo.phone
        flag 5 (0x20L): viewModel.orderEditTextInfo.cellTypeName
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.settingBean.isBatchUploadOrder()?View.VISIBLE:View.INVISIBLE
        flag 8 (0x100L): viewModel.settingBean.isBatchUploadOrder()?View.VISIBLE:View.INVISIBLE
    flag mapping end*/
}
