/*
 * Supplies the concrete item_mealinfo binding: it locates the layout's views once and hands them
 * to the abstract parent. The layout has no bound variables or expressions, so the dirty-flag
 * cycle below only marks and clears a single bit. Construction runs mapBindings, passes the found
 * views to the parent and tags the root. It then calls invalidateAll, which requests one rebind
 * that executeBindings answers by clearing the flags.
 */
package com.brirafen.courier.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.brirafen.courier.R;

public class ItemMealinfoBindingImpl extends ItemMealinfoBinding {

    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so the
     * fifteen ids take slots 1 to 15 and the array needs 16 entries.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_state, 2);
        sViewsWithIds.put(R.id.f_counts, 3);
        sViewsWithIds.put(R.id.ll_maxcount, 4);
        sViewsWithIds.put(R.id.tv_maxcount, 5);
        sViewsWithIds.put(R.id.ll_usecount, 6);
        sViewsWithIds.put(R.id.tv_usecount, 7);
        sViewsWithIds.put(R.id.ll_unusecount, 8);
        sViewsWithIds.put(R.id.tv_unusecount, 9);
        sViewsWithIds.put(R.id.ll_money, 10);
        sViewsWithIds.put(R.id.tv_money, 11);
        sViewsWithIds.put(R.id.v_divider, 12);
        sViewsWithIds.put(R.id.ll_order, 13);
        sViewsWithIds.put(R.id.tv_ordercode, 14);
        sViewsWithIds.put(R.id.tv_overtime, 15);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemMealinfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 16 must match the highest slot in sViewsWithIds plus one. A null sIncludes
        // means no included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemMealinfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the parent constructor's parameter order, not in index order.
        // For example, fCounts comes first but reads slot 3, because the Flow is registered third
        // in sViewsWithIds.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.helper.widget.Flow) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[12]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the root's tag removes the layout marker it carried, before setRootTag stores
        // this binding on root so later lookups of the same view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks bit 0 dirty. requestRebind then schedules executeBindings, which clears
                // the flags.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writers, so it reports true from invalidateAll
            // until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, the local field count being
        // 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only resets the flags, ending any
            // pending state.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll immediately replaces that
     * with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
