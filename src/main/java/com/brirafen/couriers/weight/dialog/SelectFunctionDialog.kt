/*
 * Shows a full-screen dialog that lists the menu entries in a four-column grid under two group
 * headers, and passes the tapped entry to the callback set by setListener. onCreate picks the
 * theme, onStart makes the window fill the screen with a white status bar and dark icons, and
 * onViewCreated builds the item list and binds it to the grid. The listener field is read only
 * when a tap happens, so setListener can be called before or after the dialog is shown.
 */
package com.brirafen.couriers.weight.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.courier.R
import com.brirafen.couriers.bean.FunctionListItem
import com.brirafen.couriers.bean.HomeMenuBean
import com.brirafen.couriers.widget.WrapContentGridLayoutManager

class SelectFunctionDialog : DialogFragment(R.layout.dialog_select_function) {

    companion object {
        fun newInstance(): SelectFunctionDialog {
            val fragment = SelectFunctionDialog()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    private var listener: ((HomeMenuBean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog itself is created, or the theme is not
        // applied.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogTheme2)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            val sdkInt = Build.VERSION.SDK_INT
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

            // The system-bar-background flag is needed for statusBarColor to take effect, and
            // clearing the translucent flag stops the system tint from covering the white colour.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.WHITE

            // Both branches ask for dark status-bar icons so they stay visible against the white
            // bar set above.
            if (sdkInt >= Build.VERSION_CODES.R) {
                val windowInsetsController: WindowInsetsController? = window.insetsController
                windowInsetsController?.setSystemBarsAppearance(
                    APPEARANCE_LIGHT_STATUS_BARS,
                    APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                // API 30 以下通过 systemUiVisibility 设置浅色状态栏
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 返回按钮
        view.findViewById<View>(R.id.ivBack).setOnClickListener {
            dismiss()
        }

        // 设置 RecyclerView
        setupRecyclerView(view, buildMenuItems())
    }

    private fun buildMenuItems(): List<FunctionListItem> {
        val context = requireContext()
        val menuList = HomeMenuBean.getDefaultMenuList(context, true)

        // Entries with isShowMenu false are dropped, type 0 goes under the first header and type 1
        // under the second, and an entry with any other type value appears in neither group.
        val homeItems = menuList.filter { it.isShowMenu && it.type == 0 }
        val moreItems = menuList.filter { it.isShowMenu && it.type == 1 }

        val items = mutableListOf<FunctionListItem>()

        // A header is added only when its group has entries, so an empty group leaves no title
        // row.
        if (homeItems.isNotEmpty()) {
            items.add(FunctionListItem.CategoryHeader("首页展示"))
            items.addAll(homeItems.map { FunctionListItem.MenuItem(it) })
        }

        if (moreItems.isNotEmpty()) {
            items.add(FunctionListItem.CategoryHeader("更多功能"))
            items.addAll(moreItems.map { FunctionListItem.MenuItem(it) })
        }

        return items
    }

    private fun setupRecyclerView(view: View, items: List<FunctionListItem>) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView) ?: return

        val context = requireContext()
        val layoutManager = WrapContentGridLayoutManager(context, 4).apply {
            // Spans are looked up in the same items list the adapter gets, so positions match, and
            // because a header fills the whole row each group starts on a new line.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val item = items[position]
                    return when (item) {
                        is FunctionListItem.CategoryHeader -> 4 // 占满一行 4 列
                        is FunctionListItem.MenuItem -> 1 // 1/4 宽度
                    }
                }
            }
        }

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = FunctionListAdapter(requireContext(), items).apply {
            // The adapter reports the tapped menu bean, and the dialog does not dismiss itself, so
            // with no listener set a tap does nothing.
            onItemClick = { menu ->
                listener?.invoke(menu)
            }
        }
    }

    fun setListener(listener: (HomeMenuBean) -> Unit): SelectFunctionDialog = apply {
        this.listener = listener
    }
}
