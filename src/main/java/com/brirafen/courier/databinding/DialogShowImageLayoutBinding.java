/*
 * Binds the dialog_show_image_layout layout, a LinearLayout with a RecyclerView and a back text,
 * to final typed fields. inflate expands it unattached, optionally adds it to a parent, and passes
 * it to bind. bind finds the two children by id and throws a NullPointerException naming the
 * missing one if either lookup returns null.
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

public final class DialogShowImageLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RecyclerView mRecycleView;
    public final TextView tvBack;

    private DialogShowImageLayoutBinding(LinearLayout rootView, RecyclerView mRecycleView,
            TextView tvBack) {
        this.rootView = rootView;
        this.mRecycleView = mRecycleView;
        this.tvBack = tvBack;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogShowImageLayoutBinding inflate(LayoutInflater inflater) {
        // With a null parent the root is inflated without layout params from a container.
        return inflate(inflater, null, false);
    }

    public static DialogShowImageLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflated root comes back; it is added by hand only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_show_image_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * mRecycleView is checked before tvBack, so if both are absent the message names mRecycleView.
     */
    public static DialogShowImageLayoutBinding bind(View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.mRecycleView;
            RecyclerView mRecycleView = ViewBindings.findChildViewById(rootView, id);
            if (mRecycleView == null) {
                break missingId;
            }

            id = R.id.tvBack;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws after both lookups succeed.
            return new DialogShowImageLayoutBinding((LinearLayout) rootView, mRecycleView,
                    tvBack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
