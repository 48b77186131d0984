/*
 * Holds typed references to the nineteen child views of the activity_box_login_result layout under
 * a LinearLayout root: eight buttons, two images, six LinearLayout sections and three text views.
 * inflate always funnels into bind. bind resolves every id in alphabetical field order and only
 * then calls the private constructor, so all public fields are non-null once an instance exists.
 * The class itself sets no text, image or visibility on any view; it only hands them out.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class ActivityBoxLoginResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancelTenant;

  @NonNull
  public final Button btnFour;

  @NonNull
  public final Button btnOne;

  @NonNull
  public final Button btnShelf;

  @NonNull
  public final Button btnShelf2;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final Button btnThree;

  @NonNull
  public final Button btnTwo;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llPageOne;

  @NonNull
  public final LinearLayout llPageShelf;

  @NonNull
  public final LinearLayout llPageTwo;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final LinearLayout llTenantResult;

  @NonNull
  public final TextView tvPhoneT;

  @NonNull
  public final TextView tvResult1;

  @NonNull
  public final TextView tvTenant;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked all
   * nineteen views. Many arguments share a type, so swapping two Buttons or two LinearLayouts in
   * the call at the end of bind would still compile and would silently tie the wrong view to a
   * field.
   */
  private ActivityBoxLoginResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancelTenant, @NonNull Button btnFour, @NonNull Button btnOne,
      @NonNull Button btnShelf, @NonNull Button btnShelf2, @NonNull Button btnSure,
      @NonNull Button btnThree, @NonNull Button btnTwo, @NonNull ImageView ivHead,
      @NonNull ImageView ivResult, @NonNull LinearLayout llMain, @NonNull LinearLayout llPageOne,
      @NonNull LinearLayout llPageShelf, @NonNull LinearLayout llPageTwo,
      @NonNull LinearLayout llSecond, @NonNull LinearLayout llTenantResult,
      @NonNull TextView tvPhoneT, @NonNull TextView tvResult1, @NonNull TextView tvTenant) {
    this.rootView = rootView;
    this.btnCancelTenant = btnCancelTenant;
    this.btnFour = btnFour;
    this.btnOne = btnOne;
    this.btnShelf = btnShelf;
    this.btnShelf2 = btnShelf2;
    this.btnSure = btnSure;
    this.btnThree = btnThree;
    this.btnTwo = btnTwo;
    this.ivHead = ivHead;
    this.ivResult = ivResult;
    this.llMain = llMain;
    this.llPageOne = llPageOne;
    this.llPageShelf = llPageShelf;
    this.llPageTwo = llPageTwo;
    this.llSecond = llSecond;
    this.llTenantResult = llTenantResult;
    this.tvPhoneT = tvPhoneT;
    this.tvResult1 = tvResult1;
    this.tvTenant = tvTenant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoxLoginResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoxLoginResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added by hand on
    // the next line, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_box_login_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoxLoginResultBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The lookups run top to bottom and stop at the first null, so the reported id is the earliest
    // missing one. Example: if btn_shelf2 and tv_tenant are both absent, the checks stop at
    // btn_shelf2, id still holds R.id.btn_shelf2, and the exception names it; tv_tenant is never
    // looked up.
    missingId: {
      id = R.id.btn_cancel_tenant;
      Button btnCancelTenant = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelTenant == null) {
        break missingId;
      }

      id = R.id.btn_four;
      Button btnFour = ViewBindings.findChildViewById(rootView, id);
      if (btnFour == null) {
        break missingId;
      }

      id = R.id.btn_one;
      Button btnOne = ViewBindings.findChildViewById(rootView, id);
      if (btnOne == null) {
        break missingId;
      }

      id = R.id.btn_shelf;
      Button btnShelf = ViewBindings.findChildViewById(rootView, id);
      if (btnShelf == null) {
        break missingId;
      }

      id = R.id.btn_shelf2;
      Button btnShelf2 = ViewBindings.findChildViewById(rootView, id);
      if (btnShelf2 == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      Button btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.btn_three;
      Button btnThree = ViewBindings.findChildViewById(rootView, id);
      if (btnThree == null) {
        break missingId;
      }

      id = R.id.btn_two;
      Button btnTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnTwo == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      // llMain and the other LinearLayout sections are found as children of the root, not as the
      // root itself. The root is only cast at the constructor call.
      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_page_one;
      LinearLayout llPageOne = ViewBindings.findChildViewById(rootView, id);
      if (llPageOne == null) {
        break missingId;
      }

      id = R.id.ll_page_shelf;
      LinearLayout llPageShelf = ViewBindings.findChildViewById(rootView, id);
      if (llPageShelf == null) {
        break missingId;
      }

      id = R.id.ll_page_two;
      LinearLayout llPageTwo = ViewBindings.findChildViewById(rootView, id);
      if (llPageTwo == null) {
        break missingId;
      }

      id = R.id.ll_second;
      LinearLayout llSecond = ViewBindings.findChildViewById(rootView, id);
      if (llSecond == null) {
        break missingId;
      }

      id = R.id.ll_tenant_result;
      LinearLayout llTenantResult = ViewBindings.findChildViewById(rootView, id);
      if (llTenantResult == null) {
        break missingId;
      }

      id = R.id.tv_phone_t;
      TextView tvPhoneT = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneT == null) {
        break missingId;
      }

      id = R.id.tv_result_1;
      TextView tvResult1 = ViewBindings.findChildViewById(rootView, id);
      if (tvResult1 == null) {
        break missingId;
      }

      id = R.id.tv_tenant;
      TextView tvTenant = ViewBindings.findChildViewById(rootView, id);
      if (tvTenant == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. Casting rootView to LinearLayout throws
      // ClassCastException if the layout root has another type.
      return new ActivityBoxLoginResultBinding((LinearLayout) rootView, btnCancelTenant, btnFour,
          btnOne, btnShelf, btnShelf2, btnSure, btnThree, btnTwo, ivHead, ivResult, llMain,
          llPageOne, llPageShelf, llPageTwo, llSecond, llTenantResult, tvPhoneT, tvResult1,
          tvTenant);
    }
    // getResourceName turns the numeric id back into its package:type/name string for the message.
    // The exception thrown is a NullPointerException even though nothing is dereferenced, which
    // matters to callers that catch by type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
