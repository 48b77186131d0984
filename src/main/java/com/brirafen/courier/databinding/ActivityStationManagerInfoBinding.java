/*
 * Holds direct references to the fifteen id'd views of the activity_station_manager_info layout,
 * whose root is a NestedScrollView. Screen code can then reach the cards, text views, price input,
 * submit button and list without repeated lookups. inflate creates the tree and delegates to bind;
 * bind resolves each id once, in declaration order, and constructs the object only when every view
 * is present, otherwise it throws naming the first absent id. All fields are final and set only by
 * the private constructor, so a binding's references never change after creation.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class ActivityStationManagerInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to NestedScrollView.
   */
  private final NestedScrollView rootView;

  public final Button btnEditSubmit;

  public final CardView cardCompanyInfo;

  public final CardView cardStationInfo;

  public final EditText etEditExPrice;

  public final ImageView ivBackIn;

  public final LinearLayout llAdd;

  public final LinearLayout llEdit;

  public final RecyclerView recyclerView;

  public final RelativeLayout rlTop;

  public final TextView tvEditExName;

  public final TextView tvStationAddress;

  public final TextView tvStationName;

  public final TextView tvStationPeople;

  public final TextView tvStationPhone;

  public final TextView tvTitleA;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the argument order must match the call in bind.
   */
  private ActivityStationManagerInfoBinding(NestedScrollView rootView, Button btnEditSubmit,
      CardView cardCompanyInfo, CardView cardStationInfo, EditText etEditExPrice, ImageView ivBackIn,
      LinearLayout llAdd, LinearLayout llEdit, RecyclerView recyclerView, RelativeLayout rlTop,
      TextView tvEditExName, TextView tvStationAddress, TextView tvStationName,
      TextView tvStationPeople, TextView tvStationPhone, TextView tvTitleA) {
    this.rootView = rootView;
    this.btnEditSubmit = btnEditSubmit;
    this.cardCompanyInfo = cardCompanyInfo;
    this.cardStationInfo = cardStationInfo;
    this.etEditExPrice = etEditExPrice;
    this.ivBackIn = ivBackIn;
    this.llAdd = llAdd;
    this.llEdit = llEdit;
    this.recyclerView = recyclerView;
    this.rlTop = rlTop;
    this.tvEditExName = tvEditExName;
    this.tvStationAddress = tvStationAddress;
    this.tvStationName = tvStationName;
    this.tvStationPeople = tvStationPeople;
    this.tvStationPhone = tvStationPhone;
    this.tvTitleA = tvTitleA;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Builds a tree with no parent, so nothing is attached.
   */
  public static ActivityStationManagerInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityStationManagerInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the parent's layout parameters while
    // leaving attachment to the caller; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_station_manager_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityStationManagerInfoBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The labelled block acts as a single error exit: each failed lookup breaks out, skips the
    // constructor call, and leaves id set to the view that was being searched.
    missingId: {
      id = R.id.btn_edit_submit;
      Button btnEditSubmit = ViewBindings.findChildViewById(rootView, R.id.btn_edit_submit);
      if (btnEditSubmit == null) {
        break missingId;
      }

      id = R.id.card_company_info;
      CardView cardCompanyInfo = ViewBindings.findChildViewById(rootView, R.id.card_company_info);
      if (cardCompanyInfo == null) {
        break missingId;
      }

      id = R.id.card_station_info;
      CardView cardStationInfo = ViewBindings.findChildViewById(rootView, R.id.card_station_info);
      if (cardStationInfo == null) {
        break missingId;
      }

      // findChildViewById is generic, so if this id matched a view that is not an EditText, the
      // assignment would throw ClassCastException rather than return null.
      id = R.id.et_edit_ex_price;
      EditText etEditExPrice = ViewBindings.findChildViewById(rootView, R.id.et_edit_ex_price);
      if (etEditExPrice == null) {
        break missingId;
      }

      id = R.id.iv_back_in;
      ImageView ivBackIn = ViewBindings.findChildViewById(rootView, R.id.iv_back_in);
      if (ivBackIn == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, R.id.ll_add);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, R.id.ll_edit);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, R.id.rl_top);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_edit_ex_name;
      TextView tvEditExName = ViewBindings.findChildViewById(rootView, R.id.tv_edit_ex_name);
      if (tvEditExName == null) {
        break missingId;
      }

      id = R.id.tv_station_address;
      TextView tvStationAddress = ViewBindings.findChildViewById(rootView, R.id.tv_station_address);
      if (tvStationAddress == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = ViewBindings.findChildViewById(rootView, R.id.tv_station_name);
      if (tvStationName == null) {
        break missingId;
      }

      id = R.id.tv_station_people;
      TextView tvStationPeople = ViewBindings.findChildViewById(rootView, R.id.tv_station_people);
      if (tvStationPeople == null) {
        break missingId;
      }

      id = R.id.tv_station_phone;
      TextView tvStationPhone = ViewBindings.findChildViewById(rootView, R.id.tv_station_phone);
      if (tvStationPhone == null) {
        break missingId;
      }

      id = R.id.tv_title_a;
      TextView tvTitleA = ViewBindings.findChildViewById(rootView, R.id.tv_title_a);
      if (tvTitleA == null) {
        break missingId;
      }

      // rootView must itself be a NestedScrollView, or the cast throws.
      return new ActivityStationManagerInfoBinding((NestedScrollView) rootView, btnEditSubmit,
          cardCompanyInfo, cardStationInfo, etEditExPrice, ivBackIn, llAdd, llEdit, recyclerView,
          rlTop, tvEditExName, tvStationAddress, tvStationName, tvStationPeople, tvStationPhone,
          tvTitleA);
    }
    // Example: if tv_station_name were absent, the eleven lookups before it succeed, id equals
    // R.id.tv_station_name, and the message ends in id/tv_station_name.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups after the failing one are never attempted, so each call reports only one missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
