/*
 * Shows a titled setting row that is either an on/off toggle or a read-only dropdown, and reports
 * changes through an OnItemSelectListener. The mode attribute picks which control is made visible:
 * 0 for the toggle, anything else for the dropdown. Both paths write currentValue before
 * notifying, as 1 or 0 for the toggle and as the chosen list index for the dropdown.
 * setDropDownListItem fills the dropdown and shows the item at a given index, and setSwitchValue
 * sets the toggle from code.
 */
package com.brirafen.couriers.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.TextView
import com.brirafen.courier.R
import dropdown.DropdownItem

/**
 * 带标题的开关/下拉设置控件
 */
class SettingSwitchWidget : FrameLayout {
    private var tvToggleTitle: TextView? = null
    private var tvSubTitle: TextView? = null
    private var toggleBtn: ToggleButton? = null
    private var autoCompleteTextView: AutoCompleteTextView? = null
    private var mOnChangeSelectItemResult: OnItemSelectListener? = null
    /**
     * Holds the toggle state as 1 or 0, or the selected dropdown index, depending on the mode.
     * Both the setters and user input overwrite it.
     */
    var currentValue: Int = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Because the layout is attached to this FrameLayout, rootView is the widget itself, and
        // the lookups below search its inflated children.
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_setting_switch, this, true)
        tvToggleTitle = rootView.findViewById(R.id.tvToggleTitle)
        tvSubTitle = rootView.findViewById(R.id.tvSubTitle)
        toggleBtn = rootView.findViewById(R.id.toggleBtn)
        autoCompleteTextView = rootView.findViewById(R.id.autoCompleteTextView)

        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.SettingSwitchWidget,
                0,
                0
            )
            val title = a.getString(R.styleable.SettingSwitchWidget_switchTitle)
            val subTitle = a.getString(R.styleable.SettingSwitchWidget_switchSubTitle)
            val dataList = a.getString(R.styleable.SettingSwitchWidget_switchKey)
            val type = a.getInt(R.styleable.SettingSwitchWidget_mode, 0)
            if (type == 0) {
                toggleBtn?.visibility = VISIBLE
            } else {
                autoCompleteTextView?.visibility = VISIBLE
            }
            tvToggleTitle?.text = title
            tvSubTitle?.text = subTitle
            a.recycle()
        }

        autoCompleteTextView?.let { autoCompleteTextView ->
            autoCompleteTextView.onFocusChangeListener =
                View.OnFocusChangeListener { v, hasFocus ->
                    if(hasFocus){
                        // Clearing the key listener stops typing into the field, so it works only
                        // as a picker. The list then opens 100 ms after focus arrives.
                        autoCompleteTextView.keyListener = null
                        autoCompleteTextView.postDelayed({
                            autoCompleteTextView.showDropDown()
                        },100)

                    }
                }
            // A click on a field that already has focus does not fire the focus listener, so this
            // handler opens the list directly.
            autoCompleteTextView.setOnClickListener {
                autoCompleteTextView.keyListener = null
                autoCompleteTextView.showDropDown()
            }
            autoCompleteTextView.onItemClickListener =
                AdapterView.OnItemClickListener { parent, _, position, _ ->
                    var selectedItem = DropdownItem.from(parent.getItemAtPosition(position))
                    // The selection is reported by its adapter position, so choosing the third
                    // entry stores and sends 2.
                    currentValue = position
                    mOnChangeSelectItemResult?.onItemSelected(position)
                }
        }


        toggleBtn?.setOnToggleChanged { isOn ->
            currentValue = if (isOn) 1 else 0
            mOnChangeSelectItemResult?.onItemSelected(currentValue)
        }
    }

    /**
     * currentValue is stored even when data is empty. The text is filled only when the index fits
     * the list, and setText with false skips filtering, so the dropdown still offers every entry.
     */
    fun setDropDownListItem(data: List<Any>, currentValue: Int) {
        this.currentValue = currentValue
        if (data.isNotEmpty()) {
            val adapter = ArrayAdapter(context, R.layout.dropdown_item, data)
            autoCompleteTextView?.setAdapter(adapter)
            if (currentValue >= 0 && currentValue < data.size && autoCompleteTextView != null) {
                autoCompleteTextView?.setText(DropdownItem.from(data[currentValue]).text, false)
            }
        }
    }

    fun setOnChangeSelectItemResult(listener: OnItemSelectListener) {
        mOnChangeSelectItemResult = listener
    }

    /**
     * The listener is dropped on detach, so a reattached widget needs it set again through
     * setOnChangeSelectItemResult.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mOnChangeSelectItemResult = null
    }

    /**
     * Keeps currentValue in step with the toggle without calling the listener itself.
     */
    fun setSwitchValue(isAuto: Boolean) {
        currentValue = if (isAuto) 1 else 0
        toggleBtn?.setToggleOnOrOff(isAuto)
    }
}
