/*
 * Connects one ChargeMoneyBeanV2 to the item_charge_moneyv2 row. setBean and invalidateAll set
 * dirty bits and request a rebind; executeBindings later copies the bean's name and amount into
 * the views. Typing in the amount field flows the other way, through a text watcher that writes
 * the new text into whichever bean is current. The dirty bits are the state these paths share, and
 * they are set, read and cleared under the object's lock.
 */
package com.brirafen.courier.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.brirafen.courier.R;
import com.brirafen.courier.db.bean.ChargeMoneyBeanV2;

/**
 * Binding for R.layout.item_charge_moneyv2. Every view takes a slot by id (the root, tagged
 * "layout/item_charge_moneyv2_0", is slot 0). The bean's name is the row's label (tvName); its amount is
 * bound both ways to the custom amount input (etValue).
 * Flags: 0x1 bean, 0x2 invalidate all.
 */
public class ItemChargeMoneyv2BindingImpl extends ItemChargeMoneyv2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 follow the order in which the superclass constructor takes its three views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.et_value, 2);
        sViewsWithIds.put(R.id.coupon, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etValueandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of bean.amount
            //         is bean.setAmount((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etValue);
            // Reads mBean at the moment of each change, so after setBean the watcher writes into
            // the new bean. With no bean, the typed text is dropped.
            ChargeMoneyBeanV2 bean = mBean;
            if (bean != null) {
                bean.setAmount(callbackArg_0);
            }
        }
    };

    public ItemChargeMoneyv2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemChargeMoneyv2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (EditText) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once the views are mapped, then stores this binding on the
        // root and schedules the first bind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, so the next executeBindings takes the full-refresh path,
            // which also attaches the text watcher.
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
        // 3 is the id of the bean variable
        if (3 == variableId) {
            setBean((ChargeMoneyBeanV2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBean(@Nullable ChargeMoneyBeanV2 Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Marks only the bean as changed, then notifies listeners of property 3 and schedules
            // a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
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
            // Snapshots and clears the flags under the lock. A flag that another thread sets after
            // this point stays for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChargeMoneyBeanV2 bean = mBean;
        String beanName = null;
        String beanAmount = null;
        // 0x3 covers both a new bean and a full refresh. Example: after setBean the flags are 0x1,
        // so 0x1 & 0x3 refreshes both texts, while 0x1 & 0x2 is 0 and the watcher is left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null bean leaves both values null, and null is written to both views.
            if (bean != null) {
                beanName = bean.getName();
                beanAmount = bean.getAmount();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, beanName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etValue, beanAmount);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Installed only on a full refresh, which first happens from the constructor, rather
            // than on every bean change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etValue, null, null, null, etValueandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
