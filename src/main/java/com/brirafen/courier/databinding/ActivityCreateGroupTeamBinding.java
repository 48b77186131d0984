/*
 * Declares the data-binding base for activity_create_group_team, holding final references to its
 * eight id-bearing views: two EditTexts, five TextViews and a LinearLayout. Every factory ends in
 * ViewDataBinding's inflateInternal or bind with this layout id, and those build the concrete
 * binding. The overloads without a component parameter call DataBindingUtil.getDefaultComponent
 * and then pass null as the component.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;

public abstract class ActivityCreateGroupTeamBinding extends ViewDataBinding {
    @NonNull
    public final EditText edtTeamName;

    @NonNull
    public final TextView edtUserName;

    @NonNull
    public final TextView edtUserPhone;

    @NonNull
    public final EditText edtUserRemark;

    @NonNull
    public final LinearLayout llForm;

    @NonNull
    public final TextView tvCreate;

    @NonNull
    public final TextView tvInputCount;

    @NonNull
    public final TextView tvSelectAddress;

    /**
     * Field values arrive already looked up. _localFieldCount is the number of observable fields
     * the subclass tracks, and ActivityCreateGroupTeamBindingImpl passes zero.
     */
    protected ActivityCreateGroupTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText edtTeamName, TextView edtUserName, TextView edtUserPhone, EditText edtUserRemark, LinearLayout llForm, TextView tvCreate, TextView tvInputCount, TextView tvSelectAddress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtTeamName = edtTeamName;
        this.edtUserName = edtUserName;
        this.edtUserPhone = edtUserPhone;
        this.edtUserRemark = edtUserRemark;
        this.llForm = llForm;
        this.tvCreate = tvCreate;
        this.tvInputCount = tvInputCount;
        this.tvSelectAddress = tvSelectAddress;
    }

    public static ActivityCreateGroupTeamBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null component, so this inflation uses no custom binding component.
        return inflate(inflater, null);
    }

    @NonNull
    @Deprecated
    public static ActivityCreateGroupTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no root and no attach, so the caller must place the returned binding's
        // root into a hierarchy.
        return ViewDataBinding.<ActivityCreateGroupTeamBinding>inflateInternal(
                inflater, R.layout.activity_create_group_team, null, false, component);
    }

    @NonNull
    public static ActivityCreateGroupTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    @Deprecated
    public static ActivityCreateGroupTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, so every overload inflates activity_create_group_team whatever
        // root the caller passes.
        return ViewDataBinding.<ActivityCreateGroupTeamBinding>inflateInternal(
                inflater, R.layout.activity_create_group_team, root, attachToRoot, component);
    }

    public static ActivityCreateGroupTeamBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static ActivityCreateGroupTeamBinding bind(@NonNull View view, @Nullable Object component) {
        // The static bind inherited from ViewDataBinding maps the already inflated view to a
        // binding for activity_create_group_team, and the cast narrows the result to this type.
        return (ActivityCreateGroupTeamBinding) bind(component, view, R.layout.activity_create_group_team);
    }
}
