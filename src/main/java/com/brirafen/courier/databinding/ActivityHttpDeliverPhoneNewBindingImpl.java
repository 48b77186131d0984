/*
 * Connects the delivery screen's inflated views to a view model and keeps four text fields in
 * two-way sync with the model's order edit-text info object. The constructor pulls 59 view
 * references out of the layout, clears the binding tags and marks everything dirty. After that,
 * setViewModel and property-change callbacks from the info object set bits in mDirtyFlags.
 * executeBindings reads those flags once, re-reads only the cell code, bar code or phone values
 * whose bits are set, and pushes them into the views. In the other direction, four
 * InverseBindingListener fields copy edited text back into the info object whenever a watched
 * view's text changes.
 */
package com.brirafen.courier.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.OrderViewModel;

public class ActivityHttpDeliverPhoneNewBindingImpl extends ActivityHttpDeliverPhoneNewBinding {

  /**
   * Set to null in the static block, so mapBindings is given no included layouts to bind.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps layout view ids to slots 5 to 58 of the bindings array. Slots 0 to 4 hold the root and
   * the four bound text views, which mapBindings locates by their binding tags rather than through
   * this map.
   */
  private static final SparseIntArray sViewsWithIds;
  /**
   * Root ConstraintLayout from slot 0, kept only so its binding tag can be cleared in the
   * constructor.
   */
  private final ConstraintLayout mboundView0;
  /**
   * Runs when openBoxInputCompany's text changes (the watcher is installed in executeBindings) and
   * writes that text into the info object's cell code. If the view model or its info object is
   * null, the edit is dropped, so text typed before setViewModel never reaches a model.
   */
  private InverseBindingListener openBoxInputCompanyandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.orderEditTextInfo.cellCode
      String callbackArg_0 = TextViewBindingAdapter.getTextString(openBoxInputCompany);
      // viewModel
      OrderViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.orderEditTextInfo
      com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo viewModelOrderEditTextInfo = null;
      // viewModel.orderEditTextInfo != null
      boolean viewModelOrderEditTextInfoJavaLangObjectNull = false;

      // mViewModel was read once into a local above, so the null check and the getter call below
      // see the same reference.
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelOrderEditTextInfo = viewModel.getOrderEditTextInfo();

        viewModelOrderEditTextInfoJavaLangObjectNull = (viewModelOrderEditTextInfo) != (null);
        if (viewModelOrderEditTextInfoJavaLangObjectNull) {

          viewModelOrderEditTextInfo.setCellCode(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Same pattern as the cell-code listener, but copies openBoxInputNo's text into the info
   * object's bar code.
   */
  private InverseBindingListener openBoxInputNoandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.orderEditTextInfo.barCode
      String callbackArg_0 = TextViewBindingAdapter.getTextString(openBoxInputNo);
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.orderEditTextInfo
      com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo viewModelOrderEditTextInfo = null;
      // viewModel.orderEditTextInfo != null
      boolean viewModelOrderEditTextInfoJavaLangObjectNull = false;
      // viewModel
      OrderViewModel viewModel = mViewModel;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelOrderEditTextInfo = viewModel.getOrderEditTextInfo();

        viewModelOrderEditTextInfoJavaLangObjectNull = (viewModelOrderEditTextInfo) != (null);
        if (viewModelOrderEditTextInfoJavaLangObjectNull) {

          viewModelOrderEditTextInfo.setBarCode(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Copies openBoxInputPhone's text into the info object's phone, under the same two null checks.
   */
  private InverseBindingListener openBoxInputPhoneandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.orderEditTextInfo.phone
      String callbackArg_0 = TextViewBindingAdapter.getTextString(openBoxInputPhone);
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.orderEditTextInfo
      com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo viewModelOrderEditTextInfo = null;
      // viewModel.orderEditTextInfo != null
      boolean viewModelOrderEditTextInfoJavaLangObjectNull = false;
      // viewModel
      OrderViewModel viewModel = mViewModel;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelOrderEditTextInfo = viewModel.getOrderEditTextInfo();

        viewModelOrderEditTextInfoJavaLangObjectNull = (viewModelOrderEditTextInfo) != (null);
        if (viewModelOrderEditTextInfoJavaLangObjectNull) {

          viewModelOrderEditTextInfo.setPhone(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Calls the same phone setter as openBoxInputPhone's listener, so editing either phone view
   * writes to the one phone value. Both views are then refreshed together from it under mask 0x33
   * in executeBindings.
   */
  private InverseBindingListener openBoxOutputPhoneandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.orderEditTextInfo.phone
      String callbackArg_0 = TextViewBindingAdapter.getTextString(openBoxOutputPhone);
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.orderEditTextInfo
      com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo viewModelOrderEditTextInfo = null;
      // viewModel.orderEditTextInfo != null
      boolean viewModelOrderEditTextInfoJavaLangObjectNull = false;
      // viewModel
      OrderViewModel viewModel = mViewModel;

      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {

        viewModelOrderEditTextInfo = viewModel.getOrderEditTextInfo();

        viewModelOrderEditTextInfoJavaLangObjectNull = (viewModelOrderEditTextInfo) != (null);
        if (viewModelOrderEditTextInfoJavaLangObjectNull) {

          viewModelOrderEditTextInfo.setPhone(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };

  static {
    sIncludes = null;
    // Each slot number here must match the index that the private constructor casts for that view.
    // For example, id bt_append_cancel goes to slot 57, which is cast to Button.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dy_ocr_view, 5);
    sViewsWithIds.put(R.id.finderView, 6);
    sViewsWithIds.put(R.id.tv_tip, 7);
    sViewsWithIds.put(R.id.iv_light, 8);
    sViewsWithIds.put(R.id.ll_box_info, 9);
    sViewsWithIds.put(R.id.ll_super_small, 10);
    sViewsWithIds.put(R.id.tv_super_small, 11);
    sViewsWithIds.put(R.id.line_super_small, 12);
    sViewsWithIds.put(R.id.tv_super_small_number, 13);
    sViewsWithIds.put(R.id.tv_super_small_price, 14);
    sViewsWithIds.put(R.id.ll_small, 15);
    sViewsWithIds.put(R.id.tv_small, 16);
    sViewsWithIds.put(R.id.line_small, 17);
    sViewsWithIds.put(R.id.tv_small_number, 18);
    sViewsWithIds.put(R.id.tv_small_price, 19);
    sViewsWithIds.put(R.id.ll_mid, 20);
    sViewsWithIds.put(R.id.tv_mid, 21);
    sViewsWithIds.put(R.id.line_mid, 22);
    sViewsWithIds.put(R.id.tv_mid_number, 23);
    sViewsWithIds.put(R.id.tv_mid_price, 24);
    sViewsWithIds.put(R.id.ll_big, 25);
    sViewsWithIds.put(R.id.tv_big, 26);
    sViewsWithIds.put(R.id.line_big, 27);
    sViewsWithIds.put(R.id.tv_big_number, 28);
    sViewsWithIds.put(R.id.tv_big_price, 29);
    sViewsWithIds.put(R.id.ll_super_big, 30);
    sViewsWithIds.put(R.id.tv_super_big, 31);
    sViewsWithIds.put(R.id.line_super_big, 32);
    sViewsWithIds.put(R.id.tv_super_big_number, 33);
    sViewsWithIds.put(R.id.tv_super_big_price, 34);
    sViewsWithIds.put(R.id.tv_super_small_cell_count, 35);
    sViewsWithIds.put(R.id.tv_small_cell_count, 36);
    sViewsWithIds.put(R.id.tv_mid_cell_count, 37);
    sViewsWithIds.put(R.id.tv_big_cell_count, 38);
    sViewsWithIds.put(R.id.tv_super_big_cell_count, 39);
    sViewsWithIds.put(R.id.ll_express_info, 40);
    sViewsWithIds.put(R.id.rl_choose_company, 41);
    sViewsWithIds.put(R.id.iv_delete_phone, 42);
    sViewsWithIds.put(R.id.open_box_input_listen, 43);
    sViewsWithIds.put(R.id.open_box_input_enter, 44);
    sViewsWithIds.put(R.id.fragment_deliver_open_finish, 45);
    sViewsWithIds.put(R.id.ll_deliver_main, 46);
    sViewsWithIds.put(R.id.ll_deliver_open_waiting, 47);
    sViewsWithIds.put(R.id.open_box_output_company, 48);
    sViewsWithIds.put(R.id.open_box_output_number, 49);
    sViewsWithIds.put(R.id.btn_update_phone, 50);
    sViewsWithIds.put(R.id.tv_gekouhao, 51);
    sViewsWithIds.put(R.id.tv_gekou_number, 52);
    sViewsWithIds.put(R.id.open_box_cancel, 53);
    sViewsWithIds.put(R.id.open_box_error, 54);
    sViewsWithIds.put(R.id.tv_deliver_tips, 55);
    sViewsWithIds.put(R.id.bt_confirm_filish, 56);
    sViewsWithIds.put(R.id.bt_append_cancel, 57);
    sViewsWithIds.put(R.id.bt_append_filish, 58);
  }

  /**
   * mapBindings walks root and fills a 59-entry array (slots 0 to 58) using sViewsWithIds, then
   * hands that array to the private constructor.
   */
  public ActivityHttpDeliverPhoneNewBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
  }
  private ActivityHttpDeliverPhoneNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 1 as the local field count because only one observable, the order edit-text info
    // object, is tracked; it is registered as local field 0 in executeBindings and handled in
    // onFieldChange case 0.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[57]
        , (android.widget.Button) bindings[58]
        , (android.widget.Button) bindings[56]
        , (android.widget.Button) bindings[50]
        , (com.brirafen.ocr.DyOcrView) bindings[5]
        , (com.brirafen.ocr.ViewFinderView) bindings[6]
        , (android.widget.TextView) bindings[45]
        , (android.widget.ImageView) bindings[42]
        , (android.widget.ImageView) bindings[8]
        , (android.view.View) bindings[27]
        , (android.view.View) bindings[22]
        , (android.view.View) bindings[17]
        , (android.view.View) bindings[32]
        , (android.view.View) bindings[12]
        , (androidx.cardview.widget.CardView) bindings[25]
        , (android.widget.LinearLayout) bindings[9]
        , (androidx.constraintlayout.widget.Group) bindings[46]
        , (android.widget.LinearLayout) bindings[47]
        , (android.widget.LinearLayout) bindings[40]
        , (androidx.cardview.widget.CardView) bindings[20]
        , (androidx.cardview.widget.CardView) bindings[15]
        , (androidx.cardview.widget.CardView) bindings[30]
        , (androidx.cardview.widget.CardView) bindings[10]
        , (android.widget.Button) bindings[53]
        , (android.widget.Button) bindings[54]
        , (android.widget.TextView) bindings[2]
        , (android.widget.RelativeLayout) bindings[44]
        , (android.widget.ImageView) bindings[43]
        , (com.brirafen.couriers.weight.ClearEditTextView) bindings[1]
        , (android.widget.EditText) bindings[3]
        , (android.widget.TextView) bindings[48]
        , (android.widget.TextView) bindings[49]
        , (android.widget.TextView) bindings[4]
        , (android.widget.RelativeLayout) bindings[41]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[38]
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[55]
        , (android.widget.TextView) bindings[52]
        , (android.widget.TextView) bindings[51]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[37]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[36]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[39]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[7]
        );
    // Slot 0 is always the root view found by mapBindings.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tags that mapBindings used to find slots 0 to 4, so these views carry no leftover
    // binding tag values.
    this.mboundView0.setTag(null);
    this.openBoxInputCompany.setTag(null);
    this.openBoxInputNo.setTag(null);
    this.openBoxInputPhone.setTag(null);
    this.openBoxOutputPhone.setTag(null);
    // Attaches this binding to the root view so the binding can later be looked up from that view.
    setRootTag(root);
    // Schedules the first binding pass. The 0x20 flag it sets is the only condition under which
    // executeBindings installs the four text watchers.
    invalidateAll();
  }

  /**
   * Replaces the flags with 0x20 rather than OR-ing into them. Every mask tested in
   * executeBindings contains 0x20, so this single bit forces every value to be re-read and re-set
   * and the watchers to be reinstalled.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set dirty bit, from invalidateAll, setViewModel or an info-object change, counts as
      // pending until executeBindings clears the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Accepts only variable id 19, the same id passed to notifyPropertyChanged in setViewModel. Any
   * other id returns false so the caller can tell the variable does not belong to this layout.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      if (19 == variableId) {
        setViewModel((com.brirafen.couriers.view.work.activity.deliver.CourierHttpDeliverViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * Stores the model without registering anything itself. The 0x2 flag makes the next
   * executeBindings read the model's info object and move the field-0 observer onto it.
   */
  @Override
  public void setViewModel(com.brirafen.couriers.view.work.activity.deliver.CourierHttpDeliverViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  /**
   * Local field 0 is the only observed object. Changes reported for any other slot return false
   * and set no bit.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelOrderEditTextInfo((com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo) object, fieldId);
    }
    return false;
  }
  /**
   * Turns a property id from the info object into a dirty bit: 0 (all properties) gives 0x1, 2
   * gives 0x4, 7 gives 0x8 and 11 gives 0x10. Example: an id-11 change sets 0x10; 0x10 & 0x33 is
   * nonzero while 0x10 & 0x27 and 0x10 & 0x2b are zero, so only the two phone views are rewritten.
   * Unknown ids return false.
   */
  private boolean onChangeViewModelOrderEditTextInfo(com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo ViewModelOrderEditTextInfo, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 2) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 7) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 11) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock, so a change that arrives mid-pass sets fresh
    // bits for a later pass instead of being wiped out.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelOrderEditTextInfoBarCode = null;
    java.lang.String viewModelOrderEditTextInfoCellCode = null;
    // viewModel
    OrderViewModel viewModel = mViewModel;
    java.lang.String viewModelOrderEditTextInfoPhone = null;
    // viewModel.orderEditTextInfo
    com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo viewModelOrderEditTextInfo = null;

    // 0x3f covers all six flags, so any dirty bit causes the info object to be fetched again from
    // the view model.
    if ((dirtyFlags & 0x3fL) != 0) {

        if (viewModel != null) {
            // read viewModel.orderEditTextInfo
            viewModelOrderEditTextInfo = viewModel.getOrderEditTextInfo();
        }
        // Runs even when the info object is null, so the observer is moved off the previous object
        // whenever the view model or its info object is replaced or cleared.
        updateRegistration(0, viewModelOrderEditTextInfo);

        // 0x27 = info object (0x1), view model (0x2), bar code (0x4) or full invalidate (0x20).
        if ((dirtyFlags & 0x27L) != 0) {

                if (viewModelOrderEditTextInfo != null) {
                    // read viewModel.orderEditTextInfo.barCode
                    viewModelOrderEditTextInfoBarCode = viewModelOrderEditTextInfo.getBarCode();
                }
        }
        // 0x33 = info object, view model, phone (0x10) or full invalidate.
        if ((dirtyFlags & 0x33L) != 0) {

                if (viewModelOrderEditTextInfo != null) {
                    // read viewModel.orderEditTextInfo.phone
                    viewModelOrderEditTextInfoPhone = viewModelOrderEditTextInfo.getPhone();
                }
        }
        // 0x2b = info object, view model, cell code (0x8) or full invalidate.
        if ((dirtyFlags & 0x2bL) != 0) {

                if (viewModelOrderEditTextInfo != null) {
                    // read viewModel.orderEditTextInfo.cellCode
                    viewModelOrderEditTextInfoCellCode = viewModelOrderEditTextInfo.getCellCode();
                }
        }
    }
    // Uses the same mask as the cell-code read, so whenever this runs the value was just read. It
    // is null only when the view model or its info object is missing.
    if ((dirtyFlags & 0x2bL) != 0) {

        TextViewBindingAdapter.setText(this.openBoxInputCompany, viewModelOrderEditTextInfoCellCode);
    }
    // Watchers are set only on a full invalidate; setViewModel and field changes leave the
    // installed listeners in place.
    if ((dirtyFlags & 0x20L) != 0) {

        TextViewBindingAdapter.setTextWatcher(this.openBoxInputCompany, null, null, null, openBoxInputCompanyandroidTextAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.openBoxInputNo, null, null, null, openBoxInputNoandroidTextAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.openBoxInputPhone, null, null, null, openBoxInputPhoneandroidTextAttrChanged);
        TextViewBindingAdapter.setTextWatcher(this.openBoxOutputPhone, null, null, null, openBoxOutputPhoneandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x27L) != 0) {

        TextViewBindingAdapter.setText(this.openBoxInputNo, viewModelOrderEditTextInfoBarCode);
    }
    // Both phone views show the same phone value, which matches the two listeners that write to
    // the same setter.
    if ((dirtyFlags & 0x33L) != 0) {

        TextViewBindingAdapter.setText(this.openBoxInputPhone, viewModelOrderEditTextInfoPhone);
        TextViewBindingAdapter.setText(this.openBoxOutputPhone, viewModelOrderEditTextInfoPhone);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.orderEditTextInfo
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): viewModel.orderEditTextInfo.barCode
      flag 3 (0x8L): viewModel.orderEditTextInfo.cellCode
      flag 4 (0x10L): viewModel.orderEditTextInfo.phone
      flag 5 (0x20L): null
    flag mapping end*/
}
