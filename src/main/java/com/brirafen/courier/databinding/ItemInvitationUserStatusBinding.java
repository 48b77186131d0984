/*
 * Wraps the item_invitation_user_status layout in a holder with a LinearLayout root, an ImageView
 * ivUserIcon and a TextView tvUserNameStatus. Both inflate overloads pass the new view to bind,
 * which resolves the icon first and then the text. A missing child ends binding with a
 * NullPointerException naming it.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemInvitationUserStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final TextView tvUserNameStatus;

  private ItemInvitationUserStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivUserIcon, @NonNull TextView tvUserNameStatus) {
    this.rootView = rootView;
    this.ivUserIcon = ivUserIcon;
    this.tvUserNameStatus = tvUserNameStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvitationUserStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvitationUserStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens in the next step. That step
    // calls addView directly, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_invitation_user_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvitationUserStatusBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so after a break it identifies exactly the view
    // that came back null. If ivUserIcon is missing, tvUserNameStatus is never looked up.
    missingId: {
      id = R.id.ivUserIcon;
      ImageView ivUserIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.tvUserNameStatus;
      TextView tvUserNameStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameStatus == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's root element to be a LinearLayout, or a
      // ClassCastException is thrown.
      return new ItemInvitationUserStatusBinding((LinearLayout) rootView, ivUserIcon,
          tvUserNameStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
