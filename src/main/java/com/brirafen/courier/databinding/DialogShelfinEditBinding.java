/*
 * Binds the dialog_shelfin_edit layout, a CardView holding an image, cancel and enter texts, a
 * FrameLayout container and a title, to typed final fields. The inflate overloads expand the
 * layout unattached, attach it only when asked, and call bind. bind finds the five children by id
 * in declaration order and throws a NullPointerException naming the first absent one, so a
 * returned binding always has every field set.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogShelfinEditBinding implements ViewBinding {
    /**
     * getRoot() returns this typed as CardView, matching the cast in bind.
     */
    private final CardView rootView;

    public final ImageView cloth;
    public final TextView dialogMsgCancel;
    public final TextView dialogMsgEnter;
    public final FrameLayout flContainer;
    public final TextView tvTitleJd;

    private DialogShelfinEditBinding(CardView rootView, ImageView cloth, TextView dialogMsgCancel,
            TextView dialogMsgEnter, FrameLayout flContainer, TextView tvTitleJd) {
        this.rootView = rootView;
        this.cloth = cloth;
        this.dialogMsgCancel = dialogMsgCancel;
        this.dialogMsgEnter = dialogMsgEnter;
        this.flContainer = flContainer;
        this.tvTitleJd = tvTitleJd;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static DialogShelfinEditBinding inflate(LayoutInflater inflater) {
        // No parent is supplied, so the root's layout_* attributes take effect only once it is
        // added to a container.
        return inflate(inflater, null, false);
    }

    public static DialogShelfinEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params during inflation; it must be non-null when
        // attachToParent is true, because addView is then called on it.
        View root = inflater.inflate(R.layout.dialog_shelfin_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view must be a CardView that contains cloth, dialog_msg_cancel, dialog_msg_enter,
     * fl_container and tv_title_jd beneath it.
     */
    public static DialogShelfinEditBinding bind(View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        missingId: {
            // id is set before each search so that, after a break, it names the view that was not
            // found.
            id = R.id.cloth;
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

            id = R.id.tv_title_jd;
            TextView tvTitleJd = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleJd == null) {
                break missingId;
            }

            // Reached only when all five views were found; a root that is not a CardView throws
            // ClassCastException here.
            return new DialogShelfinEditBinding((CardView) rootView, cloth, dialogMsgCancel,
                    dialogMsgEnter, flContainer, tvTitleJd);
        }
        // getResourceName turns the failing int id into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
