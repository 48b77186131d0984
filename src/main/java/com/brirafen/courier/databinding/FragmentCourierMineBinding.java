/*
 * View binding for the fragment_courier_mine layout, holding its LinearLayout root and seven child
 * views: a portrait image, a name row, three text views, a RecyclerView and a RelativeLayout
 * header. The inflate overloads always inflate without attaching, add the root to the parent by
 * hand when asked, and finish in bind. bind looks the children up one by one in a fixed order and
 * stops at the first one missing, throwing a NullPointerException that names it. A binding is
 * returned only when all seven views are present.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class FragmentCourierMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final LinearLayout llNameRegion;

  @NonNull
  public final TextView mineFragName;

  @NonNull
  public final TextView tvEditPersonalInfo;

  /**
   * Despite its tv prefix, this field is a RecyclerView, and its lookup in bind uses the same
   * type.
   */
  @NonNull
  public final RecyclerView tvMyRecy;

  @NonNull
  public final TextView tvStationMannager;

  @NonNull
  public final RelativeLayout userHead;

  private FragmentCourierMineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPortrait, @NonNull LinearLayout llNameRegion,
      @NonNull TextView mineFragName, @NonNull TextView tvEditPersonalInfo,
      @NonNull RecyclerView tvMyRecy, @NonNull TextView tvStationMannager,
      @NonNull RelativeLayout userHead) {
    this.rootView = rootView;
    this.ivPortrait = ivPortrait;
    this.llNameRegion = llNameRegion;
    this.mineFragName = mineFragName;
    this.tvEditPersonalInfo = tvEditPersonalInfo;
    this.tvMyRecy = tvMyRecy;
    this.tvStationMannager = tvStationMannager;
    this.userHead = userHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourierMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root's layout parameters unresolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourierMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, and not the parent, comes back for bind.
    View root = inflater.inflate(R.layout.fragment_courier_mine, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so a parent is required in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourierMineBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id is set before every lookup, so a break leaves it holding the first missing view. For
    // example, if iv_portrait and ll_name_region are found but mine_frag_name is not, id is
    // R.id.mine_frag_name and later views are never searched.
    missingId: {
      id = R.id.iv_portrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.ll_name_region;
      LinearLayout llNameRegion = ViewBindings.findChildViewById(rootView, id);
      if (llNameRegion == null) {
        break missingId;
      }

      id = R.id.mine_frag_name;
      TextView mineFragName = ViewBindings.findChildViewById(rootView, id);
      if (mineFragName == null) {
        break missingId;
      }

      id = R.id.tv_edit_personal_info;
      TextView tvEditPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEditPersonalInfo == null) {
        break missingId;
      }

      id = R.id.tv_my_recy;
      // The lookup assigns to a RecyclerView variable, so the layout must place a RecyclerView at
      // this id.
      RecyclerView tvMyRecy = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRecy == null) {
        break missingId;
      }

      id = R.id.tv_station_mannager;
      TextView tvStationMannager = ViewBindings.findChildViewById(rootView, id);
      if (tvStationMannager == null) {
        break missingId;
      }

      id = R.id.user_head;
      // user_head is the last lookup, so it is reported only when the other six views exist.
      RelativeLayout userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      // This cast requires the layout's root to be a LinearLayout.
      return new FragmentCourierMineBinding((LinearLayout) rootView, ivPortrait, llNameRegion,
          mineFragName, tvEditPersonalInfo, tvMyRecy, tvStationMannager, userHead);
    }
    // getResourceName turns the id into a name such as package:id/user_head for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
