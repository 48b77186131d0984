/*
 * Declares the typed view fields and two bound variables for the activity_bind_bank data-binding
 * layout: a BindBankInfo record and a Boolean editability flag. The static inflate and bind
 * methods route through ViewDataBinding, which maps the layout ID to the concrete subclass that
 * fills these fields and implements the abstract setters. Every public overload ends up passing a
 * null binding component. The subclass setters store values in the protected fields that the
 * getters return, and schedule the layout expressions to be evaluated again.
 */
package com.brirafen.courier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;
import com.brirafen.couriers.bean.BindBankInfo;
import com.google.android.material.textfield.TextInputLayout;

/**
 * # @Description: 绑定银行卡
 */
public abstract class ActivityBindBankBinding extends ViewDataBinding {
  public final Button btnBankinfoChange;

  public final Button btnBankinfoSetedit;

  public final ImageView btnBanklist;

  public final ImageView btnBanklistv2;

  public final Button btnBindbank;

  public final LinearLayout btnChoseBanklist;

  public final Button btnMessage;

  public final Button btnRealnameCheck;

  public final Button btnRealnameRecheck;

  public final ImageView cbCheckPermission;

  public final EditText etBankName;

  public final EditText etBankNumber;

  public final TextView etBanktitle;

  public final EditText etIdcard;

  public final EditText etLoginuser;

  public final EditText etMessage;

  public final EditText etPhone;

  public final EditText etUsername;

  public final LinearLayout llBankL2;

  public final LinearLayout llInfopage;

  public final TextInputLayout tilBankl2;

  public final TextView tvRegisterLine;

  public final TextView tvRemark;

  public final TextView tvSyscode;

  /**
   * Holds the last value passed to setStateBankEditable and is null until it is set.
   * getStateBankEditable returns it unchanged, null included.
   */
  protected Boolean mStateBankEditable;

  /**
   * Holds the last record passed to setBankInfo. The subclass treats null as "no bank information"
   * and switches the layout into its empty, editable state.
   */
  protected BindBankInfo mBankInfo;

  /**
   * Each view field is assigned once here from views the subclass has already located.
   * _localFieldCount is how many observable fields the subclass tracks.
   */
  protected ActivityBindBankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnBankinfoChange, Button btnBankinfoSetedit, ImageView btnBanklist,
      ImageView btnBanklistv2, Button btnBindbank, LinearLayout btnChoseBanklist,
      Button btnMessage, Button btnRealnameCheck, Button btnRealnameRecheck,
      ImageView cbCheckPermission, EditText etBankName, EditText etBankNumber,
      TextView etBanktitle, EditText etIdcard, EditText etLoginuser, EditText etMessage,
      EditText etPhone, EditText etUsername, LinearLayout llBankL2, LinearLayout llInfopage,
      TextInputLayout tilBankl2, TextView tvRegisterLine, TextView tvRemark, TextView tvSyscode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBankinfoChange = btnBankinfoChange;
    this.btnBankinfoSetedit = btnBankinfoSetedit;
    this.btnBanklist = btnBanklist;
    this.btnBanklistv2 = btnBanklistv2;
    this.btnBindbank = btnBindbank;
    this.btnChoseBanklist = btnChoseBanklist;
    this.btnMessage = btnMessage;
    this.btnRealnameCheck = btnRealnameCheck;
    this.btnRealnameRecheck = btnRealnameRecheck;
    this.cbCheckPermission = cbCheckPermission;
    this.etBankName = etBankName;
    this.etBankNumber = etBankNumber;
    this.etBanktitle = etBanktitle;
    this.etIdcard = etIdcard;
    this.etLoginuser = etLoginuser;
    this.etMessage = etMessage;
    this.etPhone = etPhone;
    this.etUsername = etUsername;
    this.llBankL2 = llBankL2;
    this.llInfopage = llInfopage;
    this.tilBankl2 = tilBankl2;
    this.tvRegisterLine = tvRegisterLine;
    this.tvRemark = tvRemark;
    this.tvSyscode = tvSyscode;
  }

  /**
   * The subclass stores the value and requests a rebind; views change only when the bindings next
   * run.
   */
  public abstract void setStateBankEditable(Boolean StateBankEditable);

  public Boolean getStateBankEditable() {
    return mStateBankEditable;
  }

  /**
   * Like setStateBankEditable, the new record reaches the views only on the next binding pass.
   */
  public abstract void setBankInfo(BindBankInfo BankInfo);

  public BindBankInfo getBankInfo() {
    return mBankInfo;
  }

  public static ActivityBindBankBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // The two-argument call resolves to the (inflater, component) overload, so the layout is
    // inflated with no parent and a null component.
    return inflate(inflater, null);
  }

  public static ActivityBindBankBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ActivityBindBankBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout resource and binds it in one step. The type argument
    // fixes the result type, so the layout must map to this class.
    return ViewDataBinding.<ActivityBindBankBinding>inflateInternal(inflater, R.layout.activity_bind_bank, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityBindBankBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityBindBankBinding>inflateInternal(inflater, R.layout.activity_bind_bank, null, false, component);
  }

  public static ActivityBindBankBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ActivityBindBankBinding bind(View view, Object component) {
    // Delegates to ViewDataBinding's static bind with this layout ID and casts the result, so view
    // must be the root of an inflated activity_bind_bank tree.
    return (ActivityBindBankBinding)bind(component, view, R.layout.activity_bind_bank);
  }
}
