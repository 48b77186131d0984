/*
 * Presents phone-number candidates in a vertical list with a single-choice marker, plays a spoken
 * hint each time it is shown, and reports the outcome through OnClickSelectListener. Callers fill
 * the list with setMobileInfoList, which also moves the marker back to the first row. Tapping a
 * row moves the marker. Enter reports the marked row and then dismisses. Cancel dismisses and then
 * reports the clicked view. hideWithEvent and performCancel close the dialog by simulating a
 * Cancel tap, so the listener is notified the same way as for a user cancel. Back press cannot
 * close it.
 */
package com.brirafen.couriers.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.courier.R
import com.brirafen.courier.db.bean.OCRValidData
import com.brirafen.couriers.utils.SoundPlayer
import com.lwb.framelibrary.adapter.BaseRecycleAdapter
import com.lwb.framelibrary.adapter.BaseViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 选择识别出来的手机号码
 */
class SelectMobileDialog(context: Context) : Dialog(context, R.style.Dialog) {
    private var mobileInfoList: List<OCRValidData>? = null

    interface OnClickSelectListener {
        fun onItemSelected(data: OCRValidData, position: Int)

        fun onViewClick(view: Any?)
    }

    /**
     * Switches to the main thread so a coroutine running on any dispatcher can close the dialog.
     * It acts only while the dialog is shown and goes through the Cancel view's click, so
     * onViewClick fires.
     */
    suspend fun hideWithEvent() = withContext(Dispatchers.Main) {
        if (isShowing) {
            this@SelectMobileDialog.findViewById<TextView>(R.id.dialog_msg_cancel)
                .performClick()
        }
    }

    /**
     * Posts the click to the Cancel view's queue so it runs after the current UI work. If the view
     * is not found, nothing happens.
     */
    fun performCancel() {
        val cancel = findViewById<TextView>(R.id.dialog_msg_cancel)
        cancel?.post { cancel.performClick() }
    }

    private var listener: OnClickSelectListener? = null
    private val adapter by lazy { SelectMobileAdapter(context) }


    /**
     * Resets the marker to row 0 before handing over the data, so a reused dialog does not keep
     * the index from an earlier list.
     */
    fun setMobileInfoList(mobileInfoList: List<OCRValidData>) {
        this.mobileInfoList = mobileInfoList
        adapter.selectPosition = 0
        adapter.setData(mobileInfoList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        var lp: WindowManager.LayoutParams? = null
        val v = inflater.inflate(R.layout.dialog_select_mobile, null)
        setContentView(v)

        v.findViewById<RecyclerView>(R.id.recyclerView).apply {
            this.layoutManager = LinearLayoutManager(this@SelectMobileDialog.context)
            this.adapter = this@SelectMobileDialog.adapter
        }

        val cancel = v.findViewById<TextView>(R.id.dialog_msg_cancel)
        // Dismisses first and then passes the clicked view to onViewClick. hideWithEvent and
        // performCancel reach the listener through this same path.
        cancel.setOnClickListener {
            dismiss()
            listener?.onViewClick(it)
        }

        val enter = v.findViewById<TextView>(R.id.dialog_msg_enter)
        // Reports before dismissing, passing both the item at the adapter's selectPosition and
        // that index.
        enter.setOnClickListener {
            listener?.onItemSelected(
                adapter.data[adapter.selectPosition],
                adapter.selectPosition
            )
            dismiss()
        }

        // The quotation marks enclose a space at index 3 (显0 示1 “2 space3 ”4). The span below
        // replaces only that character, range 3 to 4, with the flag icon.
        val str = SpannableString("显示“ ”的号码,请注意核对号码的真实性")
        val drawable = ContextCompat.getDrawable(context, R.drawable.icon_ocr_mobile_flag)!!.apply {
            // ImageSpan draws nothing useful without bounds, so the bounds are set to the
            // drawable's intrinsic size.
            this.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        str.setSpan(
            ImageSpan(drawable, ImageSpan.ALIGN_BASELINE),
            3,
            4,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(R.id.tvTips).text = str

        // Stretches the window to match the parent's width. If there is no window, lp stays null
        // and nothing changes.
        val dialogWindow = window
        if (dialogWindow != null) lp = dialogWindow.attributes // 获取对话框当前的参数值
        lp?.width = LinearLayout.LayoutParams.MATCH_PARENT // 宽度
        dialogWindow?.attributes = lp
        setCancelable(false)
    }


    fun setOnClickSelectListener(onClickSelectListener: OnClickSelectListener) {
        listener = onClickSelectListener
    }

    /**
     * The hint plays after super.show() has displayed the dialog.
     */
    override fun show() {
        super.show()
        SoundPlayer.getInstance().playWithDelayRules(R.raw.please_select_phone_hint)
    }

    /**
     * Single-choice adapter. selectPosition is the marked row; it starts at 0 and changes only
     * through row taps or setMobileInfoList.
     */
    class SelectMobileAdapter(context: Context) :
        BaseRecycleAdapter<OCRValidData>(context, mutableListOf(), R.layout.item_select_mobile) {
        var selectPosition = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return super.onCreateViewHolder(parent, viewType).also { viewHolder ->
                viewHolder.itemView.setOnClickListener {
                    // layoutPosition is read at tap time, so recycled holders report their current
                    // row. The full refresh redraws both the old and the new marker.
                    selectPosition = viewHolder.layoutPosition
                    notifyDataSetChanged()
                }
            }
        }

        override fun convert(
            context: Context?,
            holder: BaseViewHolder?,
            data: OCRValidData?,
            position: Int
        ) {
            if (data == null) {
                return
            }
            // The marker is the ImageView's selected state. For example, with selectPosition 2
            // only the third row's icon is selected.
            holder?.getView<ImageView>(R.id.ivSelect)?.isSelected = position == selectPosition

            holder?.setText(R.id.tvName, data.userName ?: "")

            holder?.setText(R.id.tvPhone, data.phone ?: "")

            holder?.setText(R.id.tvAddress, data.address ?: "")

            // isOCR is nullable, and null counts as false, which hides the icon.
            holder?.setVisible(R.id.ivCameraOcr, data.isOCR == true)

        }

    }
}
