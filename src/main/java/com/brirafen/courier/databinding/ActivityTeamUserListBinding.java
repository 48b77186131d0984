/*
 * Exposes the three id'd views of the activity_team_user_list layout as public final fields and
 * offers static factories that inflate or bind that layout through the data binding runtime. The
 * plain inflate and bind overloads pass a null component to the deprecated overloads. Those
 * overloads hand R.layout.activity_team_user_list to ViewDataBinding, which builds the concrete
 * binding for that layout id.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;

public abstract class ActivityTeamUserListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvInvitedUser;

  /**
   * Stores views that the concrete subclass has already found. _localFieldCount goes to the base
   * class as the number of observed fields.
   */
  protected ActivityTeamUserListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBottom, RecyclerView recyclerView, TextView tvInvitedUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBottom = flBottom;
    this.recyclerView = recyclerView;
    this.tvInvitedUser = tvInvitedUser;
  }

  @NonNull
  public static ActivityTeamUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component returned here is not used; null is passed on as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ActivityTeamUserListBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityTeamUserListBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  @NonNull
  public static ActivityTeamUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaching only when attachToRoot is true, and returns the
    // binding the runtime creates for this layout id.
    return ViewDataBinding.<ActivityTeamUserListBinding>inflateInternal(inflater, R.layout.activity_team_user_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTeamUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the inflated view is left detached from any parent.
    return ViewDataBinding.<ActivityTeamUserListBinding>inflateInternal(inflater, R.layout.activity_team_user_list, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTeamUserListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks the view up by this layout id; its result is cast to this type.
    return (ActivityTeamUserListBinding)bind(component, view, R.layout.activity_team_user_list);
  }
}
