/*
 * View-binding holder for fragment_pdascan, whose LinearLayout root is also llPdaType and holds
 * the tv_point and tv_tiptxt TextViews. inflate inflates detached, adds the root to the parent on
 * request, then calls bind. bind looks up the two text views in order and throws a
 * NullPointerException naming the first that is missing.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirafen.courier.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPdascanBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout llPdaType;

    public final TextView tvPoint;

    public final TextView tvTiptxt;

    private FragmentPdascanBinding(LinearLayout rootView, LinearLayout llPdaType,
            TextView tvPoint, TextView tvTiptxt) {
        this.rootView = rootView;
        this.llPdaType = llPdaType;
        this.tvPoint = tvPoint;
        this.tvTiptxt = tvTiptxt;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPdascanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPdascanBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating without attaching means bind gets the layout root, and a null parent with
        // attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.fragment_pdascan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPdascanBinding bind(View rootView) {
        // Cast before the labeled block, so a root that is not a LinearLayout throws
        // ClassCastException before any id is checked; llPdaType is the same object as getRoot().
        LinearLayout llPdaType = (LinearLayout) rootView;

        int id;
        missingId: {
            // If both text views are missing, the break happens here, so tv_point is the id
            // reported.
            id = R.id.tv_point;
            TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
            if (tvPoint == null) {
                break missingId;
            }

            id = R.id.tv_tiptxt;
            TextView tvTiptxt = ViewBindings.findChildViewById(rootView, id);
            if (tvTiptxt == null) {
                break missingId;
            }

            return new FragmentPdascanBinding((LinearLayout) rootView, llPdaType, tvPoint, tvTiptxt);
        }
        // id holds R.id.tv_point or R.id.tv_tiptxt, whichever lookup broke out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
