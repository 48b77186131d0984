/*
 * Fills the package-info screen from a MyMealPackageBean. The constructor maps the inflated tree
 * into thirteen slots, passes twelve of them to the base class and marks everything dirty. setInfo
 * stores a bean, raises a dirty bit and asks for a rebind, and the library later runs
 * executeBindings, which reads the bean once and writes nine labelled strings to the text views.
 * The only state shared between the setter side and the binding pass is one long of dirty bits,
 * guarded by synchronizing on the binding.
 */
package com.brirafen.courier.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brirafen.courier.R;

public class ActivityBuyPackageInfoBindingImpl extends ActivityBuyPackageInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 10 to 12 here; slot 0 is
        // the root and slots 1 to 9 are the nine text views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_packageinfo, 10);
        sViewsWithIds.put(R.id.ll_use_place, 11);
        sViewsWithIds.put(R.id.recycleView, 12);
    }
    /**
     * Root LinearLayout from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBuyPackageInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: the root, nine expression views and three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityBuyPackageInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order; for example tvMealName
        // comes from slot 1 and tvExpiryTime from slot 7. The local field count is 0 because no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags on the root and the nine bound text views, which mapBindings used as
        // markers to find them.
        this.mboundView0.setTag(null);
        this.tvExpiryTime.setTag(null);
        this.tvMealAmountCount.setTag(null);
        this.tvMealBoxstatus.setTag(null);
        this.tvMealBoxtype.setTag(null);
        this.tvMealCount.setTag(null);
        this.tvMealName.setTag(null);
        this.tvMealPrice.setTag(null);
        this.tvSurplusCount.setTag(null);
        this.tvUseCount.setTag(null);
        // Tags the root with this binding, so a later lookup of the binding on the same view
        // returns this object.
        setRootTag(root);
        // Runs after every field is assigned, so the first pass fills all nine texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them; bit 0x2 alone still passes the
                // 0x3 check in executeBindings, so a full invalidate rewrites every text even when
                // the bean is unchanged.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether it came from setInfo or invalidateAll, means a binding pass is
            // still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the same id that setInfo passes to notifyPropertyChanged; any other id returns
        // false to tell the caller this layout has no such variable, and a value of the wrong type
        // fails the cast with ClassCastException.
        if (8 == variableId) {
            setInfo((com.brirafen.couriers.bean.MyMealPackageBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInfo(@Nullable com.brirafen.couriers.bean.MyMealPackageBean Info) {
        // Stored before the bit is raised under the lock, so a pass that takes the same lock and
        // sees the bit also reads this bean.
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on the binding, using the same id as setVariable, then
        // schedules the rebind instead of running it now.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step; a setInfo that arrives during the
            // pass raises a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tvExpiryTimeExpireTime = null;
        java.lang.String tvMealAmountCountComDiyiCourierPropertiesStringsTenItem = null;
        java.lang.String tvMealBoxtypeBusinessScopeDescription = null;
        java.lang.String tvMealCountComDiyiCourierPropertiesStringsFiveItem = null;
        java.lang.String tvMealNamePackageName = null;
        java.lang.String tvMealPriceFormatPrice = null;
        java.lang.String tvSurplusCountComDiyiCourierPropertiesStringsNineItem = null;
        java.lang.String tvUseCountComDiyiCourierPropertiesStringsEightItem = null;
        // Reads the bean once into a local, so every text in one pass comes from the same object.
        com.brirafen.couriers.bean.MyMealPackageBean info = mInfo;
        java.lang.Long infoRemainNum = null;
        java.lang.String tvMealPriceComDiyiCourierPropertiesStringsSevenFormatPrice = null;
        java.lang.String tvSurplusCountInfoRemainNum = null;
        java.lang.String infoPackageName = null;
        java.lang.String tvMealAmountCountNum = null;
        java.lang.Long infoUseNum = null;
        java.lang.String infoFormatPrice = null;
        java.lang.Object infoNum = null;
        java.lang.String infoStatusDescription = null;
        java.lang.String infoBusinessScopeDescription = null;
        java.lang.String tvMealBoxstatusInfoStatusDescription = null;
        java.lang.String infoExpireTime = null;
        java.lang.String tvMealCountNum1 = null;
        java.lang.String tvUseCountComDiyiCourierPropertiesStringsThreeUseNum = null;

        // The 0x3 mask covers both the bean bit and the invalidate bit, so either one recomputes
        // all nine strings.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean every value stays null, and string concatenation then puts the
                // word null after each label prefix.
                if (info != null) {
                    // read info.num
                    infoNum = info.getNum();
                    // read info.remainNum
                    infoRemainNum = info.getRemainNum();
                    // read info.packageName
                    infoPackageName = info.getPackageName();
                    // read info.formatPrice()
                    infoFormatPrice = info.formatPrice();
                    // read info.businessScopeDescription
                    infoBusinessScopeDescription = info.getBusinessScopeDescription();
                    // read info.statusDescription
                    infoStatusDescription = info.getStatusDescription();
                    // read info.useNum
                    infoUseNum = info.getUseNum();
                    // read info.expireTime
                    infoExpireTime = info.getExpireTime();
                }


                // read ("套餐数量：  ") + (info.num)
                tvMealAmountCountComDiyiCourierPropertiesStringsTenItem = (("套餐数量：  ") + (infoNum));
                // read ("总数量：  ") + (info.num)
                tvMealCountComDiyiCourierPropertiesStringsFiveItem = (("总数量：  ") + (infoNum));
                // read ("剩余数量：  ") + (info.remainNum)
                tvSurplusCountComDiyiCourierPropertiesStringsNineItem = (("剩余数量：  ") + (infoRemainNum));
                // read ("套餐名称：  ") + (info.packageName)
                tvMealNamePackageName = (("套餐名称：  ") + (infoPackageName));
                // read ("套餐价格：  ") + (info.formatPrice())
                tvMealPriceFormatPrice = (("套餐价格：  ") + (infoFormatPrice));
                // read ("格口类型：  ") + (info.businessScopeDescription)
                tvMealBoxtypeBusinessScopeDescription = (("格口类型：  ") + (infoBusinessScopeDescription));
                // read ("状态：  ") + (info.statusDescription)
                tvMealBoxstatusInfoStatusDescription = (("状态：  ") + (infoStatusDescription));
                // read ("已使用数量：  ") + (info.useNum)
                tvUseCountComDiyiCourierPropertiesStringsEightItem = (("已使用数量：  ") + (infoUseNum));
                // read ("失效时间：  ") + (info.expireTime)
                tvExpiryTimeExpireTime = (("失效时间：  ") + (infoExpireTime));

            // Four count lines get one shared unit suffix and the price line gets another; the
            // name, box type, status and expiry lines have none. num is read as an Object, so its
            // toString decides what is shown: a num of 10 gives the amount prefix, then 10, then
            // the suffix.
            tvMealAmountCountNum = (tvMealAmountCountComDiyiCourierPropertiesStringsTenItem) + ("次");
            tvMealCountNum1 = (tvMealCountComDiyiCourierPropertiesStringsFiveItem) + ("次");
            tvSurplusCountInfoRemainNum = (tvSurplusCountComDiyiCourierPropertiesStringsNineItem) + ("次");
            tvMealPriceComDiyiCourierPropertiesStringsSevenFormatPrice = (tvMealPriceFormatPrice) + ("元");
            tvUseCountComDiyiCourierPropertiesStringsThreeUseNum = (tvUseCountComDiyiCourierPropertiesStringsEightItem) + ("次");
        }
        // Uses the same mask as above, so the views are written only in a pass that computed the
        // strings; otherwise each view would be set to null.
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // one, which avoids a needless relayout.
            TextViewBindingAdapter.setText(this.tvExpiryTime, tvExpiryTimeExpireTime);
            TextViewBindingAdapter.setText(this.tvMealAmountCount, tvMealAmountCountNum);
            TextViewBindingAdapter.setText(this.tvMealBoxstatus, tvMealBoxstatusInfoStatusDescription);
            TextViewBindingAdapter.setText(this.tvMealBoxtype, tvMealBoxtypeBusinessScopeDescription);
            TextViewBindingAdapter.setText(this.tvMealCount, tvMealCountNum1);
            TextViewBindingAdapter.setText(this.tvMealName, tvMealNamePackageName);
            TextViewBindingAdapter.setText(this.tvMealPrice, tvMealPriceComDiyiCourierPropertiesStringsSevenFormatPrice);
            TextViewBindingAdapter.setText(this.tvSurplusCount, tvSurplusCountInfoRemainNum);
            TextViewBindingAdapter.setText(this.tvUseCount, tvUseCountComDiyiCourierPropertiesStringsThreeUseNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
