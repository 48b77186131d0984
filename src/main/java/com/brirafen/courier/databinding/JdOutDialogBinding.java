/*
 * Provides typed access to the six named views of the jd_out_dialog layout, whose root is a
 * CardView. The layout includes cancel and enter text views, an image, a FrameLayout container and
 * the title and content labels. inflate creates the view tree and optionally attaches it, and bind
 * resolves each id in order, stopping at the first one that is absent. The holder keeps no state
 * beyond these final view references.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirafen.courier.R;

public final class JdOutDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cloth;

  @NonNull
  public final TextView dialogMsgCancel;

  @NonNull
  public final TextView dialogMsgEnter;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView tvContentJd;

  @NonNull
  public final TextView tvTitleJd;

  private JdOutDialogBinding(@NonNull CardView rootView, @NonNull ImageView cloth,
      @NonNull TextView dialogMsgCancel, @NonNull TextView dialogMsgEnter,
      @NonNull FrameLayout flContainer, @NonNull TextView tvContentJd,
      @NonNull TextView tvTitleJd) {
    this.rootView = rootView;
    this.cloth = cloth;
    this.dialogMsgCancel = dialogMsgCancel;
    this.dialogMsgEnter = dialogMsgEnter;
    this.flContainer = flContainer;
    this.tvContentJd = tvContentJd;
    this.tvTitleJd = tvTitleJd;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JdOutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached dialog view, so the caller decides where it is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JdOutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout parameters can be created, and attachment happens
    // below. A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.jd_out_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JdOutDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was sought.
    missingId: {
      id = R.id.cloth;
      // findChildViewById searches the whole subtree under rootView.
      ImageView cloth = ViewBindings.findChildViewById(rootView, id);
      if (cloth == null) {
        break missingId;
      }

      id = R.id.dialog_msg_cancel;
      TextView dialogMsgCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsgCancel == null) {
        break missingId;
      }

      id = R.id.dialog_msg_enter;
      TextView dialogMsgEnter = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsgEnter == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.tv_content_jd;
      TextView tvContentJd = ViewBindings.findChildViewById(rootView, id);
      if (tvContentJd == null) {
        break missingId;
      }

      id = R.id.tv_title_jd;
      TextView tvTitleJd = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleJd == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the root to be a CardView.
      return new JdOutDialogBinding((CardView) rootView, cloth, dialogMsgCancel, dialogMsgEnter,
          flContainer, tvContentJd, tvTitleJd);
    }
    // Converts the id that was last tried into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Failures appear as NullPointerException carrying the resource name, e.g.
    // "com.brirafen.courier:id/tv_title_jd".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
