/*
 * Shows a selectable list of orders whose signing photos either still wait to be uploaded or
 * failed to upload, chosen by the status argument, and sends the selected order numbers to the
 * shared view model. The upload table is observed as LiveData, and each emission is regrouped off
 * the main thread into a flat list of title and image rows. Those rows go to an adapter that is
 * created on the first emission and updated on later ones. Row selection and the select-all toggle
 * both drive the check icon and the counter text, and any message from the view model clears the
 * selection. Create instances through newInstance so the status argument is set before onCreate
 * reads it.
 */
package com.brirafen.couriers.view.signorder.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.PhotoUploadManager
import com.brirafen.courier.databinding.FragmentSignorderLayoutBinding
import com.brirafen.couriers.bean.SignOrderImageBean
import com.brirafen.couriers.utils.setThrottledClickListener
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.view.signorder.ShowImageDialogFragment
import com.brirafen.couriers.view.signorder.SignOrderViewModel
import com.brirafen.couriers.view.signorder.adapter.UploadSignOrderAdapter
import entity.OrderEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SignOrderFragment : Fragment() {
    /**
     * Scoped to the activity, so every fragment of that activity gets the same view model instance
     * and the same message stream.
     */
    private val viewModel: SignOrderViewModel by lazy {
        ViewModelProvider(this.requireActivity()).get(SignOrderViewModel::class.java)
    }
    lateinit var binding: FragmentSignorderLayoutBinding
    private var status = 0//0是待上传，1是上传失败
    /**
     * Stays null until the first database emission. Because it lives on the fragment rather than
     * the view, a recreated view reattaches the existing adapter.
     */
    var adapter: UploadSignOrderAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to 0, the pending-upload mode.
        status = arguments?.getInt(STATUS_KEY) ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSignorderLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // On first creation this sets null; the real adapter is attached later in
        // observeViewModel.
        binding.recyclerView.adapter = adapter
        observeViewModel()
        binding.llSelectAll.setOnClickListener { onSelectAllClick(it) }

        binding.tvSelectCount.text = "已选0个"
        if (status == 0) {
            binding.tvSubmit.text = "上传签收"
        } else {
            binding.tvSubmit.text = "重新上传"
        }
        binding.tvSubmit.setThrottledClickListener { onSubmitClick(it) }


    }

    private fun onSubmitClick(view: View) {
        // Null when no emission has arrived yet, which is handled the same as an empty selection
        // and shows a prompt.
        val selectNoList = adapter?.selectedUserNos
        if (!selectNoList.isNullOrEmpty()) {
            // Null order numbers are dropped, and the current status tells the view model which
            // mode the upload comes from.
            viewModel.submitSignOut(selectNoList.filterNotNull(), status)
        } else {
            ToastUtils.showText("请选择要上传的数据")
        }
    }


    private fun observeViewModel() {
        // The DAO result is cast to a LiveData of order entities. The observer is tied to the view
        // lifecycle, so it stops when the view is destroyed.
        @Suppress("UNCHECKED_CAST")
        (viewModel.getDao().observeAllUploads() as LiveData<List<OrderEntity>>).observe(viewLifecycleOwner) { orders ->
            // 在 IO 线程整理数据，再切回主线程刷新列表
            lifecycleScope.launch(Dispatchers.IO) {
                // Two rows per order: a title row carrying the order number, then a row with that
                // order's local image paths. For example, three matching orders give six rows and
                // a count of 3.
                val imagelist = ArrayList<SignOrderImageBean>()
                // count1 counts pending orders and count2 counts failed ones; only the one
                // matching status is passed to the adapter.
                var count1 = 0
                var count2 = 0
                orders.forEach {
                    // Pending mode keeps orders with nothing left pending and a sign status of 0.
                    if (status == 0 && it.pendingCount <= 0 && it.signStatus == 0) {
                        val bean = SignOrderImageBean()
                        bean.titleViewType = it.userNo
                        imagelist.add(bean)

                        val paths = PhotoUploadManager.listByStatus(it.userNo)
                        val bean1 = SignOrderImageBean()
                        bean1.userNo = it.userNo
                        bean1.imageLocalPaths = paths
                        imagelist.add(bean1)
                        count1++

                    }

                    //上传失败的
                    if (status == 1 && it.pendingCount > 0) {
                        // Failed mode keeps orders that still have pending items, and builds their
                        // rows the same way as pending mode.
                        val bean = SignOrderImageBean()
                        bean.titleViewType = it.userNo
                        imagelist.add(bean)

                        val paths = PhotoUploadManager.listByStatus(it.userNo)
                        val bean1 = SignOrderImageBean()
                        bean1.userNo = it.userNo
                        bean1.imageLocalPaths = paths
                        imagelist.add(bean1)
                        count2++
                    }


                }
                // Adapter creation, binding access and listener setup must run on the main thread,
                // so the rows built on IO are handed over here.
                withContext(Dispatchers.Main) {
                    val count = if (status == 0) count1 else count2
                    // The listener is attached only once, when the adapter is built; later
                    // emissions just replace its data and group count.
                    if (adapter == null) {
                        adapter = UploadSignOrderAdapter(
                            requireContext(), imagelist, count
                        )
                        adapter?.setOnSelectResultListener(object :
                            UploadSignOrderAdapter.OnSelectResultListener {
                            override fun onSelectChanged(
                                selectUserNos: List<String?>, isAllSelect: Boolean
                            ) {
                                // Mirrors the adapter's selection into the select-all icon and
                                // counter, so they stay in step with row taps.
                                binding.ivCheck.isSelected = isAllSelect
                                binding.tvSelectCount.text = "已选${selectUserNos.size}个"
                            }

                            override fun onDeleteRequested(userNo: String?) {
                                if (userNo != null) {
                                    // Opens the image dialog for that order as a child fragment,
                                    // and its callbacks forward deletions to the view model.
                                    ShowImageDialogFragment.FACTORY.showDialog(
                                        this@SignOrderFragment.childFragmentManager,
                                        true,
                                        userNo,
                                        object : ShowImageDialogFragment.ResultPathListener {
                                            override fun onPhotoDeleted(
                                                position: Int,
                                                barNo: String?,
                                                path: String,
                                                userNo: String?
                                            ) {

                                                // A null bar number or order number becomes an empty
                                                // string before reaching the view model.
                                                viewModel.deleteDataByBarNo(barNo.orEmpty(), path, userNo.orEmpty())
                                            }

                                            override fun onLocationDeleted(
                                                position: Int,
                                                localImagePath: String,
                                                urlPath: String,
                                                userNo: String?
                                            ) {
                                                viewModel.deleteLocationImage(
                                                    localImagePath, urlPath, userNo.orEmpty()
                                                )

                                                // The local path is also removed from the adapter
                                                // right away instead of waiting for the next
                                                // database emission.
                                                adapter?.removeLocalPath(localImagePath)
                                            }
                                        })
                                }
                            }
                        })
                        binding.recyclerView.adapter = adapter
                    } else
                        adapter?.updateData(imagelist, count)
                    // In either mode, the bottom action bar is hidden when no rows match and shown
                    // otherwise.
                    if (status == 1) {
                        if (imagelist.isEmpty()) {
                            //如果为空
                            binding.flBottomAction.visibility = View.GONE
                        } else {
                            binding.flBottomAction.visibility = View.VISIBLE
                        }
                    } else {
                        if (imagelist.isEmpty()) {
                            //如果为空
                            binding.flBottomAction.visibility = View.GONE
                        } else {
                            binding.flBottomAction.visibility = View.VISIBLE
                        }
                    }


                }
            }
        }
        // Every message from the view model resets the counter, clears the adapter selection and
        // unchecks the select-all icon.
        viewModel.messageLiveData.observe(viewLifecycleOwner) {
            binding.tvSelectCount.text = "已选0个"
            adapter?.selectAll(false)
            binding.ivCheck.isSelected = false

        }
    }

    private fun onSelectAllClick(view: View) {
        // Toggles the icon first, then applies the new state to every row and reads the count back
        // from the adapter. With no adapter, the count shows 0.
        binding.ivCheck.isSelected = !binding.ivCheck.isSelected
        adapter?.selectAll(binding.ivCheck.isSelected)
        binding.tvSelectCount.text = "已选${adapter?.selectedUserNos?.size ?: 0}个"

    }


    companion object {
        /**
         * Bundle key under which newInstance stores the mode and onCreate reads it back.
         */
        val STATUS_KEY = "KEY_STATUS_WAIT"


        @JvmStatic
        fun newInstance(type: Int): SignOrderFragment {
            val fragment = SignOrderFragment()
            val args = Bundle()
            args.putInt(STATUS_KEY, type)
            fragment.arguments = args
            return fragment
        }
    }
}
