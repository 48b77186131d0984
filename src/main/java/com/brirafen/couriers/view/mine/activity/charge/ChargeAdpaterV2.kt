/*
 * Binds a list of recharge amounts in which one row is selected at a time and an input row can
 * hold a custom amount. Taps on the label, taps on the edit box and focus gained by the edit box
 * all go through dispatchClick. dispatchClick moves selectedPosition, redraws the old and new
 * rows, and passes the chosen item and its amount to the listener. For the input row, bindItem
 * swaps the label for the edit box and attaches a new text watcher that reports typed amounts
 * while that row is selected. While no listener is set, these events are dropped.
 */
package com.brirafen.couriers.view.mine.activity.charge

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.viewbinding.ViewBinding
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ItemChargeMoneyv2Binding
import com.brirafen.courier.db.bean.ChargeMoneyBeanV2
import com.brirafen.couriers.utils.LogUtils3 as LogUtils
import com.brirafen.couriers.widget.adapter.QuickAdapter
import java.util.WeakHashMap

open class ChargeAdpaterV2:QuickAdapter<ChargeMoneyBeanV2, ItemChargeMoneyv2Binding>() {

    //当前选择的位置
    private var selectedPosition = 0

    interface ChargeItemListener{
        fun onItemSelected(item:ChargeMoneyBeanV2)
        fun onAmountChanged(amount:String)
    }

    private var listener:ChargeItemListener? = null

    // The text watcher currently attached to each edit box, so a rebind replaces it.
    private val valueWatchers = WeakHashMap<View, TextWatcher>()

    private fun onValueClick(position: Int, data: ChargeMoneyBeanV2, view: View) {
        // A repeated tap on the row that is already selected does nothing, so there is no extra
        // redraw or listener call.
        if(selectedPosition!=position)
        {
            dispatchClick(position,data)
        }
    }


    private fun onValueFocusChange(
        position: Int,
        data: ChargeMoneyBeanV2,
        view: View,
        focus: Boolean
    ) {
        // Only gaining focus counts; losing focus never changes the selection.
        if(focus&&selectedPosition!=position)
        {
            dispatchClick(position,data)
        }
    }

    private fun onNameClick(
        position: Int,
        data: ChargeMoneyBeanV2,
        holder: ItemChargeMoneyv2Binding,
        view: View
    ) {
        if(selectedPosition!=position)
        {
            dispatchClick(position,data)
        }
        // Tapping the label of the input row swaps it for the edit box, fills in the stored amount
        // and focuses it. By then dispatchClick has already selected the row, so the focus
        // listener does nothing more.
        if(data.isInput)
        {
            holder.tvName.visibility = View.GONE
            holder.etValue.setText(data.amount.toString())
            holder.etValue.visibility = View.VISIBLE
            holder.etValue.requestFocus()
        }
    }


    override fun dispatchClick(position: Int, data: ChargeMoneyBeanV2) {
        LogUtils.debugTagged("charge","点击了项目${position} ${LogUtils.format(data)}")
        val tempPosition = selectedPosition
        selectedPosition = position
        // The previous row is redrawn so its highlight is cleared; e.g. moving from 2 to 5 rebinds
        // only rows 2 and 5. The listener then gets the amount stored on the item, not any typed
        // text.
        if (tempPosition >= 0)
            notifyItemChanged(tempPosition)
        notifyItemChanged(selectedPosition)
        listener?.onItemSelected(data)
        listener?.onAmountChanged(data.amount)
    }

    fun setListener(listener: ChargeItemListener?)
    {
        this.listener = listener
    }

    fun getSelectedItem():ChargeMoneyBeanV2?
    {
        if(selectedPosition >= 0&&
            selectedPosition < getItems().size)
            return getItems()[selectedPosition]
        return null
    }

    override fun bindItem(holder: ItemChargeMoneyv2Binding, position: Int, data: ChargeMoneyBeanV2): ViewBinding {
        holder.setBean(data)
        val context = holder.root.context
        if(data.showCoupon)
        {
            holder.coupon.visibility  = View.VISIBLE
        }else
        {
            holder.coupon.visibility  = View.GONE
        }
        if(data.isInput)
        {
            holder.tvName.visibility = View.GONE
            holder.etValue.visibility = View.VISIBLE
        }else
        {
            holder.tvName.visibility = View.VISIBLE
            holder.etValue.visibility = View.GONE
            holder.tvName.requestFocus()
        }

        // Both branches set every colour and the background, because a recycled holder keeps
        // whatever the last binding gave it.
        if(position == selectedPosition)
        {
            holder.root.setBackgroundResource(R.drawable.bg_blue_radius_5dp)
            holder.tvName.setTextColor(Color.WHITE)
            holder.etValue.setTextColor(Color.WHITE)
            holder.etValue.setHintTextColor(Color.WHITE)
        }else
        {
            holder.root.setBackgroundResource(R.drawable.bg_white_radius_5dp)
            holder.tvName.setTextColor(context.resources.getColor(R.color.primarytext))
            holder.etValue.setTextColor(context.resources.getColor(R.color.primarytext))
            holder.etValue.setHintTextColor(context.resources.getColor(R.color.primarytext))
        }
        holder.tvName.setOnClickListener { onNameClick(position, data, holder, it) }
        holder.etValue.setOnClickListener {
            onValueClick(position, data,it)
        }
        // Fixed rows get no focus listener, so a recycled holder cannot keep a listener bound to
        // an earlier row's position and data.
        if(data.isInput) {
            holder.etValue.setOnFocusChangeListener { view, b ->
                onValueFocusChange(position, data, view, b)
            }
        }else
        {
            holder.etValue.setOnFocusChangeListener(null)
        }
        // The watcher stored for this edit box is removed before a new one is added, so each view
        // keeps one watcher. Without this, old watchers holding stale positions would keep firing.
        valueWatchers[holder.etValue]?.let { holder.etValue.removeTextChangedListener(it) }
        val watcher = object:TextWatcher{
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                // Reports only while this row is selected, and strips the 元 unit so that "50元"
                // reaches the listener as "50".
                if(selectedPosition == position&&listener!=null)
                {
                    val temp = editable.toString().replace("元","",false)
                    listener?.onAmountChanged(temp)
                }
            }
        }
        valueWatchers[holder.etValue] = watcher
        holder.etValue.addTextChangedListener(watcher)
        return holder
    }
}
