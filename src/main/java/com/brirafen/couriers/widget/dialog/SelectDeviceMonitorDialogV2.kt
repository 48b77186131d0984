/*
 * Shows a bottom-sheet picker that lays camera entries out in a three-column grid, and passes the
 * chosen entry to the callback set with setOnSelectListener when the confirm button is pressed.
 */
package com.brirafen.couriers.widget.dialog

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.courier.db.bean.DHCameraInfo
import com.brirafen.couriers.adapter.SelectDeviceAreasAdapterV2

/**
 * 选择监控设备
 */
class SelectDeviceMonitorDialogV2(context: Context) :
    CommonBottomSheetDialog(context) {

    private var callback: ((DHCameraInfo) -> Unit)? = null

    private val adapter by lazy { SelectDeviceAreasAdapterV2(context) }

    init {
        RecyclerView(context).apply {
            setChildView(this)
            layoutManager = GridLayoutManager(context, 3)
            adapter = this@SelectDeviceMonitorDialogV2.adapter
        }

        setPositiveButton("确定", object : CommonBottomSheetDialog.OnPositiveClickListener {
            override fun onClick(dialog: CommonBottomSheetDialog) {
                // While the adapter reports no selection, confirm does nothing: the sheet stays
                // open and the callback is not invoked.
                if (adapter.getSelectedCameraInfo() == null) return

                // The sheet is dismissed before the callback runs, and the selection is read from
                // the adapter a second time for the call.
                dismiss()
                callback?.invoke(adapter.getSelectedCameraInfo()!!)
            }

        })
        setTitle("请选择监控位置")
    }

    fun setItems(data: List<DHCameraInfo>) {
        adapter.setData(data)
    }

    fun setOnSelectListener(call: (DHCameraInfo) -> Unit) {
        callback = call
    }

}
