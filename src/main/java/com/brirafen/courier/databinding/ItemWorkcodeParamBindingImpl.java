/*
 * Keeps one WorkCodeParams item and the row's views in sync in both directions. setDatapar stores
 * the item, sets dirty bit 0x1 and requests a rebind. executeBindings then copies name into tvKey
 * and value into etValue. On the pass that carries bit 0x2, which invalidateAll sets, it also
 * attaches a text watcher whose listener writes every edit of etValue back through setValue. All
 * pending work lives in mDirtyFlags, which is read and written only under synchronized(this).
 */
package com.brirafen.courier.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;

public class ItemWorkcodeParamBindingImpl extends ItemWorkcodeParamBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 5 of the bindings array are found by view id. Slots 0 to 2 (root, tvKey,
        // etValue) are found by their binding tags, which the constructor clears afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_red, 3);
        sViewsWithIds.put(R.id.sw_value, 4);
        sViewsWithIds.put(R.id.sp_checks, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etValueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of datapar.value
            //         is datapar.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etValue);
            // datapar != null
            boolean dataparJavaLangObjectNull = false;
            // datapar
            com.brirafen.couriers.bean.WorkCodeParams datapar = mDatapar;



            dataparJavaLangObjectNull = (datapar) != (null);
            // When no item is set, the typed text is not stored anywhere and exists only in the
            // EditText.
            if (dataparJavaLangObjectNull) {




                datapar.setValue(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x2.
     */
    private long mDirtyFlags = -1;
    public ItemWorkcodeParamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a six-slot array, using the id map
        // above for the slots found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemWorkcodeParamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so onFieldChange is never driven by this binding.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.Spinner) bindings[5]
            , (com.brirafen.couriers.widget.ToggleButton) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The tags used to find these views are cleared once the views are held in fields.
        this.etValue.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvKey.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so that the text watcher is attached even before any item
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any other pending bits. That loses nothing, because 0x2
                // alone still passes the 0x3 mask and so rebinds name and value as well.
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
        // Id 4 is the same id that setDatapar announces. Any other id returns false so the caller
        // knows it was not applied. A non-WorkCodeParams value throws ClassCastException at the
        // cast.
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
        // Tells property-change listeners on this binding that datapar was replaced, before the
        // views catch up on the rebind.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a copy of the flags and clearing them under the lock means that a setDatapar
            // arriving mid-bind sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        java.lang.String dataparName = null;
        com.brirafen.couriers.bean.WorkCodeParams datapar = mDatapar;
        java.lang.String dataparValue = null;

        // Example: on a new binding, after setDatapar the flags are 0x2 | 0x1 = 0x3, so both
        // blocks run. A later setDatapar leaves only 0x1, so the text is refreshed but no second
        // watcher is added.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item both strings stay null, so both views receive null text.
                if (datapar != null) {
                    // read datapar.name
                    dataparName = datapar.getName();
                    // read datapar.value
                    dataparValue = datapar.getValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etValue, dataparValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKey, dataparName);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Only the listener is passed, so edits flow back into the item while the other three
            // callbacks stay unset.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etValue, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etValueandroidTextAttrChanged);
        }
    }
}
