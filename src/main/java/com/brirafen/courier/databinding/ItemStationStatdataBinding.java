/*
 * Abstract data-binding holder for item_station_statdata, a row that shows station statistics from
 * a StationStatBean. Besides the tvAmount and tvSendOrderCount text views, it holds three bound
 * values: a row position, a flag that chooses between the station name and the express name, and
 * the bean. The abstract setters are implemented by the subclass, which stores the value, marks it
 * dirty and requests a rebind. The getters return the stored fields, which stay null until set.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;
import com.brirafen.couriers.bean.StationStatBean;

public abstract class ItemStationStatdataBinding extends ViewDataBinding {
  public final TextView tvAmount;

  public final TextView tvSendOrderCount;

  /**
   * Row index. The subclass uses its parity to pick the background, and treats null as 0.
   */
  protected Integer mPosition;

  /**
   * Boxed so it can be null; the subclass treats null as false.
   */
  protected Boolean mIsShowStation;

  /**
   * May be null, in which case the subclass shows 0 for both counts.
   */
  protected StationStatBean mBean;

  protected ItemStationStatdataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAmount, TextView tvSendOrderCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAmount = tvAmount;
    this.tvSendOrderCount = tvSendOrderCount;
  }

  public static ItemStationStatdataBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ItemStationStatdataBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemStationStatdataBinding>inflateInternal(inflater, R.layout.item_station_statdata, root, attachToRoot, component);
  }

  public static ItemStationStatdataBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static ItemStationStatdataBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemStationStatdataBinding>inflateInternal(inflater, R.layout.item_station_statdata, null, false, component);
  }

  public static ItemStationStatdataBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ItemStationStatdataBinding bind(View view, Object component) {
    return (ItemStationStatdataBinding)bind(component, view, R.layout.item_station_statdata);
  }

  /**
   * Implementations must store the value and schedule a rebind. Assigning the field directly would
   * not update the views.
   */
  public abstract void setPosition(Integer position);

  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setIsShowStation(Boolean isShowStation);

  public Boolean getIsShowStation() {
    return mIsShowStation;
  }

  public abstract void setBean(StationStatBean bean);

  public StationStatBean getBean() {
    return mBean;
  }
}
