/*
 * Wraps an OptionPicker dialog so the user can choose one express company from a list.
 * setExpressCompanyList stores the list and also hands it to the picker, so a row index from the
 * picker points at the same company here. When a row is chosen, the builder callback looks up the
 * company by the first column index and passes it, with that index, to the registered listener. A
 * separate dismiss callback passes any non-null dismissed item on as a plain object. If no list or
 * no listener has been set, a selection reaches no one.
 */
package warehouse.dialog

import android.content.Context
import android.view.View
import com.brirafen.courier.db.entity.ExpressCompany
import com.brirafen.couriers.weight.OptionPicker

/**
 * 快递公司选择类
 */
class ExpressCompanySelector(
    context: Context
) {

    /*3、选择项改变点击*/
    interface OnClickSelectListener {
        fun onOptionsSelected(option: Any)

        fun onCompanySelected(expressCompany: ExpressCompany, position: Int)
    }//end OnClickSelectListener

    /*3、快递公司改变*/
    private var onClickSelectListener: OnClickSelectListener? = null

    /*1、选择框*/
    private var picker: OptionPicker? = null

    /*2.1 快递公司数组*/
    private var expressCompanyList: List<ExpressCompany>? = null

    //region ***************************************** 初始化 *****************************************
    init {
        picker = OptionPicker.Builder(context) { options1, options2, options3, view ->
            onOptionSelected(
                options1,
                options2,
                options3,
                view
            )
        }.setTitleText("快递公司选择").setCancelable(false).build()
        picker?.setCyclic(false)
        picker?.setKeyBackCancelable(false)
        // A dismiss that carries a null item notifies nothing.
        picker?.setOnDismissListener { item -> item?.let { onItemConfirmed(it) } }
        picker?.setEmptyHint("我的-个人资料-添加常用快递公司")
    }

    /**
     * 选择回调
     */
    private fun onOptionSelected(options1: Int, options2: Int, options3: Int, view: View?) {
        // Only the first column index is used; options2 and options3 are ignored, so the picker is
        // treated as a single-column list.
        val company = expressCompanyList?.get(options1)
        if (company != null) {
            onClickSelectListener?.onCompanySelected(company, options1)
        }
    }//end onOptionSelected

    /**
     * 选择框回调
     */
    private fun onItemConfirmed(`object`: Any) {
        onClickSelectListener?.onOptionsSelected(`object`)
    }//end onItemConfirmed
    //endregion*******************************************************************************************

    fun isShowing(): Boolean {
        return picker?.isShowing() ?: false
    }

    /***
     * 设置快递公司数据
     * @param dataList 数据
     */
    fun setExpressCompanyList(dataList: MutableList<ExpressCompany>) {
        // The stored list must be the same one given to the picker, because onOptionSelected
        // indexes it with the picker's row number.
        this.expressCompanyList = dataList
        picker?.setPicker(dataList)
    }//end setExpressCompanyList


    /**显示快递公司选择弹出框*/
    fun show() {
        picker?.show()
    }//end show

    fun setOnClickSelectListener(onClickSelectListener: OnClickSelectListener) {
        this.onClickSelectListener = onClickSelectListener
    }
}
