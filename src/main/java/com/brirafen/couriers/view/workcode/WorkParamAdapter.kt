/*
 * Renders a list of WorkCodeParams as editable form rows and gathers what the user enters into a
 * key/value map. Items whose Type is "ImagePicker" get a photo row, and all others get a row with
 * a text field, a spinner or a toggle. Click and editor listeners are attached once per holder in
 * onCreateViewHolder and look up the current item when they fire, while bindItem sets up the
 * widgets for each item. Edits are written straight into each item's Value, and collectParams
 * reads them back, so the items list is the only state the rows share.
 */
package com.brirafen.couriers.view.workcode

import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ItemWorkcodeParamBinding
import com.brirafen.courier.databinding.ItemWorkcodeParamPhotoBinding
import com.brirafen.couriers.bean.WorkCodeParams
import com.brirafen.couriers.widget.adapter.QuickAdapter
import app.image.ImageLoader

/**
 * 参数配置适配器
 */
class WorkParamAdapter : QuickAdapter<WorkCodeParams, ViewBinding>() {

    /**
     * Receives photo row actions, so the host can take or preview the picture and later hand the
     * result back through updateValue.
     */
    private var photoListener: TakePhotoListener? = null
    private var nextItemListener: NextItemListener? = null
    /**
     * Read when a click fires, not only when a row is bound, so turning editing off also blocks
     * clicks on rows that are already on screen.
     */
    private var editable: Boolean = true

    override fun getItemViewType(position: Int): Int {
        // View type 1 selects the photo layout in createBinding and onCreateViewHolder, and 0
        // selects the text, spinner or toggle layout.
        return if (getItem(position).Type == "ImagePicker") 1 else 0
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return if (viewType == 1) {
            ItemWorkcodeParamPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        } else {
            ItemWorkcodeParamBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = super.onCreateViewHolder(parent, viewType)
        val binding = holder.binding

        if (binding is ItemWorkcodeParamPhotoBinding) {
            binding.ivImagevalue.setOnClickListener {
                if (editable) {
                    // The item is looked up by the holder's position when the click happens,
                    // because a recycled holder may now show a different item than the one it was
                    // created for.
                    val params = getItem(holder.itemPosition)
                    photoListener?.onPreviewImage(params.Value)
                }
            }
            binding.btnTakeImage.setOnClickListener {
                if (editable) {
                    val params = getItem(holder.itemPosition)
                    photoListener?.onTakePhoto(params.KeyName)
                }
            }
            binding.btnRemove.setOnClickListener {
                if (editable) {
                    val params = getItem(holder.itemPosition)
                    // Clearing Value and rebinding the row makes bindItem see an empty value, so
                    // it shows the take-photo button again and hides the image and remove button.
                    params.Value = null
                    notifyItemChanged(holder.itemPosition)
                }
            }

        } else if (binding is ItemWorkcodeParamBinding) {
            binding.etValue.setOnEditorActionListener { v, actionId, event ->
                val nextIndex = holder.itemPosition + 1
                // With 3 items, pressing the action key on row 1 asks the listener to move to row
                // 2 and returns false so the default handling still runs, while on row 2 it
                // returns true and marks the action as handled.
                if (nextIndex < getItems().size) {
                    nextItemListener?.onNextItem(nextIndex)
                    return@setOnEditorActionListener false
                }
                return@setOnEditorActionListener true
            }
        }
        return holder
    }

    // 选中
    private fun updateCheckValue(work: WorkCodeParams, isOn: Boolean) {
        // Only CheckBox items store the toggle state, as "1" or "0", so toggling a row of another
        // non-Input type leaves its Value unchanged.
        if ("CheckBox" == work.Type) {
            work.Value = if (isOn) "1" else "0"
        }
    }

    fun updateValue(key: String, value: String?) {
        // Every item with a matching key is updated, and each one found is rebound so the row
        // shows the new value, for example a photo path handed back after onTakePhoto.
        for (item in getItems()) {
            if (item.KeyName == key) {
                item.Value = value
                notifyItemChanged(getItems().indexOf(item))
            }
        }
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
        // Every row is rebound so that bindItem can apply the new state to each field, toggle and
        // photo button.
        notifyDataSetChanged()
    }

    fun setNextItemListener(nextItemListener: NextItemListener?) {
        this.nextItemListener = nextItemListener
    }

    override fun bindItem(binding: ViewBinding, position: Int, item: WorkCodeParams): ViewBinding {
        if (binding is ItemWorkcodeParamBinding) {
            binding.tvRed.visibility = if (item.IsRequest) View.VISIBLE else View.INVISIBLE

            if ("Input" == item.Type) {
                binding.etValue.visibility = View.VISIBLE
                binding.spChecks.visibility = View.GONE
                binding.swValue.visibility = View.GONE
                when (item.KeyName) {
                    "Level" -> {
                        binding.etValue.visibility = View.GONE
                        binding.swValue.visibility = View.GONE
                        binding.spChecks.visibility = View.VISIBLE

                        // The listener is set before setSelection, so selecting a position also
                        // writes the spinner entry's text back into Value, which keeps the row's
                        // value in step with what it shows.
                        binding.spChecks.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                item.Value = "" + binding.spChecks.adapter.getItem(position)
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {

                            }
                        }
                        // Only an exact match with this string selects position 1, and any other
                        // value, including null, falls back to position 0.
                        if ("二级" == item.Value) {
                            binding.spChecks.setSelection(1)
                        } else {
                            binding.spChecks.setSelection(0)
                        }
                    }
                    "Phone" -> {
                        binding.etValue.inputType = InputType.TYPE_CLASS_PHONE
                        binding.etValue.filters = arrayOf(InputFilter.LengthFilter(11))
                    }
                    "ShortAddress" -> {
                        binding.etValue.inputType = InputType.TYPE_CLASS_TEXT
                        binding.etValue.filters = arrayOf(InputFilter.LengthFilter(4))
                    }
                    else -> {
                        // Rows are recycled, so the filters and input type left by a Phone or
                        // ShortAddress row must be reset here, or an ordinary field could stay
                        // limited to 11 or 4 characters.
                        binding.etValue.filters = emptyArray()
                        binding.etValue.inputType = InputType.TYPE_CLASS_TEXT
                    }
                }


            } else {
                binding.etValue.visibility = View.INVISIBLE
                binding.swValue.visibility = View.VISIBLE
                binding.spChecks.visibility = View.GONE

                // The old listener is removed before the toggle is set, so setting the state of a
                // recycled view cannot fire a listener that still points at the item it showed
                // before.
                binding.swValue.setOnToggleChanged(null)
                if (item.Value == "1") {
                    binding.swValue.setToggleOn()
                } else {
                    binding.swValue.setToggleOff()
                }
                binding.swValue.setOnToggleChanged {
                    updateCheckValue(item, it)
                }
            }
            binding.etValue.hint = "请输入" + item.Name
            binding.etValue.isEnabled = editable
            binding.swValue.isEnabled = editable
            // The bound item goes to the layout, which presumably fills in the shown name and
            // value.
            binding.setDatapar(item)
        } else if (binding is ItemWorkcodeParamPhotoBinding) {
            binding.tvRed.visibility = if (item.IsRequest) View.VISIBLE else View.INVISIBLE
            binding.setDatapar(item)
            if (editable) {
                // In edit mode an empty path shows only the take-photo button, and a path that is
                // present shows the image with a remove button.
                if (TextUtils.isEmpty(item.Value)) {
                    binding.ivImagevalue.visibility = View.GONE
                    binding.btnTakeImage.visibility = View.VISIBLE
                    binding.btnRemove.visibility = View.GONE
                } else {
                    binding.ivImagevalue.visibility = View.VISIBLE
                    binding.btnTakeImage.visibility = View.GONE
                    binding.btnRemove.visibility = if (editable) View.VISIBLE else View.GONE
                }
                // Glide loads Value as the image source, and the shared raw options skip the
                // memory cache so a new photo saved at the same path is not shown from an old
                // cached copy.
                val requestBuilder = Glide.with(binding.root.context).load(item.Value)
                val options = ImageLoader.rawOptions
                options.skipMemoryCache(true)
                options.placeholder(R.drawable.ic_addphoto)
                requestBuilder.apply(options).into(binding.ivImagevalue)
            } else {
                // In read-only mode only the image is shown, with no buttons and no placeholder.
                binding.ivImagevalue.visibility = View.VISIBLE
                binding.btnTakeImage.visibility = View.GONE
                binding.btnRemove.visibility = View.GONE
                val requestBuilder = Glide.with(binding.root.context).load(item.Value)
                val options = ImageLoader.rawOptions
                options.skipMemoryCache(true)
                requestBuilder.apply(options).into(binding.ivImagevalue)
            }
        }
        return binding

    }


    fun setOnTakePhotoListener(takePhotoListener: TakePhotoListener?) {
        this.photoListener = takePhotoListener
    }

    interface TakePhotoListener {
        fun onTakePhoto(keyName: String?)
        fun onPreviewImage(path: String?)
    }

    interface NextItemListener {
        fun onNextItem(position: Int)
    }

    fun collectParams(): HashMap<String, String> {
        val map = HashMap<String, String>()
        getItems().forEach { param ->
            val key = param.KeyName
            // A null Value is sent as an empty string, and if two items share a KeyName the later
            // one wins, so a null Value under "Phone" gives the entry Phone to "".
            val value = param.Value ?: ""
            map[key] = value
        }
        return map
    }

}
