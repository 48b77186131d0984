/*
 * Abstract data-binding type for activity_station_statistics. It exposes eleven views (two icons,
 * four linear layouts, a list and four text views) and one variable, an edit model of type
 * StationStatEditInfo. Subclasses must implement setEditModel; getEditModel reads the protected
 * field, which stays null until a model is stored. Instances are created by the framework from the
 * layout id through the static inflate and bind methods.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.work.activity.stationstat.StationStatEditInfo;

public abstract class ActivityStationStatisticsBinding extends ViewDataBinding {
  public final ImageView ivDateSelectArrow;

  public final ImageView ivExpressCompanyArrow;

  public final LinearLayout llCompanySel;

  public final LinearLayout llDateSelect;

  public final LinearLayout llDateTopLabel;

  public final LinearLayout llStationSel;

  public final RecyclerView rvDateList;

  public final TextView tvCategoryKey;

  public final TextView tvDateSelect;

  public final TextView tvExpressCompany;

  public final TextView tvTabletitle;

  /**
   * Backing field for the layout variable; it is protected so the concrete subclass can assign it
   * in setEditModel.
   */
  protected StationStatEditInfo mEditModel;

  /**
   * _localFieldCount is forwarded to ViewDataBinding to size its tracking of observable fields;
   * the view arguments arrive already resolved from the layout.
   */
  protected ActivityStationStatisticsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDateSelectArrow, ImageView ivExpressCompanyArrow,
      LinearLayout llCompanySel, LinearLayout llDateSelect, LinearLayout llDateTopLabel,
      LinearLayout llStationSel, RecyclerView rvDateList, TextView tvCategoryKey,
      TextView tvDateSelect, TextView tvExpressCompany, TextView tvTabletitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDateSelectArrow = ivDateSelectArrow;
    this.ivExpressCompanyArrow = ivExpressCompanyArrow;
    this.llCompanySel = llCompanySel;
    this.llDateSelect = llDateSelect;
    this.llDateTopLabel = llDateTopLabel;
    this.llStationSel = llStationSel;
    this.rvDateList = rvDateList;
    this.tvCategoryKey = tvCategoryKey;
    this.tvDateSelect = tvDateSelect;
    this.tvExpressCompany = tvExpressCompany;
    this.tvTabletitle = tvTabletitle;
  }

  /**
   * Implemented by the concrete binding; until it is called, getEditModel returns null.
   */
  public abstract void setEditModel(StationStatEditInfo editModel);

  public StationStatEditInfo getEditModel() {
    return mEditModel;
  }

  /**
   * Convenience overload that passes a null component to the four-argument form.
   */
  public static ActivityStationStatisticsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  public static ActivityStationStatisticsBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  public static ActivityStationStatisticsBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityStationStatisticsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates R.layout.activity_station_statistics and casts the result, which requires the
    // framework to map that layout to a subclass of this type.
    return (ActivityStationStatisticsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_station_statistics, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityStationStatisticsBinding inflate(LayoutInflater inflater,
      Object component) {
    return (ActivityStationStatisticsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_station_statistics, null, false, component);
  }

  @Deprecated
  public static ActivityStationStatisticsBinding bind(View view,
      Object component) {
    // Binds an existing view tree instead of inflating one; view should be the root of this
    // layout.
    return (ActivityStationStatisticsBinding)bind(component, view, R.layout.activity_station_statistics);
  }
}
