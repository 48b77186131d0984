/*
 * Declares the ten view fields of the invitation members layout, two LinearLayouts, two
 * RecyclerViews and six TextViews, together with static helpers that bind an existing view or
 * inflate R.layout.activity_invitation_members. The subclass finds the views and passes them to
 * the protected constructor. The non-deprecated helpers pass a null component, while the
 * deprecated ones take it from the caller.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;

public abstract class ActivityInvitationMembersBinding extends ViewDataBinding {

    /**
     * Views of the layout, set once in the constructor and never reassigned because they are
     * final.
     */
    public final LinearLayout llAcceptRoot;
    public final LinearLayout llInvitationRoot;
    public final RecyclerView recyclerView;
    public final RecyclerView recyclerViewAccept;
    public final TextView tvAccept;
    public final TextView tvAcceptInvitationInfo;
    public final TextView tvAcceptTeamIdentity;
    public final TextView tvInvitationUser;
    public final TextView tvTeamInfo;
    public final TextView tvTeamStatus;

    /**
     * Parameters come in alphabetical order of the field names, and the subclass must pass its
     * mapped slots in exactly this order, since views of the same type would otherwise be swapped
     * without any error.
     */
    protected ActivityInvitationMembersBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               LinearLayout llAcceptRoot, LinearLayout llInvitationRoot, RecyclerView recyclerView,
                                               RecyclerView recyclerViewAccept, TextView tvAccept, TextView tvAcceptInvitationInfo,
                                               TextView tvAcceptTeamIdentity, TextView tvInvitationUser, TextView tvTeamInfo,
                                               TextView tvTeamStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llAcceptRoot = llAcceptRoot;
        this.llInvitationRoot = llInvitationRoot;
        this.recyclerView = recyclerView;
        this.recyclerViewAccept = recyclerViewAccept;
        this.tvAccept = tvAccept;
        this.tvAcceptInvitationInfo = tvAcceptInvitationInfo;
        this.tvAcceptTeamIdentity = tvAcceptTeamIdentity;
        this.tvInvitationUser = tvInvitationUser;
        this.tvTeamInfo = tvTeamInfo;
        this.tvTeamStatus = tvTeamStatus;
    }

    /**
     * Binds an already inflated view of this layout with a null component, through the deprecated
     * overload below.
     */
    public static ActivityInvitationMembersBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * Inflates the layout and attaches it to root only when attachToRoot is true; root may be
     * null.
     */
    public static ActivityInvitationMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                           boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static ActivityInvitationMembersBinding bind(@NonNull View view,
                                                        @Nullable Object component) {
        // Looks up the binding for this layout id on the given view and casts it to this type.
        return (ActivityInvitationMembersBinding) bind(component, view, R.layout.activity_invitation_members);
    }

    @Deprecated
    public static ActivityInvitationMembersBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id under root and returns its binding, which is
        // cast here.
        return (ActivityInvitationMembersBinding) inflateInternal(inflater, R.layout.activity_invitation_members, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the returned root view is not attached anywhere.
     */
    public static ActivityInvitationMembersBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static ActivityInvitationMembersBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        // Passes a null parent and false for attachToRoot, like the one-argument inflate but with
        // an explicit component.
        return (ActivityInvitationMembersBinding) inflateInternal(inflater, R.layout.activity_invitation_members, null, false, component);
    }
}
