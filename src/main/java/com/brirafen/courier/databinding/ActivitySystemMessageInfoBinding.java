/*
 * Holds typed references to the sixteen named views of the system message info layout, whose root
 * is a LinearLayout. inflate builds the layout and hands its root to bind. bind looks up each view
 * by id in a fixed order and either builds the binding or throws, naming the first id it could not
 * find.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.widget.round.RoundedTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivitySystemMessageInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final Button smiButtonLeft;
    @NonNull
    public final RoundedTextView smiButtonRight;
    @NonNull
    public final TextView smiContent;
    @NonNull
    public final ImageView smiIcon;
    @NonNull
    public final ImageView smiIconTwo;
    @NonNull
    public final TextView smiMoney;
    @NonNull
    public final TextView smiName;
    @NonNull
    public final TextView smiNameTwo;
    @NonNull
    public final LinearLayout smiPageOne;
    @NonNull
    public final NestedScrollView smiPageThree;
    @NonNull
    public final NestedScrollView smiPageTwo;
    @NonNull
    public final TextView smiState;
    @NonNull
    public final TextView smiTime;
    @NonNull
    public final Button smiUpdateState;
    @NonNull
    public final TextView tvNotice;

    /**
     * Private, so instances come only from bind, which calls it only after every lookup returned a
     * view.
     */
    private ActivitySystemMessageInfoBinding(@NonNull LinearLayout rootView,
                                             @NonNull RecyclerView rv, @NonNull Button smiButtonLeft,
                                             @NonNull RoundedTextView smiButtonRight, @NonNull TextView smiContent,
                                             @NonNull ImageView smiIcon, @NonNull ImageView smiIconTwo,
                                             @NonNull TextView smiMoney, @NonNull TextView smiName,
                                             @NonNull TextView smiNameTwo, @NonNull LinearLayout smiPageOne,
                                             @NonNull NestedScrollView smiPageThree,
                                             @NonNull NestedScrollView smiPageTwo, @NonNull TextView smiState,
                                             @NonNull TextView smiTime, @NonNull Button smiUpdateState,
                                             @NonNull TextView tvNotice) {
        this.rootView = rootView;
        this.rv = rv;
        this.smiButtonLeft = smiButtonLeft;
        this.smiButtonRight = smiButtonRight;
        this.smiContent = smiContent;
        this.smiIcon = smiIcon;
        this.smiIconTwo = smiIconTwo;
        this.smiMoney = smiMoney;
        this.smiName = smiName;
        this.smiNameTwo = smiNameTwo;
        this.smiPageOne = smiPageOne;
        this.smiPageThree = smiPageThree;
        this.smiPageTwo = smiPageTwo;
        this.smiState = smiState;
        this.smiTime = smiTime;
        this.smiUpdateState = smiUpdateState;
        this.tvNotice = tvNotice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySystemMessageInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the root is returned detached and the caller must add
        // it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySystemMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching and adds the view by hand, so the method returns the
        // layout's own root rather than the parent, while a non-null parent can still supply
        // layout params for the root.
        View root = inflater.inflate(R.layout.activity_system_message_info, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here, so a parent
            // must be passed whenever attaching is asked for.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySystemMessageInfoBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break the error message names the
        // view that failed.
        int id;
        // Any failed lookup breaks out of this labelled block, which skips the return and falls
        // through to the throw.
        missingId:
        {
            id = R.id.rv;
            // Lookups run in this fixed order, so when several views are absent only the first one
            // is reported.
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.smi_button_left;
            Button smiButtonLeft = ViewBindings.findChildViewById(rootView, id);
            if (smiButtonLeft == null) {
                break missingId;
            }

            id = R.id.smi_button_right;
            // The result is cast to the app's RoundedTextView, so a view found under this id with
            // another type fails with a ClassCastException rather than the missing-id message.
            RoundedTextView smiButtonRight = ViewBindings.findChildViewById(rootView, id);
            if (smiButtonRight == null) {
                break missingId;
            }

            id = R.id.smi_content;
            TextView smiContent = ViewBindings.findChildViewById(rootView, id);
            if (smiContent == null) {
                break missingId;
            }

            id = R.id.smi_icon;
            ImageView smiIcon = ViewBindings.findChildViewById(rootView, id);
            if (smiIcon == null) {
                break missingId;
            }

            id = R.id.smi_icon_two;
            ImageView smiIconTwo = ViewBindings.findChildViewById(rootView, id);
            if (smiIconTwo == null) {
                break missingId;
            }

            id = R.id.smi_money;
            TextView smiMoney = ViewBindings.findChildViewById(rootView, id);
            if (smiMoney == null) {
                break missingId;
            }

            id = R.id.smi_name;
            TextView smiName = ViewBindings.findChildViewById(rootView, id);
            if (smiName == null) {
                break missingId;
            }

            id = R.id.smi_name_two;
            TextView smiNameTwo = ViewBindings.findChildViewById(rootView, id);
            if (smiNameTwo == null) {
                break missingId;
            }

            id = R.id.smi_page_one;
            LinearLayout smiPageOne = ViewBindings.findChildViewById(rootView, id);
            if (smiPageOne == null) {
                break missingId;
            }

            id = R.id.smi_page_three;
            NestedScrollView smiPageThree = ViewBindings.findChildViewById(rootView, id);
            if (smiPageThree == null) {
                break missingId;
            }

            id = R.id.smi_page_two;
            NestedScrollView smiPageTwo = ViewBindings.findChildViewById(rootView, id);
            if (smiPageTwo == null) {
                break missingId;
            }

            id = R.id.smi_state;
            TextView smiState = ViewBindings.findChildViewById(rootView, id);
            if (smiState == null) {
                break missingId;
            }

            id = R.id.smi_time;
            TextView smiTime = ViewBindings.findChildViewById(rootView, id);
            if (smiTime == null) {
                break missingId;
            }

            id = R.id.smi_update_state;
            Button smiUpdateState = ViewBindings.findChildViewById(rootView, id);
            if (smiUpdateState == null) {
                break missingId;
            }

            id = R.id.tv_notice;
            TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvNotice == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded; the root must itself be a
            // LinearLayout or the cast throws ClassCastException.
            return new ActivitySystemMessageInfoBinding((LinearLayout) rootView, rv, smiButtonLeft,
                    smiButtonRight, smiContent, smiIcon, smiIconTwo, smiMoney, smiName, smiNameTwo,
                    smiPageOne, smiPageThree, smiPageTwo, smiState, smiTime, smiUpdateState, tvNotice);
        }
        // getResourceName turns the int id into a resource name of the form package:id/entry,
        // which is readable where a raw number is not.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException signals the missing view, with the resource name added to the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
