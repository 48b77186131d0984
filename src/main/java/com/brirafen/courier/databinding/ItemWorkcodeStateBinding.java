/*
 * Provides typed access to the views of the item_workcode_state row, whose root is a FrameLayout.
 * It holds eight views, including a SwipeMenuLayout, a delete icon and four text fields. inflate
 * always inflates without attaching, adds the root to the parent only when asked, and then calls
 * bind. bind looks up every view by id in a fixed order and builds the holder only if all of them
 * are found; otherwise it throws for the first id that is missing.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;
import com.lwb.framelibrary.widget.SwipeMenuLayout;

public final class ItemWorkcodeStateBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivExpressIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SwipeMenuLayout smlMenu;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvLoginname;

  @NonNull
  public final TextView tvState;

  private ItemWorkcodeStateBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivExpressIcon, @NonNull LinearLayout llContent,
      @NonNull SwipeMenuLayout smlMenu, @NonNull TextView tvCode, @NonNull TextView tvCompanyName,
      @NonNull TextView tvLoginname, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivExpressIcon = ivExpressIcon;
    this.llContent = llContent;
    this.smlMenu = smlMenu;
    this.tvCode = tvCode;
    this.tvCompanyName = tvCompanyName;
    this.tvLoginname = tvLoginname;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkcodeStateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to resolve against, so the
    // caller's container decides the sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkcodeStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply LayoutParams while the
    // attachment stays under this method's control. If attachToParent is true and parent is null,
    // the call fails at addView.
    View root = inflater.inflate(R.layout.item_workcode_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkcodeStateBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names the view that was
    // not found.
    int id;
    // A break from this labeled block skips the constructor call and falls through to the error
    // path below.
    missingId: {
      id = R.id.iv_delete;
      // Searches the descendants of rootView, not only its direct children.
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_express_icon;
      ImageView ivExpressIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExpressIcon == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.sml_menu;
      SwipeMenuLayout smlMenu = ViewBindings.findChildViewById(rootView, id);
      if (smlMenu == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_loginname;
      TextView tvLoginname = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginname == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The cast requires the bound view to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemWorkcodeStateBinding((FrameLayout) rootView, ivDelete, ivExpressIcon, llContent,
          smlMenu, tvCode, tvCompanyName, tvLoginname, tvState);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException with the full resource name, for example
    // "Missing required view with ID: com.brirafen.courier:id/tv_state".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
