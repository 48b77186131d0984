/*
 * Shows a bottom sheet that lists the places where a package can be added, and reports the
 * courier's choice through a MultiplePackageMergeListener. showPackages fills the list and the
 * title. Picking a row dismisses the sheet and calls onMerge. The positive button, the close
 * control and cancelling all end in onSkip. setMergeListener must be called before any of these,
 * because with a null listener the result is dropped.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery.order

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirafen.courier.R
import com.brirafen.courier.databinding.DialogMultiplePacakgeByShelfBinding
import com.brirafen.courier.db.bean.deliver.MultiplePackagesInfo
import com.brirafen.couriers.widget.dialog.CommonBottomSheetDialog

class MultiplePackageByDeliveryDialog( context: Context) :
        CommonBottomSheetDialog(context) {
    /**
     * The adapter is built on first use, which happens in init when it is assigned to the
     * recycler. Its merge callback dismisses the dialog before it forwards the chosen row.
     */
    private val adapter: MultiplePackageByDeliveryAdapter by lazy {
        MultiplePackageByDeliveryAdapter(
                context,
                object : MultiplePackageByDeliveryAdapter.MergeSelectListener {
                    override fun onMerge(info: MultiplePackagesInfo) {
                        dismiss()
                        mergeListener?.onMerge(info)
                    }
                })
    }

    private var mergeListener:MultiplePackageMergeListener?=null
    private val view: View =
            layoutInflater.inflate(R.layout.dialog_multiple_pacakge_by_shelf, null, false)
    private var binding: DialogMultiplePacakgeByShelfBinding? = null

    init {
        // The layout is inflated once as a field and bound before setChildView. Every later use of
        // binding is null-safe.
        binding = DataBindingUtil.bind(view)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.adapter = adapter
        setChildView(view)

        val flContent = findViewById<FrameLayout>(R.id.flCommonBottomSheetContent)
        val tvTitle = findViewById<TextView>(R.id.tvCommonBottomSheetTitle)
        // Converts 16 dp to pixels for the title's left margin, for example 16 × 2.0 density = 32
        // px. The margin is applied only when the title's layout params support margins.
        val marginPx = (16 * context.resources.displayMetrics.density).toInt()
        tvTitle?.apply {
            val layoutParams = layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.leftMargin = marginPx
                this.layoutParams = layoutParams
            }
        }
        setPositiveButton("暂时不追加", object : CommonBottomSheetDialog.OnPositiveClickListener {
            override fun onClick(dialog: CommonBottomSheetDialog) {
                dialog.dismiss()
                mergeListener?.onSkip()
            }

        })

        // Cancelling only reports onSkip, without calling dismiss, unlike the close control.
        setOnCancelListener { di -> onCancel(di) }
        setCloseListener { view -> onClose(view) }
    }

    private fun onCancel(di: DialogInterface) {
        mergeListener?.onSkip()
    }

    private fun onClose(view: View) {
        dismiss()
        mergeListener?.onSkip()
    }

    fun showPackages(data: ArrayList<MultiplePackagesInfo>) {
        adapter.setData(data)
        // The view is handed to setChildView again with a flag that is true for six or more
        // packages. For example, 6 items give true and 5 give false.
        setChildView(view, data.size > 5)
        // Only the first package's mobile appears in the title. An empty list leaves the earlier
        // title in place.
        if(data.isNotEmpty()){
            binding?.tvTitle?.setText("用户:"+data.first().mobile+"，在以下位置可以追加包裹")
        }
    }

    fun setMergeListener(multiplePackageMergeListener: MultiplePackageMergeListener) {
        mergeListener = multiplePackageMergeListener
    }

    interface MultiplePackageMergeListener {
        fun onSkip()
        fun onMerge(info: MultiplePackagesInfo)
    }
}
