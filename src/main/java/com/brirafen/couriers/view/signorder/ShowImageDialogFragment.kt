/*
 * Shows the stored images for one user number in a full-screen dialog, as a two-column grid with
 * two sections. Each image can be deleted after a confirmation or opened in a viewer.
 * onViewCreated reads the number and a completed flag from the arguments, loads BoxRecord rows
 * through PhotoUploadManager.listByKey, and turns them into SignOrderImageBean rows for
 * ImagePathAdapter. Records with a bar number become type 1, and records without one whose URL
 * path contains "location" become type 2. Each section starts with a title row. Deletions reach
 * the caller through ResultPathListener, which the companion factories attach together with the
 * arguments.
 */
package com.brirafen.couriers.view.signorder

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.PhotoUploadManager
import com.brirafen.courier.R
import com.brirafen.couriers.bean.SignOrderImageBean
import com.brirafen.couriers.widget.dialog.MessageDialog
import entity.BoxRecord

class ShowImageDialogFragment : DialogFragment() {

    /**
     * Receives delete events. It may be null, and then a deletion only changes the list shown
     * here.
     */
    var mOnResultPathListener: ResultPathListener? = null
    /**
     * One MessageDialog, created on first use and shared by both delete flows. Each click replaces
     * its texts and listener, so a confirm acts on the image clicked most recently.
     */
    var confirmDialog: MessageDialog? = null

    /**
     * onPhotoDeleted gets a count read before its row is removed, while onLocationDeleted gets a
     * count read after the removal.
     */
    interface ResultPathListener {
        fun onPhotoDeleted(
            countType1Images: Int, deleteBarcode: String?, deletePath: String,
            userNo: String?
        )

        fun onLocationDeleted(
            countType2Images: Int, deletePath: String, urlPath: String,
            userNo: String?
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.RoundedDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_show_image_layout, container, false)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Once the dialog exists, sizes its window to the screen's full pixel width and height and
        // gives it a transparent background.
        if (dialog != null) {
            val dialogInstance = dialog!!
            val dialogWindow = dialogInstance.window
            if (dialogWindow != null) {
                val displayMetrics = resources.displayMetrics
                dialogWindow.setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels)
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mRecycleView = view.findViewById<RecyclerView>(R.id.mRecycleView)
        view.findViewById<TextView>(R.id.tvBack).setOnClickListener(View.OnClickListener { this@ShowImageDialogFragment.onBackClick(it) })
        val userNo: String? = arguments?.getString("KEY_USER_NO")
        // A missing or empty user number closes the dialog at once and builds no list.
        if (userNo == null || userNo == "") {
            dismiss()
        } else {
            // Defaults to false when there are no arguments, and is passed straight to the
            // adapter.
            val completed: Boolean = arguments?.getBoolean("KEY_COMPLETED") ?: false
            val images: MutableList<BoxRecord> =
                PhotoUploadManager.listByKey(userNo)
            val dataList = java.util.ArrayList<SignOrderImageBean>()
            val images1 = SignOrderImageBean()
            images1.setTitleViewType("面单图")
            dataList.add(images1)
            for (entity in images) {
                // Records without a bar number are left for the second section.
                if (TextUtils.isEmpty(entity.barNo())) continue
                val bean = SignOrderImageBean()
                bean.setBarNo(entity.barNo())
                bean.setExpressName(entity.expressName())
                bean.setImageLocalPath(entity.imagePath())
                bean.setErrorMessage(entity.errorMessage())
                bean.setType(1)
                dataList.add(bean)
            }
            val images2 = SignOrderImageBean()
            images2.setTitleViewType("位置图")
            dataList.add(images2)
            for (entity in images) {
                val urlPath = if (entity.urlPath() == null) "" else entity.urlPath()!!
                // Keeps only records that have no bar number and whose URL path contains
                // "location". A null URL path becomes an empty string and is skipped, so a record
                // with neither a bar number nor such a path appears in no section.
                if (!TextUtils.isEmpty(entity.barNo()) || !urlPath.contains("location")) continue
                val bean = SignOrderImageBean()
                bean.setImageLocalPath(entity.imagePath())
                bean.setUrlPath(urlPath)
                bean.setErrorMessage(entity.errorMessage())
                bean.setType(2)
                dataList.add(bean)
            }
            val mAdapter = ImagePathAdapter(requireContext(), dataList, completed)
            val layoutManager = GridLayoutManager(context, 2)
            // Worked example: rows [title, A, B, C, title, L] lay out as the title across both
            // columns, A and B side by side, C alone in the left column, then the second title
            // across, then L.
            layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                public override fun getSpanSize(position: Int): Int {
                    var spanCount = 1
                    val itemType = mAdapter.getItemViewType(position)
                    if (itemType == mAdapter.titleViewType) {
                        spanCount = 2 // 两列占一行
                    }
                    return spanCount // 其他类型占一列
                }
            })
            mRecycleView.setLayoutManager(layoutManager)
            mAdapter.setOnImagePathListener(object : ImagePathAdapter.OnImagePathListener {
                public override fun onBarcodeImageClick(
                    index: Int, barNo: String,
                    path: String
                ) {
                    if (confirmDialog == null) {
                        confirmDialog = MessageDialog(requireContext())
                    }
                    confirmDialog!!.show()
                    confirmDialog!!.setTitleText("提示")
                    confirmDialog!!.setContentText("确定删除该面单图吗?")
                    confirmDialog!!.setCancelText("取消")
                    confirmDialog!!.setEnterText("确定")
                    confirmDialog!!.setListener(object : MessageDialog.MessageDialogListener {
                        public override fun onConfirm() {
                            // The count is read from the adapter before removeImageAt takes this
                            // row out.
                            mOnResultPathListener?.onPhotoDeleted(
                                mAdapter.countType1Images(), barNo, path,
                                userNo
                            )
                            mAdapter.removeImageAt(index) //删除视图数据
                            val type1Count: Int = mAdapter.countType1Images()
                            // removeImagesOfType runs without calling the listener, so the caller
                            // gets no onLocationDeleted for the rows it drops.
                            if (type1Count == 0) {
                                //没有面单图了，删除位置图
                                mAdapter.removeImagesOfType()
                            }
                        }

                        public override fun onCancel() {
                        }
                    })
                }

                public override fun onUrlImageClick(
                    index: Int, deletePath: String,
                    urlPath: String
                ) {
                    if (confirmDialog == null) {
                        confirmDialog = MessageDialog(requireContext())
                    }
                    confirmDialog!!.show()
                    confirmDialog!!.setTitleText("提示")
                    confirmDialog!!.setContentText("确定删除该位置图吗?")
                    confirmDialog!!.setCancelText("取消")
                    confirmDialog!!.setEnterText("确定")
                    confirmDialog!!.setListener(object : MessageDialog.MessageDialogListener {
                        public override fun onConfirm() {
                            // Here the row is removed first, so the count sent to the listener is
                            // read after the removal.
                            mAdapter.removeImageAt(index)
                            mOnResultPathListener?.onLocationDeleted(
                                mAdapter.countType2Images(), deletePath,
                                urlPath, userNo
                            )
                        }

                        public override fun onCancel() {
                        }
                    })
                }

                public override fun onImageRemove(path: String, index: Int) {
                    // The viewer receives every local path as one comma-joined string, plus the
                    // tapped path's position in that list. indexOf gives -1 if the path is not
                    // among them.
                    val localPaths: ArrayList<String> = mAdapter.collectLocalPaths()
                    val intent = Intent(
                        context,
                        ShowImageActivity::class.java
                    )
                    intent.putExtra("localPath", joinLocalPaths(localPaths))
                    intent.putExtra("position", localPaths.indexOf(path))
                    startActivity(intent)
                }
            })
            mRecycleView.setAdapter(mAdapter)
        }
    }

    /**
     * Returns "" for an empty list, the single element for one path, and otherwise the paths
     * joined with commas; for example, ["a.jpg", "b.jpg"] gives "a.jpg,b.jpg".
     */
    fun joinLocalPaths(list: ArrayList<String>): String {
        if (list.isEmpty()) {
            return ""
        } else if (list.size == 1) {
            return list[0]
        }
        return list.joinToString(",")
    }

    private fun onBackClick(view: View) {
        dismiss()
    }

    /**
     * Both factories store the user number and flag under the keys that onViewCreated reads. The
     * listener is kept only in a field, not in the arguments Bundle.
     */
    companion object FACTORY {
        /**
         * Creates, configures and shows the dialog under the tag "dialog" in one call.
         */
        fun showDialog(
            fragmentManager: FragmentManager,
            completed: Boolean, userNo: String, listener: ResultPathListener?
        ) {
            val dialog = ShowImageDialogFragment()
            val bundle = Bundle()
            bundle.putString("KEY_USER_NO", userNo)
            bundle.putBoolean("KEY_COMPLETED", completed)
            dialog.setArguments(bundle)
            dialog.mOnResultPathListener = listener
            dialog.show(fragmentManager, "dialog")
        }

        /**
         * Same setup as showDialog, but it returns the fragment for the caller to show.
         */
        fun newInstance(
            completed: Boolean, userNo: String,
            listener: ResultPathListener?
        ): ShowImageDialogFragment {
            val bundle = Bundle()
            bundle.putString("KEY_USER_NO", userNo)
            bundle.putBoolean("KEY_COMPLETED", completed)
            val fragment = ShowImageDialogFragment()
            fragment.setArguments(bundle)
            fragment.mOnResultPathListener = listener
            return fragment
        }
    }
}
