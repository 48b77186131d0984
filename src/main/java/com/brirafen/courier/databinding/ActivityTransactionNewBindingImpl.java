/*
 * Concrete binding for activity_transaction_new. It collects the root and ten id'd views into an
 * 11-slot array and passes them to the parent constructor in that constructor's parameter order.
 * The layout declares no variables or observed fields, so a bind pass only clears the single dirty
 * flag.
 */
package com.brirafen.courier.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityTransactionNewBindingImpl extends ActivityTransactionNewBinding  {

    // bind map
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot. The slots run from 1 to 10, and slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.activity_transaction_top, 1);
        sViewsWithIds.put(R.id.btn_transaction_type, 2);
        sViewsWithIds.put(R.id.btn_transaction_date, 3);
        sViewsWithIds.put(R.id.ll_amountstat, 4);
        sViewsWithIds.put(R.id.tv_transaction_datetime, 5);
        sViewsWithIds.put(R.id.tv_money_in, 6);
        sViewsWithIds.put(R.id.tv_money_out, 7);
        sViewsWithIds.put(R.id.srl_datas, 8);
        sViewsWithIds.put(R.id.rv_datas, 9);
        sViewsWithIds.put(R.id.tv_empty, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public ActivityTransactionNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 11 is the root plus the ten id'd views. Changing the table means
        // changing this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityTransactionNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Arguments follow the parent's parameter order, not the slot order. For example,
        // btnTransactionDate comes from slot 3 and btnTransactionType from slot 2, while rvDatas
        // and srlDatas come from slots 9 and 8.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[9]
            , (SmartRefreshLayout) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            );

        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's mapping tag once the views have been collected.
        this.mboundView0.setTag(null);

        // Stores this binding on root for later lookups on the same view.
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a bind pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId, although no variable is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only work of a bind pass is clearing the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
