/*
 * Keeps the station statistics screen's selectors and labels in step with one observable edit
 * model. setEditModel and the model's change callbacks do not touch views; they set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, calls only
 * the model getters whose bits are set, and writes only the matching views. Bit 0x1 stands for the
 * whole model, 0x2 to 0x10 for query type, station, express company and date, and 0x20 for the
 * full refresh from invalidateAll. Higher bits are set only inside one pass to pick null or
 * non-null branches, and every access to mDirtyFlags holds the object's lock.
 */
package com.brirafen.courier.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.courier.db.entity.ExpressCompany;
import com.brirafen.couriers.bean.StationBean;
import com.brirafen.couriers.view.work.activity.stationstat.StationStatEditInfo;

import binding.TextViewBindings;
import image.ImageSaver;

public class ActivityStationStatisticsBindingImpl extends ActivityStationStatisticsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have ids but no bound expressions to fixed slots 10 to 12 of the bindings
     * array; slots 0 to 9 are filled from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_expressCompanyArrow, 10);
        sViewsWithIds.put(R.id.ll_dateTopLabel, 11);
        sViewsWithIds.put(R.id.rv_dateList, 12);
    }

    private final ConstraintLayout mboundView0;
    private final ImageView mboundView5;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityStationStatisticsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 is the size of the bindings array, matching the highest slot index 12 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityStationStatisticsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, and only slot 0 (the edit model) is used. The
        // root in slot 0 and the image in slot 5 have no base-class field and are kept here
        // instead.
        super(bindingComponent, root, 1,
                (ImageView) bindings[8],
                (ImageView) bindings[10],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[11],
                (LinearLayout) bindings[1],
                (RecyclerView) bindings[12],
                (TextView) bindings[4],
                (TextView) bindings[7],
                (TextView) bindings[2],
                (TextView) bindings[9]);
        // The tags were only needed by mapBindings to find these views, so clearing them leaves
        // each view's tag free for other use.
        this.ivDateSelectArrow.setTag(null);
        this.llCompanySel.setTag(null);
        this.llDateSelect.setTag(null);
        this.llStationSel.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvCategoryKey.setTag(null);
        this.tvDateSelect.setTag(null);
        this.tvExpressCompany.setTag(null);
        this.tvTabletitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, and 0x20 is in every mask tested in executeBindings (0x3f,
            // 0x31, 0x25, 0x23, 0x29), so the next pass rewrites every bound view.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bits left by invalidateAll, setEditModel or a field change that no pass has consumed
            // yet all count as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 is the editModel variable, the same id sent by notifyPropertyChanged; any other id
        // returns false to tell the caller it was not taken.
        if (6 == variableId) {
            setEditModel((StationStatEditInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEditModel(@Nullable StationStatEditInfo EditModel) {
        // Moves the slot-0 listener to the new model, so its later property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, EditModel);
        this.mEditModel = EditModel;
        synchronized (this) {
            // 0x1 is in every section mask, so swapping the model refreshes all views just as
            // invalidateAll does.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, so every other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeEditModel((StationStatEditInfo) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEditModel(StationStatEditInfo EditModel, int fieldId) {
        // fieldId 0 means the whole model changed and maps to 0x1; each other known id marks one
        // property's bit, and unknown ids return false so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 15) {
            // query type
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 16) {
            // station
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 13) {
            // express company
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 14) {
            // date
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the bits together under the lock means a change that arrives
            // during this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StationStatEditInfo editModel = mEditModel;
        boolean expressCompanyNullAll = false;
        boolean stationNullAll;
        boolean queryTypeStationSelected;
        boolean queryTypeExpresssCompanySelected;
        boolean queryTypeStationAndCategoryAndDate;
        String dateValue;
        String tableTitle;
        StationBean station;
        ExpressCompany expressCompany;

        // With no bit in 0x3f set, every value below stays null or false and each view guard is
        // skipped.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Example: dirtyFlags 0x10 (date only) passes 0x31, so getDate is called, but fails
            // 0x25, 0x23 and 0x29, so station, query type and company are not read.
            dateValue = (dirtyFlags & 0x31L) != 0 && editModel != null ? editModel.getDate() : null;
            if ((dirtyFlags & 0x25L) != 0) {
                if (editModel != null) {
                    station = editModel.getStation();
                } else {
                    station = null;
                }
                stationNullAll = station == null;
                if ((dirtyFlags & 0x25L) != 0) {
                    if (stationNullAll) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    } else {
                        // 0x100 is set only for a non-null station and later allows the
                        // getStationName call.
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    }
                }
                // The title depends only on whether a station is chosen: none gives
                // stat_title_station, a chosen station gives stat_title_company.
                tableTitle = tvTabletitle.getResources()
                        .getString(stationNullAll ? R.string.stat_title_station : R.string.stat_title_company);
            } else {
                tableTitle = null;
                station = null;
                stationNullAll = false;
            }
            if ((dirtyFlags & 0x23L) != 0) {
                // A null model leaves queryType at 0, which matches none of 1, 2 or 3, so every
                // selector ends up unselected.
                int queryType = 0;
                if (editModel != null) {
                    queryType = editModel.getQueryType();
                }
                // Example: queryType 2 makes only the company flag true; any value outside 1 to 3
                // selects nothing.
                queryTypeExpresssCompanySelected = queryType == 2;
                queryTypeStationAndCategoryAndDate = queryType == 3;
                queryTypeStationSelected = queryType == 1;
            } else {
                queryTypeExpresssCompanySelected = false;
                queryTypeStationAndCategoryAndDate = false;
                queryTypeStationSelected = false;
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (editModel != null) {
                    expressCompany = editModel.getExpressCompany();
                } else {
                    expressCompany = null;
                }
                expressCompanyNullAll = expressCompany == null;
                if ((dirtyFlags & 0x29L) != 0) {
                    if (expressCompanyNullAll) {
                        dirtyFlags |= 0x800L;
                    } else {
                        // 0x400 is set only for a non-null company and later allows the
                        // getExpressName call.
                        dirtyFlags |= 0x400L;
                    }
                }
            } else {
                expressCompany = null;
            }
        } else {
            expressCompany = null;
            dateValue = null;
            tableTitle = null;
            station = null;
            stationNullAll = false;
            queryTypeExpresssCompanySelected = false;
            queryTypeStationAndCategoryAndDate = false;
            queryTypeStationSelected = false;
        }
        // The name is read only when this pass re-read the station and found it non-null.
        String stationName = (dirtyFlags & 0x100L) != 0 && station != null ? station.getStationName() : null;
        String expressCompanyExpressName = (dirtyFlags & 0x400L) != 0 && expressCompany != null
                ? expressCompany.getExpressName() : null;
        // nothing selected: show the "all" label
        String stationText = (dirtyFlags & 0x25L) != 0 ? (stationNullAll ? "\u5168\u90e8" : stationName) : null;
        // A null company shows the same fixed label as a null station; otherwise the company's
        // express name is shown, which can itself be null.
        String expressCompanyText = (dirtyFlags & 0x29L) != 0
                ? (expressCompanyNullAll ? "\u5168\u90e8" : expressCompanyExpressName) : null;

        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindings.setTextIfChanged(this.tvCategoryKey, expressCompanyText);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // Query type 3 drives the date arrow, date layout and date text; type 2 drives the
            // company layout, the image in slot 5 and tvCategoryKey; type 1 drives the station
            // layout and tvExpressCompany.
            ImageSaver.setViewSelected(this.ivDateSelectArrow, queryTypeStationAndCategoryAndDate);
            ImageSaver.setViewSelected(this.llCompanySel, queryTypeExpresssCompanySelected);
            ImageSaver.setViewSelected(this.llDateSelect, queryTypeStationAndCategoryAndDate);
            ImageSaver.setViewSelected(this.llStationSel, queryTypeStationSelected);
            ImageSaver.setViewSelected(this.mboundView5, queryTypeExpresssCompanySelected);
            ImageSaver.setViewSelected(this.tvCategoryKey, queryTypeExpresssCompanySelected);
            ImageSaver.setViewSelected(this.tvDateSelect, queryTypeStationAndCategoryAndDate);
            ImageSaver.setViewSelected(this.tvExpressCompany, queryTypeStationSelected);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindings.setTextIfChanged(this.tvDateSelect, dateValue);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // By this code the station text goes to tvExpressCompany, while the company text went
            // to tvCategoryKey above.
            TextViewBindings.setTextIfChanged(this.tvExpressCompany, stationText);
            TextViewBindings.setTextIfChanged(this.tvTabletitle, tableTitle);
        }
    }
}
