/*
 * Shows a bottom sheet where the user picks a type from a three-column grid and may type a remark,
 * and submit hands the chosen type, with the remark written into it, to the result listener. Types
 * arrive later through updateTypes, which also preselects the first one. selectedType is shared by
 * the adapter callback, the text watcher and the submit handler. The rule that an other-intercept
 * type needs a non-empty remark is enforced by enabling the button and again by a check on click.
 */
package com.brirafen.couriers.weight.dialog

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.courier.R
import com.brirafen.couriers.bean.StopSelfTypeBean
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.weight.InDividerItemDecoration
import com.brirafen.couriers.widget.dialog.CommonBottomSheetDialog
import listener.OnItemResultListener

class StopSelfExpressDialog(context: Context) : CommonBottomSheetDialog(context) {

    var selectedType: StopSelfTypeBean? = null
    private var adapter: StopSelfTypeAdapter? = null
    private var listener: OnItemResultListener<StopSelfTypeBean>? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_stop_self_express, null)
        setChildView(view)
        setTitleText("")

        // 隐藏通用底部弹窗的标题和关闭按钮
        findViewById<TextView>(R.id.tvCommonBottomSheetTitle)?.visibility = View.GONE
        findViewById<ImageView>(R.id.ivCommonClose)?.visibility = View.GONE
        findViewById<FrameLayout>(R.id.flCommonBottomSheetContent)?.apply {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                val margin = (16 * context.resources.displayMetrics.density).toInt()
                leftMargin = margin
                rightMargin = margin
                // Setting the params again makes the frame apply the changed margins.
                setLayoutParams(this)
            }
        }

        val mSubmit = view.findViewById<TextView>(R.id.tvSubmit)
        val edtRemark = view.findViewById<EditText>(R.id.edtRemark)
        val tvStopRemark = view.findViewById<TextView>(R.id.tvStopRemark)
        val rv = view.findViewById<RecyclerView>(R.id.recycleView)

        rv.layoutManager = GridLayoutManager(context, 3)
        rv.addItemDecoration(InDividerItemDecoration(context, RecyclerView.VERTICAL, R.drawable.shape_empty_size))
        rv.setHasFixedSize(true)
        adapter = StopSelfTypeAdapter(context) {
            selectedType = it
            // Picking an other-intercept type clears the remark and disables submit until text is
            // typed, while any other type enables submit at once because its remark is optional.
            if (selectedType?.isOtherIntercept == true) {
                edtRemark.setText("") // 选择其他拦截时清空备注
                tvStopRemark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_not_null, 0, 0, 0)
                mSubmit.isEnabled = false
            } else {
                tvStopRemark.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                mSubmit.isEnabled = true
            }
        }
        rv.adapter = adapter

        edtRemark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The button state changes here only for an other-intercept type, and for other
                // types it keeps the state set by the adapter callback.
                if (selectedType?.isOtherIntercept == true) {
                    mSubmit.isEnabled = !s.isNullOrEmpty()
                }
            }

        })

        mSubmit.setOnClickListener {
            // selectedType stays null until updateTypes gets a non-empty list or the user taps a
            // type.
            if (selectedType == null) {
                ToastUtils.showToast("请选择拦截类型")
                return@setOnClickListener
            }

            val remark = edtRemark.text?.toString()
            if (selectedType?.isOtherIntercept == true && TextUtils.isEmpty(remark)) {
                ToastUtils.showToast("请输入原因")
                return@setOnClickListener
            }

            // The remark is written into the bean itself, so the listener gets the same object the
            // adapter holds, and the position argument is always 0.
            selectedType?.remark = remark
            listener?.onItemResult(0, selectedType)
            edtRemark.setText("") // 清空输入框
            dismiss()
        }
    }

    /**
     * Both setters assign the same field, and this one also accepts null, which removes the
     * listener.
     */
    fun setMOnItemResultListener(onItemResultListener: OnItemResultListener<StopSelfTypeBean>?) {
        this.listener = onItemResultListener
    }

    fun setOnItemResultListener(mOnItemResultListener: OnItemResultListener<StopSelfTypeBean>) {
        listener = mOnItemResultListener
    }

    fun updateTypes(t: List<StopSelfTypeBean>) {
        // Entries whose dictValue is "1" are left out, and if nothing remains the earlier list and
        // selection stay as they were. Preselecting types[0] matches the adapter's highlight at
        // position 0, but it does not run the adapter callback, so the remark icon and button
        // state are not set for it.
        val types = t.filter { it.dictValue != "1" }.toList()
        if (types.isNotEmpty()) {
            selectedType = types[0]
            adapter?.setData(types)
        }
    }
}
