/*
 * Binds the dialog_select_mobile layout, a LinearLayout with cancel and enter texts, a
 * RecyclerView and a tips text, to final typed fields. Both inflate paths end in bind, which looks
 * up the four children by id in order and either returns a complete binding or throws a
 * NullPointerException naming the first absent id. The fields are public and final, so callers
 * read views directly and cannot swap them.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSelectMobileBinding implements ViewBinding {
    /**
     * Exposed as a LinearLayout through getRoot(); bind casts the root to that type.
     */
    private final LinearLayout rootView;

    public final TextView dialogMsgCancel;
    public final TextView dialogMsgEnter;
    public final RecyclerView recyclerView;
    public final TextView tvTips;

    private DialogSelectMobileBinding(LinearLayout rootView, TextView dialogMsgCancel,
            TextView dialogMsgEnter, RecyclerView recyclerView, TextView tvTips) {
        this.rootView = rootView;
        this.dialogMsgCancel = dialogMsgCancel;
        this.dialogMsgEnter = dialogMsgEnter;
        this.recyclerView = recyclerView;
        this.tvTips = tvTips;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogSelectMobileBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params until it is placed in a
        // container.
        return inflate(inflater, null, false);
    }

    public static DialogSelectMobileBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating unattached and then calling addView keeps the returned root equal to the
        // inflated view; attachToParent true with a null parent throws a NullPointerException from
        // addView.
        View root = inflater.inflate(R.layout.dialog_select_mobile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view must contain children with the ids dialog_msg_cancel, dialog_msg_enter,
     * recyclerView and tvTips beneath it, and must itself be a LinearLayout.
     */
    public static DialogSelectMobileBinding bind(View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        missingId: {
            // Each lookup first records its id so the code after the block can report it.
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

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvTips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // Only runs once every lookup succeeded; a root of another type fails here with
            // ClassCastException.
            return new DialogSelectMobileBinding((LinearLayout) rootView, dialogMsgCancel,
                    dialogMsgEnter, recyclerView, tvTips);
        }
        // The break leaves id at the failing lookup; its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
