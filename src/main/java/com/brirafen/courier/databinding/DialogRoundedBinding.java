/*
 * Holds typed references to every child view of the dialog_rounded layout so callers reach them
 * without repeated lookups. Both inflate overloads expand the layout unattached, attach it to the
 * parent only if asked, and then hand the root to bind. bind looks up each child by id in a fixed
 * order and either builds the binding or throws a NullPointerException naming the first id it
 * could not find. The root view also serves as dialogRoot, so getRoot() and dialogRoot return the
 * same object, and every field is final and non-null once construction succeeds.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brirafen.courier.R;
import com.brirafen.couriers.widget.round.RoundedLayout;
import com.brirafen.couriers.widget.round.RoundedTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRoundedBinding implements ViewBinding {
    /**
     * Root of the inflated layout; getRoot() returns it with its concrete RoundedLayout type, so
     * callers need no cast.
     */
    private final RoundedLayout rootView;

    public final RoundedTextView btnNegative;
    public final RoundedTextView btnPositive;
    /**
     * Not found by id: bind casts the root view itself, so this is always the same instance as
     * rootView.
     */
    public final RoundedLayout dialogRoot;
    public final FrameLayout flCustom;
    public final ImageView ivClose;
    public final ImageView ivIcon;
    public final LinearLayout llButtons;
    public final LinearLayout llProgress;
    public final ProgressBar progressBar;
    public final ScrollView svContent;
    public final TextView tvMessage;
    public final TextView tvProgress;
    public final TextView tvProgressStatus;
    public final TextView tvTitle;
    public final View vDivider;

    /**
     * Only bind calls this, and only after every lookup has returned a non-null view, which is why
     * no field is checked here.
     */
    private DialogRoundedBinding(RoundedLayout rootView, RoundedTextView btnNegative,
            RoundedTextView btnPositive, RoundedLayout dialogRoot, FrameLayout flCustom,
            ImageView ivClose, ImageView ivIcon, LinearLayout llButtons, LinearLayout llProgress,
            ProgressBar progressBar, ScrollView svContent, TextView tvMessage, TextView tvProgress,
            TextView tvProgressStatus, TextView tvTitle, View vDivider) {
        this.rootView = rootView;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.dialogRoot = dialogRoot;
        this.flCustom = flCustom;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.llButtons = llButtons;
        this.llProgress = llProgress;
        this.progressBar = progressBar;
        this.svContent = svContent;
        this.tvMessage = tvMessage;
        this.tvProgress = tvProgress;
        this.tvProgressStatus = tvProgressStatus;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
    }

    @Override
    public RoundedLayout getRoot() {
        return rootView;
    }

    public static DialogRoundedBinding inflate(LayoutInflater inflater) {
        // With no parent, LayoutInflater has no parent to build the root's layout params from, so
        // the layout_* attributes on the layout's root are not applied until the view is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    public static DialogRoundedBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view separately lets the parent supply
        // layout params while keeping the inflated root as the return value; parent must be
        // non-null whenever attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.dialog_rounded, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RoundedLayout holding views with all fourteen child ids; the lookups
     * search beneath rootView rather than matching rootView itself.
     */
    public static DialogRoundedBinding bind(View rootView) {
        // Leaving the block early reports the id of the first missing view.
        int id;
        missingId: {
            // id is assigned before each lookup, so when a break happens it still holds the id
            // that failed.
            id = R.id.btn_negative;
            RoundedTextView btnNegative = ViewBindings.findChildViewById(rootView, id);
            if (btnNegative == null) {
                break missingId;
            }

            id = R.id.btn_positive;
            RoundedTextView btnPositive = ViewBindings.findChildViewById(rootView, id);
            if (btnPositive == null) {
                break missingId;
            }

            // This cast sits between lookups: a root that is not a RoundedLayout fails here with
            // ClassCastException, not with the missing-view message, but only once both button
            // lookups have succeeded.
            RoundedLayout dialogRoot = (RoundedLayout) rootView;

            id = R.id.fl_custom;
            FrameLayout flCustom = ViewBindings.findChildViewById(rootView, id);
            if (flCustom == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ll_buttons;
            LinearLayout llButtons = ViewBindings.findChildViewById(rootView, id);
            if (llButtons == null) {
                break missingId;
            }

            id = R.id.ll_progress;
            LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
            if (llProgress == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.sv_content;
            ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
            if (svContent == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tv_progress_status;
            TextView tvProgressStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressStatus == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // rootView is cast a second time for the private root field; it is the same object
            // already stored as dialogRoot.
            return new DialogRoundedBinding((RoundedLayout) rootView, btnNegative, btnPositive,
                    dialogRoot, flCustom, ivClose, ivIcon, llButtons, llProgress, progressBar,
                    svContent, tvMessage, tvProgress, tvProgressStatus, tvTitle, vDivider);
        }
        // Only reached by a break; getResourceName turns the numeric id into its
        // package:type/entry name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is unchecked, so a layout that lacks any required view fails at bind time
        // instead of leaving a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
