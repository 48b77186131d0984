/*
 * View-binding holder for fragment_message, whose LinearLayout root holds a FrameLayout, a
 * ViewPager and a SlidingTabLayout. Both inflate methods inflate detached, add the root to the
 * parent only on request, then call bind, so every path ends in the same lookup. bind resolves the
 * three children by id in a fixed order and throws at the first one missing, naming it by resource
 * name.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.brirafen.courier.R;
import com.flyco.tablayout.SlidingTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMessageBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FrameLayout mainFragment;

    public final ViewPager mainFragmentContainer;

    public final SlidingTabLayout stlMessage;

    private FragmentMessageBinding(LinearLayout rootView, FrameLayout mainFragment,
            ViewPager mainFragmentContainer, SlidingTabLayout stlMessage) {
        this.rootView = rootView;
        this.mainFragment = mainFragment;
        this.mainFragmentContainer = mainFragmentContainer;
        this.stlMessage = stlMessage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false and adding by hand means bind always gets the layout's own root,
        // not the parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMessageBinding bind(View rootView) {
        // Holds the id being looked up, so after a break it still names the view that was not
        // found.
        int id;
        // Labeled block: a null lookup breaks out to the throw below, and only a full set of views
        // reaches the return.
        missingId: {
            id = R.id.main_fragment;
            // findChildViewById searches the root's descendants, not the root itself.
            FrameLayout mainFragment = ViewBindings.findChildViewById(rootView, id);
            if (mainFragment == null) {
                break missingId;
            }

            id = R.id.main_fragment_container;
            ViewPager mainFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainFragmentContainer == null) {
                break missingId;
            }

            id = R.id.stl_message;
            SlidingTabLayout stlMessage = ViewBindings.findChildViewById(rootView, id);
            if (stlMessage == null) {
                break missingId;
            }

            // Throws ClassCastException if the view passed to bind is not a LinearLayout.
            return new FragmentMessageBinding((LinearLayout) rootView, mainFragment, mainFragmentContainer,
                    stlMessage);
        }
        // Example: if only stl_message is absent, id was last set to R.id.stl_message, and
        // getResourceName gives its package:type/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
