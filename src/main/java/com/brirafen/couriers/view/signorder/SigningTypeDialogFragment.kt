/*
 * Dialog that lets the user pick one sign-out type from a three-column grid and returns it through
 * OnTypeSelectedListener. The show helper puts the types and the current Value and Name into the
 * arguments; onCreate reads them back, and SignOutTypeAdapter uses them to highlight the matching
 * entry. Row taps, and bind-time reports of the preselected row, update the pending selection,
 * which is delivered only when Confirm is pressed.
 */
package com.brirafen.couriers.view.signorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.courier.R
import com.brirafen.couriers.bean.SignOutTypeBean
import listener.OnItemResultListener

class SigningTypeDialogFragment : DialogFragment() {
    private var types: ArrayList<SignOutTypeBean>? = null
    private var selectedValue: String? = null
    private var selectedName: String? = null
    /**
     * Stays -1 until the adapter reports a row, so confirming a preselected type whose row was
     * never bound sends -1.
     */
    private var selectedIndex = -1

    /**
     * Assigned directly by show, not kept in the arguments.
     */
    private var listener: OnTypeSelectedListener? = null

    interface OnTypeSelectedListener {
        fun onSelected(value: String, name: String, index: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置无标题圆角样式
        setStyle(STYLE_NO_TITLE, R.style.RoundedDialog)
        types = arguments?.getParcelableArrayList("KEY_TYPES")
        selectedValue = arguments?.getString("KEY_TYPE_VALUE")
        selectedName = arguments?.getString("KEY_TYPE_NAME")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_chose_fragment, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // 设置弹窗宽度为90%
            val width = (resources.displayMetrics.widthPixels * 0.90).toInt()
            setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            // 设置透明背景
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recycler: RecyclerView = view.findViewById(R.id.flowLayout)
        val btnConfirm: TextView = view.findViewById(R.id.btnConfirm)
        val btnCancel: TextView = view.findViewById(R.id.btnCancel)

        recycler.layoutManager = GridLayoutManager(requireContext(), 3)
        recycler.setHasFixedSize(true)

        btnCancel.setOnClickListener { dismiss() }
        btnConfirm.setOnClickListener {
            // Confirm does nothing until a value exists, either from the arguments or from a
            // tapped row.
            if (selectedValue == null) return@setOnClickListener
            listener?.onSelected(selectedValue ?: "", selectedName ?: "", selectedIndex)
            dismiss()
        }

        // Lets the grid show as empty when no types were passed.
        if (types == null) types = ArrayList()
        val adapter = SignOutTypeAdapter(
            requireContext(),
            types ?: ArrayList(),
            selectedValue,
            selectedName
        )
        recycler.adapter = adapter
        // Registered before the first layout pass, so the adapter's bind-time report of the
        // preselected row already reaches this listener.
        adapter.setOnRItemClickListener(object : OnItemResultListener<SignOutTypeBean> {
            override fun onItemResult(i: Int, t: SignOutTypeBean) {
                selectedIndex = i
                selectedValue = t.Value
                selectedName = t.Name
            }
        })
    }

    companion object {
        /**
         * Takes non-null value and name, so onCreate reads back the caller's selection as is.
         */
        fun show(
            manager: FragmentManager,
            types: ArrayList<SignOutTypeBean>,
            selectValue: String,
            selectName: String,
            listener: OnTypeSelectedListener
        ) {
            val f = SigningTypeDialogFragment()
            val args = Bundle()
            args.putParcelableArrayList("KEY_TYPES", types)
            args.putString("KEY_TYPE_VALUE", selectValue)
            args.putString("KEY_TYPE_NAME", selectName)
            f.arguments = args
            f.listener = listener
            f.show(manager, "dialog")
        }
    }
}
