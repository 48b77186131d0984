/*
 * Bottom dialog listing locations where a user can add packages, returning at most one choice
 * through a callback fired on dismiss. setPackages and setUserName must be called before the view
 * is created, since onCreateView reads both values once. Clicking a row's merge button records
 * that row and dismisses. The positive button and close icon dismiss without recording. onDismiss
 * then passes the recorded package, or null when nothing was picked, to onPackageSelectedListener.
 */
package com.brirafen.couriers.widget.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirafen.courier.databinding.DialogMultiplePacakgeBinding
import com.brirafen.courier.db.bean.MultiplePackagesInfo

class MultiPackageDialog : NomalDialog(1) {
    private var packages: List<MultiplePackagesInfo>? = null
    private var selectedPackage: MultiplePackagesInfo? = null
    private var onPackageSelectedListener: ((MultiplePackagesInfo?) -> Unit)? = null

    private var binding: DialogMultiplePacakgeBinding? = null
    private var adapter: MultiOrderAdapter? = null
    private var userName: String = ""

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogMultiplePacakgeBinding.inflate(inflater)
        adapter = MultiOrderAdapter()
        binding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding?.recyclerView?.adapter = adapter
        // A later setPackages call does not reach the adapter once the view exists.
        adapter?.setItems(packages)
        adapter?.setOnItemClickListener { packagesInfo ->
            this.setSelectedPackage(packagesInfo)
            dismiss()
        }
        binding?.btnCommonBottomSheetPositive?.setOnClickListener {
            dismiss()
        }
        binding?.ivCommonClose?.setOnClickListener {
            dismiss()
        }
        binding?.tvTitle?.text = "用户:$userName，在以下位置可以追加包裹"
        // 设置对话框不可取消
        dialog?.setCanceledOnTouchOutside(false)
        // With back press and outside touch turned off, the three click handlers above are the
        // paths this code gives for closing the dialog.
        dialog?.setCancelable(false)

        return binding!!.root
    }

    // 提供设置数据的方法
    fun setPackages(packages: List<MultiplePackagesInfo>?) {
        this.packages = packages
    }

    fun setUserName(name: String) {
        this.userName = name
    }

    // 添加回调接口
    fun setOnPackageSelectedListener(listener: ((MultiplePackagesInfo?) -> Unit)?) {
        this.onPackageSelectedListener = listener
    }

    fun setSelectedPackage(packagesInfo: MultiplePackagesInfo?) {
        this.selectedPackage = packagesInfo
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback runs after the base dismissal handling, once per dismiss. selectedPackage
        // is not reset, so it still holds the last choice.
        super.onDismiss(dialog)
        // 在对话框消失时，将选定的包裹信息传递出去
        onPackageSelectedListener?.invoke(selectedPackage)
    }
}
