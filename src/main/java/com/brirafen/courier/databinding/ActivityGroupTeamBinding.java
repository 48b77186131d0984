/*
 * Exposes the views of R.layout.activity_group_team through a data-binding base type rather than a
 * plain view binding. The class is abstract: the inflate and bind overloads return whatever
 * ViewDataBinding produces for this layout ID and cast it to this type. The non-deprecated
 * overloads pass a null component on to the deprecated ones, which call ViewDataBinding's
 * inflateInternal or its three-argument bind. The twenty public fields are final and set once, in
 * the constructor that the concrete binding calls.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;

/**
 * Declares no getRoot. The root view and binding lifecycle come from ViewDataBinding.
 */
public abstract class ActivityGroupTeamBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final ConstraintLayout llEmpty;

  @NonNull
  public final LinearLayout llWallet;

  @NonNull
  public final LinearLayout llYesterDay;

  @NonNull
  public final NestedScrollView scrollViewBody;

  @NonNull
  public final TextView tvBindCompany;

  @NonNull
  public final TextView tvCreateTeam;

  @NonNull
  public final TextView tvInBoxOrderCount;

  @NonNull
  public final TextView tvLeaderMoney;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvSenOrderCount;

  @NonNull
  public final FrameLayout tvTeamSetting;

  @NonNull
  public final TextView tvTeamUserList;

  @NonNull
  public final LinearLayout tvTips;

  @NonNull
  public final TextView tvToRefillWallet;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvYesterDayCouriersCount;

  @NonNull
  public final TextView tvYesterDayPayAmount;

  @NonNull
  public final TextView tvYesterDaySendOrderCount;

  /**
   * The first three arguments go to ViewDataBinding unchanged. The remaining twenty are stored
   * positionally, so their order must match the field each is meant to fill.
   */
  protected ActivityGroupTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivUserIcon, ConstraintLayout llEmpty, LinearLayout llWallet,
      LinearLayout llYesterDay, NestedScrollView scrollViewBody, TextView tvBindCompany,
      TextView tvCreateTeam, TextView tvInBoxOrderCount, TextView tvLeaderMoney, TextView tvLevel,
      TextView tvSenOrderCount, FrameLayout tvTeamSetting, TextView tvTeamUserList,
      LinearLayout tvTips, TextView tvToRefillWallet, TextView tvUserInfo, TextView tvUserName,
      TextView tvYesterDayCouriersCount, TextView tvYesterDayPayAmount,
      TextView tvYesterDaySendOrderCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUserIcon = ivUserIcon;
    this.llEmpty = llEmpty;
    this.llWallet = llWallet;
    this.llYesterDay = llYesterDay;
    this.scrollViewBody = scrollViewBody;
    this.tvBindCompany = tvBindCompany;
    this.tvCreateTeam = tvCreateTeam;
    this.tvInBoxOrderCount = tvInBoxOrderCount;
    this.tvLeaderMoney = tvLeaderMoney;
    this.tvLevel = tvLevel;
    this.tvSenOrderCount = tvSenOrderCount;
    this.tvTeamSetting = tvTeamSetting;
    this.tvTeamUserList = tvTeamUserList;
    this.tvTips = tvTips;
    this.tvToRefillWallet = tvToRefillWallet;
    this.tvUserInfo = tvUserInfo;
    this.tvUserName = tvUserName;
    this.tvYesterDayCouriersCount = tvYesterDayCouriersCount;
    this.tvYesterDayPayAmount = tvYesterDayPayAmount;
    this.tvYesterDaySendOrderCount = tvYesterDaySendOrderCount;
  }

  @NonNull
  public static ActivityGroupTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Forwards with a null component. Root and attach flag pass through unchanged.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static ActivityGroupTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is handed straight to inflateInternal, so the attach and return behavior follow
    // that method rather than a separate addView step.
    return ViewDataBinding.<ActivityGroupTeamBinding>inflateInternal(inflater, R.layout.activity_group_team, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupTeamBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // This two-argument call resolves to the Object overload below, giving a null root, no
    // attaching and a null component.
    return inflate(inflater, null);
  }

  @Deprecated
  @NonNull
  public static ActivityGroupTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupTeamBinding>inflateInternal(inflater, R.layout.activity_group_team, null, false, component);
  }

  public static ActivityGroupTeamBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Uses a null component, the same as the inflate overloads that take no component.
    return bind(view, null);
  }

  @Deprecated
  public static ActivityGroupTeamBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class's bind maps the view to a binding for R.layout.activity_group_team, and the
    // result is narrowed to this type by the cast.
    return (ActivityGroupTeamBinding)bind(component, view, R.layout.activity_group_team);
  }
}
