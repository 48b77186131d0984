/*
 * Binds the lease box search layout, a LinearLayout root with ten required children. These include
 * a text field, two separate RecyclerViews, a pull-to-refresh SmartRefreshLayout, and a group of
 * four views whose ids share the fullBase_no_data prefix. Every inflate path ends in bind, which
 * looks the children up by id in alphabetical order of the id names. If any lookup fails, bind
 * throws before the private constructor runs, so a returned binding always holds all ten views.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLeaseBoxSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edittext;

  /**
   * The container and the three views whose ids extend fullBase_no_data are looked up separately,
   * so each must carry its own id in the layout even if nested inside the container.
   */
  @NonNull
  public final RelativeLayout fullBaseNoData;

  @NonNull
  public final ImageView fullBaseNoDataIv;

  @NonNull
  public final TextView fullBaseNoDataTvOne;

  @NonNull
  public final TextView fullBaseNoDataTvTwo;

  @NonNull
  public final ImageView ivSearch;

  /**
   * The two RecyclerViews are told apart only by id: recycler_his here and recycler_view below.
   * Swapping the ids in the layout would silently swap the fields.
   */
  @NonNull
  public final RecyclerView recyclerHis;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The type comes from the SmartRefresh library, so the view declared under refresh_layout must
   * be of that class or a subclass.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCancel;

  private ActivityLeaseBoxSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edittext, @NonNull RelativeLayout fullBaseNoData,
      @NonNull ImageView fullBaseNoDataIv, @NonNull TextView fullBaseNoDataTvOne,
      @NonNull TextView fullBaseNoDataTvTwo, @NonNull ImageView ivSearch,
      @NonNull RecyclerView recyclerHis, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.edittext = edittext;
    this.fullBaseNoData = fullBaseNoData;
    this.fullBaseNoDataIv = fullBaseNoDataIv;
    this.fullBaseNoDataTvOne = fullBaseNoDataTvOne;
    this.fullBaseNoDataTvTwo = fullBaseNoDataTvTwo;
    this.ivSearch = ivSearch;
    this.recyclerHis = recyclerHis;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaseBoxSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaseBoxSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean expressNoList) {
    // false keeps the returned view as this layout's own root, whether or not a parent is given.
    View root = inflater.inflate(R.layout.activity_lease_box_search, parent, false);
    // Attaching happens here only when asked, and then requires a non-null parent.
    if (expressNoList) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaseBoxSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The ten checks run from edittext through tv_cancel. For example, if both iv_search and
      // tv_cancel are missing, the loop stops at iv_search and only that id is reported.
      id = R.id.edittext;
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.fullBase_no_data;
      RelativeLayout fullBaseNoData = ViewBindings.findChildViewById(rootView, id);
      if (fullBaseNoData == null) {
        break missingId;
      }

      id = R.id.fullBase_no_data_iv;
      ImageView fullBaseNoDataIv = ViewBindings.findChildViewById(rootView, id);
      if (fullBaseNoDataIv == null) {
        break missingId;
      }

      id = R.id.fullBase_no_data_tv_one;
      TextView fullBaseNoDataTvOne = ViewBindings.findChildViewById(rootView, id);
      if (fullBaseNoDataTvOne == null) {
        break missingId;
      }

      id = R.id.fullBase_no_data_tv_two;
      TextView fullBaseNoDataTvTwo = ViewBindings.findChildViewById(rootView, id);
      if (fullBaseNoDataTvTwo == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.recycler_his;
      RecyclerView recyclerHis = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHis == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Parameter order must follow the constructor exactly. Several adjacent arguments share a
      // type, so a reordering would still compile but bind the wrong views.
      return new ActivityLeaseBoxSearchBinding((LinearLayout) rootView, edittext, fullBaseNoData,
          fullBaseNoDataIv, fullBaseNoDataTvOne, fullBaseNoDataTvTwo, ivSearch, recyclerHis,
          recyclerView, refreshLayout, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
