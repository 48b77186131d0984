/*
 * Binds the dialog_scan_model layout, a ConstraintLayout holding two LinearLayout rows, a cancel
 * text and two plain views, to typed final fields. The inflate overloads expand the layout
 * unattached, attach it to the parent only on request, and pass the root to bind. bind checks the
 * five ids in declaration order and throws on the first one it cannot find, so a binding instance
 * always has every field set.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogScanModelBinding implements ViewBinding {
    /**
     * getRoot() returns this as a ConstraintLayout, the type bind casts the root view to.
     */
    private final ConstraintLayout rootView;

    public final LinearLayout llScanModel1;
    public final LinearLayout llScanModel2;
    public final TextView tvCancel;
    public final View vLine;
    public final View vLine2;

    private DialogScanModelBinding(ConstraintLayout rootView, LinearLayout llScanModel1,
            LinearLayout llScanModel2, TextView tvCancel, View vLine, View vLine2) {
        this.rootView = rootView;
        this.llScanModel1 = llScanModel1;
        this.llScanModel2 = llScanModel2;
        this.tvCancel = tvCancel;
        this.vLine = vLine;
        this.vLine2 = vLine2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogScanModelBinding inflate(LayoutInflater inflater) {
        // Passing a null parent with false means the root is created without layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static DialogScanModelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params during inflation; attaching happens on the
        // next line, and a null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.dialog_scan_model, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view passed in must itself be a ConstraintLayout; a different root type passes all five
     * lookups and then fails at the cast below.
     */
    public static DialogScanModelBinding bind(View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        missingId: {
            // id tracks the current lookup, so the code after the block can name whichever view
            // was absent.
            id = R.id.ll_scanModel1;
            LinearLayout llScanModel1 = ViewBindings.findChildViewById(rootView, id);
            if (llScanModel1 == null) {
                break missingId;
            }

            id = R.id.ll_scanModel2;
            LinearLayout llScanModel2 = ViewBindings.findChildViewById(rootView, id);
            if (llScanModel2 == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            id = R.id.v_line2;
            View vLine2 = ViewBindings.findChildViewById(rootView, id);
            if (vLine2 == null) {
                break missingId;
            }

            // Reached only when all five lookups returned views; the cast of the root is the last
            // check.
            return new DialogScanModelBinding((ConstraintLayout) rootView, llScanModel1,
                    llScanModel2, tvCancel, vLine, vLine2);
        }
        // getResourceName converts the failing id into a readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
