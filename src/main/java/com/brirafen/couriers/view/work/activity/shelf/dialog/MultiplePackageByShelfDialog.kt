/*
 * Presents the shelf cells where one user's packages can be added to, as a full-width bottom sheet
 * that cannot be dragged, hidden or cancelled, and reports the choice to a MergeListener.
 * newInstance stores the list in the arguments under "data", and onViewCreated reads it back,
 * builds the title and hands the list to MultiplePackageByShelfAdapter. Each way out (merge
 * button, close icon, confirm text) dismisses the sheet first and then calls the listener.
 * setMergeListener must be called before any of these, or the callback is skipped.
 */
package com.brirafen.couriers.view.work.activity.shelf.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.courier.R
import com.brirafen.courier.db.bean.deliver.MultiplePackagesInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.ArrayList

class MultiplePackageByShelfDialog : BottomSheetDialogFragment() {

    interface MergeListener {
        fun onClose()
        fun onMerge(item: MultiplePackagesInfo)
    }

    /**
     * A plain field, not part of the arguments, so it is null again after the system recreates the
     * fragment and callbacks are then silently skipped.
     */
    private var mergeListener: MergeListener? = null

    companion object Factory {
        fun newInstance(data: java.util.ArrayList<MultiplePackagesInfo>): MultiplePackageByShelfDialog {
            val bundle = Bundle()
            // This key must match the one read in onViewCreated.
            bundle.putParcelableArrayList("data", data)
            val dialog = MultiplePackageByShelfDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    fun setMergeListener(listener: MergeListener) {
        this.mergeListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style only applies if it is set before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_multiple_pacakge_by_shelf2, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Stops the back key and outside taps from closing the sheet, so only the three listeners
        // below can dismiss it.
        isCancelable = false
        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            val bottomSheetDialog = dialog
            // Without a window, neither the width nor the sheet behaviour is adjusted.
            val window = bottomSheetDialog.window ?: return
            val layoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
            // design_bottom_sheet is the Material container that wraps this fragment's view inside
            // BottomSheetDialog.
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.also {
                // Two behaviour flags switched off, then the sheet is opened fully expanded
                val behavior = BottomSheetBehavior.from(it)
                behavior.setDraggable(false)
                behavior.setHideable(false)
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvTitle: TextView? = view.findViewById(R.id.tvTitle)
        val rvMultiPackage: RecyclerView? = view.findViewById(R.id.recyclerView)
        val arguments = arguments
        if (arguments != null) {
            val datas = arguments.getParcelableArrayList<MultiplePackagesInfo>("data")
            if (datas != null) {
                // The list must be non-empty, since first() throws on an empty list; the title
                // uses only the first entry's mobile.
                tvTitle?.text = "用户:${datas.first().mobile}，在以下位置可以追加包裹"
                val adapter = MultiplePackageByShelfAdapter(requireContext(), datas, object : MultiplePackageByShelfAdapter.MergeClickListener {
                    override fun onMerge(item: MultiplePackagesInfo) {
                        // Dismisses before notifying, so the listener runs after the sheet has
                        // started closing.
                        dismiss()
                        mergeListener?.onMerge(item)
                    }
                })
                rvMultiPackage?.layoutManager = LinearLayoutManager(context)
                rvMultiPackage?.adapter = adapter
            }
        }
        view.findViewById<ImageView>(R.id.ivCommonClose)?.setOnClickListener {
            dismiss()
            mergeListener?.onClose()
        }
        // Confirm ends exactly like the close icon, reporting onClose rather than a merge.
        view.findViewById<TextView>(R.id.tvConfirm)?.setOnClickListener {
            dismiss()
            mergeListener?.onClose()
        }
    }
}
