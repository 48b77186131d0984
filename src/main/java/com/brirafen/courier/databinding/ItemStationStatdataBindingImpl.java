/*
 * Concrete binding for a statistics row that maps five view slots and tracks, in a bit mask, which
 * of position, isShowStation and bean have changed. Each setter stores its value, sets its bit,
 * notifies listeners and requests a rebind. executeBindings copies and clears the mask under the
 * lock, then recomputes only what the changed bits affect: the background color from the parity of
 * position, the title from isShowStation and the bean's names, and the two counts from the bean.
 * Bits 0x10 to 0x80 are set only inside executeBindings, to record which branch a condition took.
 */
package com.brirafen.courier.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;
import com.brirafen.couriers.bean.StationStatBean;

import binding.ColorDrawables;
import binding.TextViewBindings;
import binding.ViewBackgrounds;

public class ItemStationStatdataBindingImpl extends ItemStationStatdataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only tv_amount is found by ID, at slot 4. mapBindings fills slots 1 to 3 from the
        // layout's bound views, and slot 0 is the root.
        sViewsWithIds.put(R.id.tv_amount, 4);
    }
    // views
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView3;

    public ItemStationStatdataBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemStationStatdataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tvAmount takes slot 4 and tvSendOrderCount takes slot 2. Slots 1 and 3 stay private,
        // because only executeBindings writes to them.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // tvSendOrderCount's tag is cleared along with the private views because its text is bound
        // below.
        this.tvSendOrderCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit. Every mask tested in executeBindings (0x9, 0xe
                // and 0xc) contains it, so a full invalidation recomputes every output.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        // IDs 12, 9 and 3 are the values the setters below pass to notifyPropertyChanged. Any
        // other ID returns false and changes nothing, and a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (12 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (9 == variableId) {
            setIsShowStation((java.lang.Boolean) variable);
        }
        else if (3 == variableId) {
            setBean((StationStatBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPosition(Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears the mask under the same
            // monitor. A bit set after that copy survives and triggers another pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setIsShowStation(Boolean IsShowStation) {
        this.mIsShowStation = IsShowStation;
        synchronized(this) {
            // Bit 0x2 belongs only to mask 0xe, so a change here refreshes the title alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setBean(StationStatBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x4 belongs to both 0xc and 0xe, so a new bean refreshes the two counts and the
            // title.
            mDirtyFlags |= 0x4L;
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
            // Copying and clearing in one locked step means a setter that runs during this pass
            // leaves its bit set for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once into locals so every branch below works from the same values,
        // even if a setter runs meanwhile.
        java.lang.Integer position = mPosition;
        java.lang.Boolean isShowStation = mIsShowStation;
        StationStatBean bean = mBean;
        java.lang.String stringValueOfBeanGetOutCount = null;
        java.lang.String stringValueOfBeanGetExpressName = null;
        java.lang.String stringValueOfBeanGetInCount = null;
        boolean showStation = false;
        java.lang.String stringValueOfBeanGetStationName = null;
        int backgroundColor = 0;
        java.lang.String stringValueOfIsShowStation = null;

        // Example: position 3 gives 3 % 2 = 1, so the row turns grayF5F7FA, while a null position
        // unboxes to 0 and turns white.
        if ((dirtyFlags & 0x9L) != 0) {

                // read position.intValue() % 2 == 0, null counts as 0
                boolean positionIntValueInt2Int0 = (safeUnbox(position) % 2) == 0;
                if((dirtyFlags & 0x9L) != 0) {
                    if(positionIntValueInt2Int0) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // even rows white, odd rows gray
                backgroundColor = getColorFromResource(mboundView0, ((positionIntValueInt2Int0) ? (R.color.white) : (R.color.grayF5F7FA)));
        }
        // The title depends on both the flag and the bean, hence mask 0xe.
        if ((dirtyFlags & 0xeL) != 0) {

                // read isShowStation, null counts as false
                showStation = safeUnbox(isShowStation);
            if((dirtyFlags & 0xeL) != 0) {
                // The bit chosen here gates the 0xc0 block below, so only the name that will be
                // shown is read from the bean.
                if(showStation) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // Defaults of 0 mean a null bean displays "0" for both counts.
                long beanGetOutCount = 0L;
                long beanGetInCount = 0L;

                if (bean != null) {
                    // read bean.getOutCount()
                    beanGetOutCount = bean.getOutCount();
                    // read bean.getInCount()
                    beanGetInCount = bean.getInCount();
                }

                // read "" + (bean.getOutCount())
                stringValueOfBeanGetOutCount = "" + (beanGetOutCount);
                // read "" + (bean.getInCount())
                stringValueOfBeanGetInCount = "" + (beanGetInCount);
        }
        // Bits 0x40 and 0x80 are set only in the 0xe block above, so this block runs only when the
        // title is being recomputed.
        if ((dirtyFlags & 0xc0L) != 0) {

                if ((dirtyFlags & 0x40L) != 0) {
                        if (bean != null) {
                            // read bean.getExpressName()
                            stringValueOfBeanGetExpressName = bean.getExpressName();
                        }
                }
                if ((dirtyFlags & 0x80L) != 0) {
                        if (bean != null) {
                            // read bean.getStationName()
                            stringValueOfBeanGetStationName = bean.getStationName();
                        }
                }
        }
        // Example: isShowStation true with a station name of "Hub" gives "Hub". A null bean, or a
        // null name, leaves the chosen value null, and the concatenation then shows the text
        // "null".
        if ((dirtyFlags & 0xeL) != 0) {

                    // read (isShowStation) ? (bean.getStationName()) : (bean.getExpressName())
                    stringValueOfBeanGetStationName = ((showStation) ? (stringValueOfBeanGetStationName) : (stringValueOfBeanGetExpressName));

                // read "" + ((isShowStation) ? (bean.getStationName()) : (bean.getExpressName()))
                stringValueOfIsShowStation = "" + (stringValueOfBeanGetStationName);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The background is rebuilt as a ColorDrawable from the resolved color only when
            // position changed or everything was invalidated.
            ViewBackgrounds.setBackgroundDrawable(this.mboundView0, ColorDrawables.createColorDrawable(backgroundColor));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The title goes to slot 1.
            TextViewBindings.setTextIfChanged(this.mboundView1, stringValueOfIsShowStation);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The outgoing count goes to slot 3 and the incoming count to tvSendOrderCount, both
            // refreshed whenever bean changes.
            TextViewBindings.setTextIfChanged(this.mboundView3, stringValueOfBeanGetOutCount);
            TextViewBindings.setTextIfChanged(this.tvSendOrderCount, stringValueOfBeanGetInCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): isShowStation
        flag 2 (0x4L): bean
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): position is odd, gray background
        flag 5 (0x20L): position is even, white background
        flag 6 (0x40L): isShowStation false, express name shown
        flag 7 (0x80L): isShowStation true, station name shown
    flag mapping end*/
}
