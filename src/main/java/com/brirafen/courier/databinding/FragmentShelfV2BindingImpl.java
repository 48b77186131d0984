/*
 * Binds R.layout.fragment_shelf_v2 to a ShelfViewModel. The four text views mirror the bar code,
 * phone, cell type name and cell code of OrderEditTextInfo, and etShelfNumber is enabled by
 * editableState. Setters and property callbacks OR bits into mDirtyFlags and request a rebind;
 * executeBindings snapshots and clears the bits, reads just the values the bits cover and writes
 * just the matching views. Inverse listeners carry user edits back into OrderEditTextInfo, and
 * their text watchers are attached on passes started by invalidateAll.
 */
package com.brirafen.courier.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.brirafen.courier.R;
import com.brirafen.couriers.view.work.activity.shelf.ShelfViewModel;
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.OrderViewModel;
import com.brirafen.couriers.view.work.activity.smartInfo.delivery.order.OrderEditTextInfo;

import binding.TextViewBindings;

/**
 * All state is the dirty-bit long; view updates happen only in executeBindings.
 */
public class FragmentShelfV2BindingImpl extends FragmentShelfV2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included binding layouts, so mapBindings gets null here.
    sIncludes = null;
    // Views without binding expressions take slots 5 to 14, after the five expression-bound slots
    // 0 to 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.headerView, 5);
    sViewsWithIds.put(R.id.recyclerView, 6);
    sViewsWithIds.put(R.id.ll_express_record, 7);
    sViewsWithIds.put(R.id.view3, 8);
    sViewsWithIds.put(R.id.tvPhone, 9);
    sViewsWithIds.put(R.id.ivPhone, 10);
    sViewsWithIds.put(R.id.tvShelfNumber, 11);
    sViewsWithIds.put(R.id.ivPrinter, 12);
    sViewsWithIds.put(R.id.iv_scan_shelf, 13);
    sViewsWithIds.put(R.id.btn_open_finish, 14);
  }

  // Inverse Binding Event Handlers
  private InverseBindingListener etExpressNumberandroidTextAttrChanged = new InverseBindingListener() {
    // Runs on each text change of etExpressNumber and stores the text as the bar code, only when
    // the view model and its OrderEditTextInfo are both non-null.
    @Override
    public void onChange() {
      // Inverse of viewModel.orderEditTextInfo.barCode
      //         is viewModel.orderEditTextInfo.setBarCode((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindings.getTextString(etExpressNumber);
      // viewModel
      OrderViewModel viewModel = mViewModel;
      // viewModel.orderEditTextInfo != null
      boolean viewModelOrderEditTextInfoJavaLangObjectNull = false;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.orderEditTextInfo
      OrderEditTextInfo viewModelOrderEditTextInfo = null;



      // A null at either step of the chain ends the callback, leaving the edit only in the view.
      viewModelJavaLangObjectNull = viewModel != null;
      if (viewModelJavaLangObjectNull) {


        viewModelOrderEditTextInfo = viewModel.getOrderEditTextInfo();

        viewModelOrderEditTextInfoJavaLangObjectNull = viewModelOrderEditTextInfo != null;
        if (viewModelOrderEditTextInfoJavaLangObjectNull) {




          // If the setter notifies field id 2, bit 0x8 is set and the next pass writes this value
          // back through setTextIfChanged.
          viewModelOrderEditTextInfo.setBarCode(((String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Same pattern for etPhone, written through setPhone when the chain is non-null.
   */
  private InverseBindingListener etPhoneandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.orderEditTextInfo.phone
      //         is viewModel.orderEditTextInfo.setPhone((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindings.getTextString(etPhone);
      // viewModel.orderEditTextInfo
      OrderEditTextInfo viewModelOrderEditTextInfo = null;
      // viewModel.orderEditTextInfo != null
      boolean viewModelOrderEditTextInfoJavaLangObjectNull = false;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      OrderViewModel viewModel = mViewModel;



      viewModelJavaLangObjectNull = viewModel != null;
      if (viewModelJavaLangObjectNull) {


        viewModelOrderEditTextInfo = viewModel.getOrderEditTextInfo();

        viewModelOrderEditTextInfoJavaLangObjectNull = viewModelOrderEditTextInfo != null;
        if (viewModelOrderEditTextInfoJavaLangObjectNull) {




          viewModelOrderEditTextInfo.setPhone(((String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Same pattern for etShelfNumber, written through setCellTypeName.
   */
  private InverseBindingListener etShelfNumberandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.orderEditTextInfo.cellTypeName
      //         is viewModel.orderEditTextInfo.setCellTypeName((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindings.getTextString(etShelfNumber);
      // viewModel.orderEditTextInfo
      OrderEditTextInfo viewModelOrderEditTextInfo = null;
      // viewModel.orderEditTextInfo != null
      boolean viewModelOrderEditTextInfoJavaLangObjectNull = false;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      OrderViewModel viewModel = mViewModel;



      viewModelJavaLangObjectNull = viewModel != null;
      if (viewModelJavaLangObjectNull) {


        viewModelOrderEditTextInfo = viewModel.getOrderEditTextInfo();

        viewModelOrderEditTextInfoJavaLangObjectNull = viewModelOrderEditTextInfo != null;
        if (viewModelOrderEditTextInfoJavaLangObjectNull) {




          viewModelOrderEditTextInfo.setCellTypeName(((String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Same pattern for tvExpressCompany, written through setCellCode.
   */
  private InverseBindingListener tvExpressCompanyandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.orderEditTextInfo.cellCode
      //         is viewModel.orderEditTextInfo.setCellCode((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindings.getTextString(tvExpressCompany);
      // viewModel
      OrderViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.orderEditTextInfo != null
      boolean viewModelOrderEditTextInfoJavaLangObjectNull = false;
      // viewModel.orderEditTextInfo
      OrderEditTextInfo viewModelOrderEditTextInfo = null;



      viewModelJavaLangObjectNull = viewModel != null;
      if (viewModelJavaLangObjectNull) {


        viewModelOrderEditTextInfo = viewModel.getOrderEditTextInfo();

        viewModelOrderEditTextInfoJavaLangObjectNull = viewModelOrderEditTextInfo != null;
        if (viewModelOrderEditTextInfoJavaLangObjectNull) {




          viewModelOrderEditTextInfo.setCellCode(((String) (callbackArg_0)));
        }
      }
    }
  };

  /**
   * mapBindings fills 15 slots from the root. Slot 0 is llContainer, slots 1 to 4 are the text
   * views, and 5 to 14 come from sViewsWithIds.
   */
  public FragmentShelfV2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private FragmentShelfV2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observed local field, slot 0, used for OrderEditTextInfo. The root LinearLayout at slot
    // 0 of the array becomes llContainer.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[14]
        , (com.brirafen.couriers.weight.ClearEditTextView) bindings[2]
        , (com.brirafen.couriers.weight.ClearEditTextView) bindings[3]
        , (com.brirafen.couriers.weight.ClearEditTextView) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (android.view.View) bindings[8]
        );
    // Clears the binding tags on the five expression-bound views, including the root llContainer,
    // once mapBindings has located them.
    this.etExpressNumber.setTag(null);
    this.etPhone.setTag(null);
    this.etShelfNumber.setTag(null);
    this.llContainer.setTag(null);
    this.tvExpressCompany.setTag(null);
    setRootTag(root);
    // The first full pass fills every view and attaches the text watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replacing pending bits with 0x40 is enough, since every mask in executeBindings contains
        // it.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Checked under the same lock the writers use.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only id 19 is handled. Other ids return false and change nothing, and a value of the wrong
    // type fails at the cast.
    boolean variableSet = true;
    // variable id of viewModel
    if (19 == variableId) {
      setViewModel((com.brirafen.couriers.view.work.activity.shelf.ShelfViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ShelfViewModel ViewModel) {
    // Bit 0x2 is in every read mask, so a new view model refreshes editableState, re-registers
    // OrderEditTextInfo and re-reads all four strings.
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 is observed; other ids are ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelOrderEditTextInfo((OrderEditTextInfo) object, fieldId);
    }
    return false;
  }
  /**
   * Maps each reported property id to one dirty bit. Id 0 (whole object) sets 0x1, which every
   * string mask includes, and unknown ids return false.
   */
  private boolean onChangeViewModelOrderEditTextInfo(OrderEditTextInfo ViewModelOrderEditTextInfo,
      int fieldId) {
    // whole object
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // cellCode
    else if (fieldId == 7) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // barCode
    else if (fieldId == 2) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    // phone
    else if (fieldId == 11) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    // cellTypeName
    else if (fieldId == 17) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Taking and zeroing the flags under the lock keeps bits that arrive during this pass for a
    // later pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ShelfViewModel viewModel = mViewModel;
    java.lang.String cellCode = null;
    java.lang.String cellTypeName = null;
    java.lang.String phone = null;
    java.lang.String barCode = null;
    boolean viewModelIsEditableState = false;
    OrderEditTextInfo viewModelOrderEditTextInfo = null;

    // 0x7f covers bits 0 to 6; with none set, all locals stay null or false.
    if ((dirtyFlags & 0x7fL) != 0) {


      // editableState is refreshed only for a new view model or a full pass, not by field changes
      // inside OrderEditTextInfo.
      if ((dirtyFlags & 0x42L) != 0) {

          if (viewModel != null) {
            // read viewModel.editableState
            viewModelIsEditableState = viewModel.isEditableState();
          }
      }


        // Fetched for any dirty bit, because the registration and the field reads need the current
        // object.
        if (viewModel != null) {
          // read viewModel.orderEditTextInfo
          viewModelOrderEditTextInfo = viewModel.getOrderEditTextInfo();
        }
      // Keeps local field 0 pointed at the current OrderEditTextInfo, so its notifications come
      // through onFieldChange.
      updateRegistration(0, viewModelOrderEditTextInfo);


      // 0x4b is 0x40, 0x8, 0x2 and 0x1. Example: a bar code change (0x8 only) makes just the bar
      // code block below and the etExpressNumber write run.
      if ((dirtyFlags & 0x53L) != 0) {

          if (viewModelOrderEditTextInfo != null) {
            // read viewModel.orderEditTextInfo.phone
            phone = viewModelOrderEditTextInfo.getPhone();
          }
      }
      if ((dirtyFlags & 0x4bL) != 0) {

          if (viewModelOrderEditTextInfo != null) {
            // read viewModel.orderEditTextInfo.barCode
            barCode = viewModelOrderEditTextInfo.getBarCode();
          }
      }
      if ((dirtyFlags & 0x47L) != 0) {

          if (viewModelOrderEditTextInfo != null) {
            // read viewModel.orderEditTextInfo.cellCode
            cellCode = viewModelOrderEditTextInfo.getCellCode();
          }
      }
      if ((dirtyFlags & 0x63L) != 0) {

          if (viewModelOrderEditTextInfo != null) {
            // read viewModel.orderEditTextInfo.cellTypeName
            cellTypeName = viewModelOrderEditTextInfo.getCellTypeName();
          }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x4bL) != 0) {

      // Read and write share mask 0x4b, so an unread null barCode never reaches the view.
      TextViewBindings.setTextIfChanged(this.etExpressNumber, barCode);
    }
    // 0x40 comes only from invalidateAll, so the watchers are attached on full passes only.
    if ((dirtyFlags & 0x40L) != 0) {

      TextViewBindings.setTextWatcher(this.etExpressNumber, null, null, null, etExpressNumberandroidTextAttrChanged);
      TextViewBindings.setTextWatcher(this.etPhone, null, null, null, etPhoneandroidTextAttrChanged);
      TextViewBindings.setTextWatcher(this.etShelfNumber, null, null, null, etShelfNumberandroidTextAttrChanged);
      TextViewBindings.setTextWatcher(this.tvExpressCompany, null, null, null, tvExpressCompanyandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x53L) != 0) {

      TextViewBindings.setTextIfChanged(this.etPhone, phone);
    }
    if ((dirtyFlags & 0x42L) != 0) {

      // No view model means editableState stays false and the field is disabled.
      this.etShelfNumber.setEnabled(viewModelIsEditableState);
    }
    if ((dirtyFlags & 0x63L) != 0) {

      TextViewBindings.setTextIfChanged(this.etShelfNumber, cellTypeName);
    }
    if ((dirtyFlags & 0x47L) != 0) {

      // A null OrderEditTextInfo leaves cellCode null, and that null is written to
      // tvExpressCompany.
      TextViewBindings.setTextIfChanged(this.tvExpressCompany, cellCode);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.orderEditTextInfo
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): viewModel.orderEditTextInfo.cellCode
      flag 3 (0x8L): viewModel.orderEditTextInfo.barCode
      flag 4 (0x10L): viewModel.orderEditTextInfo.phone
      flag 5 (0x20L): viewModel.orderEditTextInfo.cellTypeName
      flag 6 (0x40L): null
  flag mapping end*/
}
