/*
 * Wraps the dialog_invitation_team_user layout, exposing a phone input, a close icon, a confirm
 * text and a title over a LinearLayout root. inflate creates the tree and passes its root to bind.
 * bind resolves the four children in order: etPhone, ivCloseDialog, tvConfirm, then tvTitle. The
 * instance is built only when every lookup succeeds. If one fails, a NullPointerException names
 * the missing id.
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
import com.brirafen.couriers.weight.ClearEditTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogInvitationTeamUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditTextView etPhone;

  @NonNull
  public final ImageView ivCloseDialog;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private DialogInvitationTeamUserBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditTextView etPhone, @NonNull ImageView ivCloseDialog,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.ivCloseDialog = ivCloseDialog;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvitationTeamUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvitationTeamUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching is done afterwards so that
    // root stays the inflated layout's top view. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_invitation_team_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvitationTeamUserBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it names the child that was not found.
    int id;
    missingId: {
      id = R.id.etPhone;
      // etPhone is a ClearEditTextView, so the layout must use that view class for this id as well
      // as the matching id.
      ClearEditTextView etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ivCloseDialog;
      ImageView ivCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseDialog == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other type makes this cast fail.
      return new DialogInvitationTeamUserBinding((LinearLayout) rootView, etPhone, ivCloseDialog,
          tvConfirm, tvTitle);
    }
    // Turns the numeric id into its resource name so that the exception message points at the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
