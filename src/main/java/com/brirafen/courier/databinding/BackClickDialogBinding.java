/*
 * Gives typed access to the children of the back_click_dialog layout, whose root must be a
 * CardView. Both inflate methods build the view tree and pass it to bind. bind looks up six
 * required children by id, stops at the first one that is absent, and wraps the views in an
 * immutable holder. Callers then use the public fields and install getRoot as the dialog content.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class BackClickDialogBinding implements ViewBinding {
  /**
   * The root is kept private and reached only through getRoot, whose CardView return type saves
   * callers a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView dialogMsgCancel;

  @NonNull
  public final ImageView dialogMsgClose;

  @NonNull
  public final TextView dialogMsgContent;

  @NonNull
  public final TextView dialogMsgEnter;

  @NonNull
  public final TextView dialogMsgTitle;

  @NonNull
  public final RelativeLayout rlTitle;

  private BackClickDialogBinding(@NonNull CardView rootView, @NonNull TextView dialogMsgCancel,
      @NonNull ImageView dialogMsgClose, @NonNull TextView dialogMsgContent,
      @NonNull TextView dialogMsgEnter, @NonNull TextView dialogMsgTitle,
      @NonNull RelativeLayout rlTitle) {
    this.rootView = rootView;
    this.dialogMsgCancel = dialogMsgCancel;
    this.dialogMsgClose = dialogMsgClose;
    this.dialogMsgContent = dialogMsgContent;
    this.dialogMsgEnter = dialogMsgEnter;
    this.dialogMsgTitle = dialogMsgTitle;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BackClickDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params have no container to resolve against; use the
    // three-argument form when a parent's params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackClickDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, and
    // bind needs that root; the parent still supplies layout params. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.back_click_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackClickDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the failed id. If
    // dialog_msg_enter is absent, the first three were found, the last two are never tried, and
    // the exception names dialog_msg_enter.
    missingId: {
      id = R.id.dialog_msg_cancel;
      TextView dialogMsgCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsgCancel == null) {
        break missingId;
      }

      id = R.id.dialog_msg_close;
      ImageView dialogMsgClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsgClose == null) {
        break missingId;
      }

      id = R.id.dialog_msg_content;
      TextView dialogMsgContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsgContent == null) {
        break missingId;
      }

      id = R.id.dialog_msg_enter;
      TextView dialogMsgEnter = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsgEnter == null) {
        break missingId;
      }

      id = R.id.dialog_msg_title;
      TextView dialogMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsgTitle == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be a CardView, as the layout's root is; any other root
      // type fails here with a ClassCastException.
      return new BackClickDialogBinding((CardView) rootView, dialogMsgCancel, dialogMsgClose,
          dialogMsgContent, dialogMsgEnter, dialogMsgTitle, rlTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
