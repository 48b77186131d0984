/*
 * Gives typed access to the children of the close_open_dialog2 layout, whose root is a CardView.
 * The inflate methods build the view tree and hand the root to bind. bind resolves the cancel,
 * close, content, enter, title and title-bar views by id and fails on the first one it cannot
 * find. The resulting immutable holder exposes those views as public fields and exposes the root
 * through getRoot.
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

public final class CloseOpenDialog2Binding implements ViewBinding {
  /**
   * The root is private and exposed only by getRoot, which returns the CardView type directly.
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

  private CloseOpenDialog2Binding(@NonNull CardView rootView, @NonNull TextView dialogMsgCancel,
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
  public static CloseOpenDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the root without a container to resolve its layout
    // params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloseOpenDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root instead of the parent.
    // Attaching is then done by addView, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.close_open_dialog2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseOpenDialog2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each break leaves id set to the lookup that failed. If dialog_msg_close is absent, only
    // dialog_msg_cancel was found before it, and the message names dialog_msg_close.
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

      // Casting requires the view passed to bind to be the layout's CardView root; a different
      // view type throws ClassCastException.
      return new CloseOpenDialog2Binding((CardView) rootView, dialogMsgCancel, dialogMsgClose,
          dialogMsgContent, dialogMsgEnter, dialogMsgTitle, rlTitle);
    }
    // getResourceName gives the full package:type/entry name, so the message ends with something
    // like id/dialog_msg_close after the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
