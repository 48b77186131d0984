/*
 * Lists overdue parcels for one smart box in either a default or a return mode, lets the courier
 * filter them by express number or receiver phone, and takes them out or re-sends them through
 * ExpressOutPresenter. The presenter fills the list through updateList; removeItem, selectItem and
 * sendCode report results of actions started from the adapter's buttons. allOrders holds the full
 * loaded list and displayOrders the filtered view that the adapter draws, so adapter positions
 * always index displayOrders. The mode, read from the intent in getTitleText, decides the title,
 * which presenter calls are made, and whether leaving the screen finishes it or first opens the
 * box.
 */
package com.brirafen.couriers.view.work.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.brirafen.courier.MyApplication
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityCourierPackageOverdueNewBinding
import com.brirafen.courier.db.bean.ExpressOrderBean
import com.brirafen.couriers.adapter.PackageOverdueNewAdapter
import com.brirafen.couriers.control.presenter.ExpressOutPresenter
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.view.base.BaseScanActivity
import com.brirafen.couriers.weight.dialog.ConfirmDialog
import com.brirafen.couriers.widget.dialog.ConfirmMessageDialog
import com.brirafen.couriers.widget.dialog.TipDialog
import app.callback.BoxListView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class CourierPackageOverdueNewActivity : BaseScanActivity<ActivityCourierPackageOverdueNewBinding, BoxListView, ExpressOutPresenter>(),
  BoxListView, OnRefreshListener {

  /**
   * Shared by both adapter listeners, so a take-out click followed by a re-send click within one
   * second also drops the second one.
   */
  private var lastClickTime = 0L

  private var titleName: String? = null

  private var boxType = DEFAULT_BOX_TYPE
  private var deviceNo = ""

  /**
   * Full list from the last load; displayOrders is rebuilt from it on every filter pass and is the
   * list the adapter holds.
   */
  private val allOrders = arrayListOf<ExpressOrderBean>()
  private val displayOrders = arrayListOf<ExpressOrderBean>()

  private var messageDialog: ConfirmDialog? = null
  private var feeDialog: ConfirmMessageDialog? = null

  override fun getTitleText(): String {
    // Mode is taken from the intent here rather than in initViews; the lazy adapter captures
    // boxType on first access, so it sees whatever value boxType holds at that moment.
    boxType = intent.getIntExtra("type", DEFAULT_BOX_TYPE)
    // An absent or empty "titleName" extra falls back to the string resource, so titleName is
    // never null after this and the later !! cannot throw.
    titleName = intent.getStringExtra("titleName").takeUnless { it.isNullOrEmpty() }
      ?: getString(R.string.package_refund_box)
    return if (boxType == RETURN_BOX_TYPE) {
      "包裹回收"
    } else {
      titleName!!
    }
  }

  // The pieces were written against a base with viewBinding/titleBinding and the hooks createViewBinding/initViews;
  // these map them onto BaseManyActivity.
  private val viewBinding: ActivityCourierPackageOverdueNewBinding get() = contentBinding
  private val titleBinding get() = binding
  override fun createContentBinding(): ActivityCourierPackageOverdueNewBinding = createViewBinding()
  override fun initExtras() = initViews()

  fun createViewBinding(): ActivityCourierPackageOverdueNewBinding {
    return ActivityCourierPackageOverdueNewBinding.inflate(layoutInflater)
  }

  fun onSearch(sText: String?) {
    filterList(sText)
  }

  /**
   * The adapter keeps a reference to displayOrders itself, so every change to that list needs a
   * notifyDataSetChanged to show.
   */
  private val adapter by lazy {
    PackageOverdueNewAdapter(boxType, this@CourierPackageOverdueNewActivity, displayOrders)
  }

  fun initViews() {
    // Falls back to the application's box serial when the caller passes no device number; refresh
    // and the return-mode back action do nothing while it is blank.
    deviceNo = intent.getStringExtra("deviceNo") ?: MyApplication.getApplication().smartBoxSn
    viewBinding.recyclerView.adapter = adapter
    adapter.setOnClickExitBoxListener { position ->
      try {
        val currentClickTime = System.currentTimeMillis()
        // Ignore clicks within one second of the previous one
        if (currentClickTime - lastClickTime < 1000L) {
          return@setOnClickExitBoxListener
        }
        // Updated only for accepted clicks: clicks at 1000 and 1800 ms drop the second, and a
        // click at 2100 ms is measured against 1000 and passes.
        lastClickTime = currentClickTime
        if (displayOrders.size > 0) {
          val order = displayOrders[position]
          val orderNo = order.sendOrderId
          // The third argument tells the presenter whether this is the return box; the fourth
          // passes whether the order may be taken out alone.
          presenter.outOrderSingle(
            position,
            orderNo, boxType == getReturnBoxType(),
            order.isSupportSingleOut
          )
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    adapter.setResendBoxListener { position ->
      try {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - lastClickTime < 1000L) {
          return@setResendBoxListener
        }
        lastClickTime = currentClickTime
        val courier = displayOrders[position]
        // Orders flagged for a repeat cell fee need an explicit confirmation before the re-send
        // check starts; others go straight to checkRepeatOrder.
        if (courier.isRepeatExpressInBoxFee) {
          val dialog = ConfirmMessageDialog(mContext)
          // Kept in a field so onDestroy can dismiss it if the activity closes while it is
          // showing.
          feeDialog = dialog
          dialog.show()
          dialog.setTitleText("提示")
          dialog.setCancelText("取消")
          dialog.setEnterText("确认")
          dialog.setContentText("操作重投将扣取您一次格口费")
          dialog.setListener(object : ConfirmMessageDialog.ConfirmMessageListener {
            override fun onConfirm() {
              if (displayOrders.size > 0) {
                val orderNo = courier.sendOrderId
                presenter.checkRepeatOrder(position, orderNo)
              }
            }

            override fun onCancel() {

            }
          })
        } else {
          if (displayOrders.size > 0) {
            val orderNo = courier.sendOrderId
            presenter.checkRepeatOrder(position, orderNo)
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }

    viewBinding.etContent.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }

      override fun afterTextChanged(s: Editable?) {
        // Runs on every edit, including clearing the field, which restores the full list.
        filterList(s.toString())
      }
    })

    viewBinding.refreshLayout.setOnRefreshListener(this)
    // Triggers the first load through onRefresh shortly after setup instead of calling the
    // presenter directly.
    viewBinding.refreshLayout.postDelayed({ viewBinding.refreshLayout.autoRefresh() }, 200)


    titleBinding.ivBack.setOnClickListener {
      // In return mode the back arrow does not close the screen; it only asks the presenter to
      // open the box, matching onBackPressed.
      if (boxType == RETURN_BOX_TYPE) {
        if (InputValidator.isNotBlank(deviceNo)) {
          presenter.openSmartBox(deviceNo)
        }
      } else {
        finish()
      }
    }
  }

  override fun createPresenter(): ExpressOutPresenter {
    return ExpressOutPresenter(this).apply { attachView(this@CourierPackageOverdueNewActivity) }
  }

  override fun onRefresh(refreshLayout: RefreshLayout?) {
    if (InputValidator.isNotBlank(deviceNo)) {
      presenter.loadOrderList(deviceNo, boxType == RETURN_BOX_TYPE)
    }
  }

  override fun refresh() {
    // Called by the presenter as a view callback; it closes the screen rather than reloading.
    finish()
  }

  /**
   * Shows the server message and, on confirm, retries the take-out of the same position with
   * outOrder; the bounds checks guard against the list having shrunk while the dialog was open.
   */
  override fun sendCode(position: Int, code: Int, message: String) {
    messageDialog?.dismiss()
    val dialog = ConfirmDialog(this@CourierPackageOverdueNewActivity)
    dialog.show()
    dialog.setTitleText(getString(R.string.warm_prompt)).setContentText(message).setCloseVisible(false)
      .setEnterText(getString(R.string.alert_ok))
    dialog.setCallback(object : ConfirmDialog.OnConfirmClickListener {
      override fun onConfirm() {
        if (displayOrders.size <= 0) {
          return
        }
        if (position >= displayOrders.size) {
          return
        }
        val orderBean = displayOrders[position]
        val orderNo = orderBean.sendOrderId
        presenter.outOrder(position, orderNo, boxType == getReturnBoxType())
      }

      override fun onCancel() {

      }
    })
    messageDialog = dialog
  }

  /**
   * Both lists are replaced, then the current search text is reapplied so a reload keeps the
   * user's filter; with an empty search field only the adapter is notified.
   */
  override fun updateList(orderList: List<ExpressOrderBean>) {
    viewBinding.refreshLayout.finishRefresh(true)
    allOrders.clear()
    allOrders.addAll(orderList)
    displayOrders.clear()
    displayOrders.addAll(orderList)
    viewBinding.tvEmpty.visibility = if (displayOrders.isEmpty()) {
      View.VISIBLE
    } else {
      View.GONE
    }
    if (viewBinding.etContent.text.isNotEmpty()) {
      filterList(viewBinding.etContent.text.toString())
    } else {
      adapter.notifyDataSetChanged()
    }
  }

  /**
   * Matches by substring, so key "138" keeps every order whose express number or receiver phone
   * contains "138"; a null or empty key shows everything.
   */
  private fun filterList(key: String?) {
    displayOrders.clear()
    if (key.isNullOrEmpty()) {
      displayOrders.addAll(allOrders)
    } else {
      allOrders.filterTo(displayOrders) {
        it.expressNo.contains(key) || it.receiverMobile.contains(key)
      }
    }
    viewBinding.tvEmpty.visibility = if (displayOrders.isEmpty()) {
      View.VISIBLE
    } else {
      View.GONE
    }
    adapter.notifyDataSetChanged()
  }

  override fun removeItem(position: Int) {
    // The success toast is shown before the bounds checks, so it appears even when no row is
    // removed.
    ToastUtils.showText("重投成功")
    if (displayOrders.size <= 0) {
      return
    }
    if (allOrders.size <= 0) {
      return
    }
    if (position >= displayOrders.size) {
      return
    }
    val orderBean = displayOrders[position]
    // The object is removed from both lists by equality, so the same order disappears from the
    // full list and from the filtered view.
    displayOrders.remove(orderBean)
    allOrders.remove(orderBean)
    adapter.notifyDataSetChanged()
  }

  override fun selectItem(position: Int) {
    if (displayOrders.isNullOrEmpty()) {
      return
    }
    if (allOrders.isNullOrEmpty()) {
      return
    }
    if (position >= displayOrders.size) {
      return
    }
    val clickOrder = displayOrders[position]
    displayOrders.remove(clickOrder)
    allOrders.remove(clickOrder)
    // Single-out orders open one cell and show the opened-box notice; otherwise every other order
    // sharing the clicked order's non-null cellId is dropped too.
    if (clickOrder.isSupportSingleOut) {
      showBoxOpenedDialog()
    } else {
      // Orders in the same cell are taken out together
      displayOrders
        .filter { it.cellId != null && it.cellId == clickOrder.cellId }
        .forEach {
          displayOrders.remove(it)
          allOrders.remove(it)
        }
    }
    viewBinding.tvEmpty.visibility = if (displayOrders.isEmpty()) {
      View.VISIBLE
    } else {
      View.GONE
    }
    adapter.notifyDataSetChanged()
  }

  override fun setName(message: String) {
    showMessageDialog(message)
  }

  /**
   * Info-only dialog with just the confirm button; any earlier message dialog is dismissed first
   * so at most one is tracked in messageDialog.
   */
  private fun showMessageDialog(message: String) {
    messageDialog?.dismiss()

    val dialog = ConfirmDialog(this@CourierPackageOverdueNewActivity)
    dialog.show()
    dialog.setTitleText(getString(R.string.warm_prompt))
      .setContentText(message)
      .setCancelVisible(false)
      .setCloseVisible(false)
      .setEnterText(getString(R.string.alert_ok))
    dialog.setCallback(object : ConfirmDialog.OnConfirmClickListener {
      override fun onConfirm() {
      }

      override fun onCancel() {
      }

    })
    messageDialog = dialog
  }

  private var loadingDialog: TipDialog? = null

  private fun showBoxOpenedDialog() {
    // Reuses a single TipDialog and skips the call while it is already visible, so repeated
    // selections do not stack dialogs.
    if (loadingDialog?.isShowing == true) {
      return
    }
    if (loadingDialog == null) {
      loadingDialog = TipDialog(this@CourierPackageOverdueNewActivity)
    }
    loadingDialog?.let { dialog ->
      dialog.show()
      dialog.setTitleText("温馨提示")
      dialog.setMessage("格口已打开，请取出包裹，并关闭箱门！")
      dialog.setWarning("仅回收当前单号，请勿回收格口内其他包裹")
    }
  }

  /**
   * Mirrors the back arrow: in return mode back only opens the box, and the screen stays until the
   * presenter's refresh callback finishes it.
   */
  override fun onBackPressed() {
    if (boxType == RETURN_BOX_TYPE) {
      if (deviceNo.isNotEmpty()) {
        presenter.openSmartBox(deviceNo)
      }
    } else {
      super.onBackPressed()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    messageDialog?.dismiss()
    loadingDialog?.dismiss()
    feeDialog?.dismiss()
  }

  /**
   * Returns the same constant as RETURN_BOX_TYPE; both are used interchangeably in the mode
   * checks.
   */
  fun getReturnBoxType(): Int {
    return RETURN_BOX_TYPE
  }

  companion object {
    private const val DEFAULT_BOX_TYPE = 1
    private const val RETURN_BOX_TYPE = 2
  }
}
