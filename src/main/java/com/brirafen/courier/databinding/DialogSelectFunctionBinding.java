/*
 * Binds the dialog_select_function layout, a LinearLayout holding a back icon, a RecyclerView and
 * a title, to final typed fields. inflate expands the layout unattached, optionally adds it to the
 * parent, and then calls bind, which finds each child by id and throws with the name of the first
 * one missing. A successfully built binding therefore holds three non-null views plus the root.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSelectFunctionBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivBack;
    public final RecyclerView recyclerView;
    public final TextView tvTitle;

    private DialogSelectFunctionBinding(LinearLayout rootView, ImageView ivBack,
            RecyclerView recyclerView, TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogSelectFunctionBinding inflate(LayoutInflater inflater) {
        // A null parent and false give a detached root with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static DialogSelectFunctionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflated root, not the parent, is returned; attaching is
        // done by hand only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_select_function, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run ivBack, recyclerView, tvTitle; if two are missing, the exception names ivBack or
     * recyclerView, whichever comes first.
     */
    public static DialogSelectFunctionBinding bind(View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws after all lookups have
            // passed.
            return new DialogSelectFunctionBinding((LinearLayout) rootView, ivBack, recyclerView,
                    tvTitle);
        }
        // Turns the int id left by the break into its resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
