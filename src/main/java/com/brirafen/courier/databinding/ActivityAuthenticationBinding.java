/*
 * Gives typed access to the fifteen views of the activity_authentication layout under a
 * LinearLayout root. These are two EditTexts, three ImageViews, three FrameLayout and three
 * LinearLayout containers named per slot, two page containers and two buttons. The inflate
 * overloads build the tree and delegate to bind, which verifies every id before the private
 * constructor runs. A binding therefore either holds all fifteen views or is never created, and it
 * neither reads nor changes any view state itself.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class ActivityAuthenticationBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as the LinearLayout that bind casts the root
   * to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText authenticationIdcard;

  @NonNull
  public final ImageView authenticationImgOne;

  @NonNull
  public final ImageView authenticationImgThree;

  @NonNull
  public final ImageView authenticationImgTwo;

  @NonNull
  public final FrameLayout authenticationMainOne;

  @NonNull
  public final LinearLayout authenticationMainOneAdd;

  @NonNull
  public final FrameLayout authenticationMainThree;

  @NonNull
  public final LinearLayout authenticationMainThreeAdd;

  @NonNull
  public final FrameLayout authenticationMainTwo;

  @NonNull
  public final LinearLayout authenticationMainTwoAdd;

  @NonNull
  public final EditText authenticationName;

  @NonNull
  public final Button authenticationNext;

  @NonNull
  public final LinearLayout authenticationPageOne;

  @NonNull
  public final LinearLayout authenticationPageTwo;

  @NonNull
  public final Button authenticationSubmit;

  /**
   * Private and called from bind alone, once all fifteen lookups have succeeded, so each final
   * public field is non-null for the binding's whole lifetime.
   */
  private ActivityAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText authenticationIdcard, @NonNull ImageView authenticationImgOne,
      @NonNull ImageView authenticationImgThree, @NonNull ImageView authenticationImgTwo,
      @NonNull FrameLayout authenticationMainOne,
      @NonNull LinearLayout authenticationMainOneAdd,
      @NonNull FrameLayout authenticationMainThree,
      @NonNull LinearLayout authenticationMainThreeAdd,
      @NonNull FrameLayout authenticationMainTwo,
      @NonNull LinearLayout authenticationMainTwoAdd, @NonNull EditText authenticationName,
      @NonNull Button authenticationNext, @NonNull LinearLayout authenticationPageOne,
      @NonNull LinearLayout authenticationPageTwo, @NonNull Button authenticationSubmit) {
    this.rootView = rootView;
    this.authenticationIdcard = authenticationIdcard;
    this.authenticationImgOne = authenticationImgOne;
    this.authenticationImgThree = authenticationImgThree;
    this.authenticationImgTwo = authenticationImgTwo;
    this.authenticationMainOne = authenticationMainOne;
    this.authenticationMainOneAdd = authenticationMainOneAdd;
    this.authenticationMainThree = authenticationMainThree;
    this.authenticationMainThreeAdd = authenticationMainThreeAdd;
    this.authenticationMainTwo = authenticationMainTwo;
    this.authenticationMainTwoAdd = authenticationMainTwoAdd;
    this.authenticationName = authenticationName;
    this.authenticationNext = authenticationNext;
    this.authenticationPageOne = authenticationPageOne;
    this.authenticationPageTwo = authenticationPageTwo;
    this.authenticationSubmit = authenticationSubmit;
  }

  /**
   * Narrows ViewBinding.getRoot to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the root gets no LayoutParams from its XML layout_
   * attributes until some container adds it with its own.
   */
  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, if any, only shapes the root's LayoutParams,
    // and the optional addView below does the attaching. A true attachToParent with a null parent
    // fails at that call.
    View root = inflater.inflate(R.layout.activity_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same tree whether or not it was attached, because lookups search only beneath
    // root.
    return bind(root);
  }

  /**
   * Checks follow the order written, which sorts by field name. Example:
   * authentication_main_oneAdd is checked right after authentication_main_one and before
   * authentication_main_three, so if both main_oneAdd and main_three are missing, the exception
   * names main_oneAdd. No view after the first missing one is looked up.
   */
  @NonNull
  public static ActivityAuthenticationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.authentication_idcard;
      EditText authenticationIdcard = ViewBindings.findChildViewById(rootView, id);
      if (authenticationIdcard == null) {
        break missingId;
      }

      id = R.id.authentication_img_one;
      ImageView authenticationImgOne = ViewBindings.findChildViewById(rootView, id);
      if (authenticationImgOne == null) {
        break missingId;
      }

      id = R.id.authentication_img_three;
      ImageView authenticationImgThree = ViewBindings.findChildViewById(rootView, id);
      if (authenticationImgThree == null) {
        break missingId;
      }

      id = R.id.authentication_img_two;
      ImageView authenticationImgTwo = ViewBindings.findChildViewById(rootView, id);
      if (authenticationImgTwo == null) {
        break missingId;
      }

      id = R.id.authentication_main_one;
      FrameLayout authenticationMainOne = ViewBindings.findChildViewById(rootView, id);
      if (authenticationMainOne == null) {
        break missingId;
      }

      // The resource id mixes underscore and camelCase, and the R constant keeps that exact
      // spelling. Renaming the id in the XML renames this constant too.
      id = R.id.authentication_main_oneAdd;
      LinearLayout authenticationMainOneAdd = ViewBindings.findChildViewById(rootView, id);
      if (authenticationMainOneAdd == null) {
        break missingId;
      }

      id = R.id.authentication_main_three;
      FrameLayout authenticationMainThree = ViewBindings.findChildViewById(rootView, id);
      if (authenticationMainThree == null) {
        break missingId;
      }

      id = R.id.authentication_main_threeAdd;
      LinearLayout authenticationMainThreeAdd = ViewBindings.findChildViewById(rootView, id);
      if (authenticationMainThreeAdd == null) {
        break missingId;
      }

      id = R.id.authentication_main_two;
      FrameLayout authenticationMainTwo = ViewBindings.findChildViewById(rootView, id);
      if (authenticationMainTwo == null) {
        break missingId;
      }

      id = R.id.authentication_main_twoAdd;
      LinearLayout authenticationMainTwoAdd = ViewBindings.findChildViewById(rootView, id);
      if (authenticationMainTwoAdd == null) {
        break missingId;
      }

      id = R.id.authentication_name;
      EditText authenticationName = ViewBindings.findChildViewById(rootView, id);
      if (authenticationName == null) {
        break missingId;
      }

      id = R.id.authentication_next;
      // findChildViewById is generic, so the cast to Button happens at this assignment; a view of
      // another type under this id throws ClassCastException here instead of yielding null.
      Button authenticationNext = ViewBindings.findChildViewById(rootView, id);
      if (authenticationNext == null) {
        break missingId;
      }

      id = R.id.authentication_page_one;
      LinearLayout authenticationPageOne = ViewBindings.findChildViewById(rootView, id);
      if (authenticationPageOne == null) {
        break missingId;
      }

      id = R.id.authentication_page_two;
      LinearLayout authenticationPageTwo = ViewBindings.findChildViewById(rootView, id);
      if (authenticationPageTwo == null) {
        break missingId;
      }

      id = R.id.authentication_submit;
      Button authenticationSubmit = ViewBindings.findChildViewById(rootView, id);
      if (authenticationSubmit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout; the checks
      // above cover only its descendants.
      return new ActivityAuthenticationBinding((LinearLayout) rootView, authenticationIdcard,
          authenticationImgOne, authenticationImgThree, authenticationImgTwo,
          authenticationMainOne, authenticationMainOneAdd, authenticationMainThree,
          authenticationMainThreeAdd, authenticationMainTwo, authenticationMainTwoAdd,
          authenticationName, authenticationNext, authenticationPageOne, authenticationPageTwo,
          authenticationSubmit);
    }
    // Reached only through a break, with id naming the first view that was not found;
    // getResourceName gives its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
