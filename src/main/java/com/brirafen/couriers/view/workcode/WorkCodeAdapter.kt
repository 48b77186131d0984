/*
 * Binds each JsonObject row of the work-code list. The name, login and station fields come from
 * the nested "Data" object, while the logo comes from the top-level "LogoURL". The numeric Status
 * picks both a label and a text colour. The delete icon opens a confirmation dialog, and only its
 * confirm button calls listener. Both the delete path and the row click hand over the nested
 * object, not the whole row.
 */
package com.brirafen.couriers.view.workcode

import android.content.Context
import androidx.viewbinding.ViewBinding
import app.image.ImageLoader
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ItemWorkcodeStateBinding
import com.brirafen.couriers.widget.adapter.QuickAdapter
import com.brirafen.couriers.widget.dialog.ConfirmMessageDialog
import com.google.gson.JsonObject

class WorkCodeAdapter : QuickAdapter<JsonObject, ItemWorkcodeStateBinding>() {

    /**
     * Set by the screen that hosts the list. If it is null, confirming the dialog does nothing.
     */
    var listener : ((JsonObject) ->Unit)? = null

    private fun showDeleteDialog(context: Context, data: JsonObject) {
        var dialog = ConfirmMessageDialog(context)
        dialog.show()
        dialog.setTitleText("温馨提示")
        dialog.setContentText("是否删除？")
        dialog.setCancelText("否")
        dialog.setEnterText("是")
        dialog.setListener(object : ConfirmMessageDialog.ConfirmMessageListener {
            override fun onConfirm() {
                listener?.invoke(data)
            }

            override fun onCancel() {
            }

        })
    }

    override fun bindItem(
        holder: ItemWorkcodeStateBinding,
        layoutPosition: Int,
        data: JsonObject
    ): ViewBinding {
        val itemData = data.getAsJsonObject("Data")
        var companyName = "快递公司错误"
        var loginName = "登录名错误"
        var stationCode = "网点编号错误"
        // fields read before a failure keep their values, the rest keep the defaults
        val iconUrl = try {
            companyName = itemData.get("ExpressNameExt").asString.toString()
            loginName = itemData.get("LoginName").asString.toString()
            stationCode = itemData.get("StationCode").asString.toString()
            // LogoURL is read last, so a failure on any earlier field also leaves the icon URL
            // empty. For example, if StationCode is missing, the company and login names are kept,
            // the station code keeps its default and iconUrl is "".
            data.get("LogoURL").asString
        } catch (e: java.lang.Exception) {
            ""
        }
        holder.tvCompanyName.text = companyName
        holder.tvLoginname.text = "登录名: ${loginName}"
        holder.tvCode.text = "网点编号: ${stationCode}"
        // A missing or non-integer Status defaults to 2, so the row shows the failed-review label
        // and its Remark line.
        val status = try {
            itemData.get("Status").asInt
        } catch (e: java.lang.Exception) {
            2
        }
        val stateText = when (status) {
            1 -> "审核通过"
            0 -> "待匹配"
            3 -> "待审核"
            // The Remark goes on a second line only when it is a JSON primitive. A JSON null, an
            // object or an array leaves nothing after the newline.
            2 -> "审核失败\n${itemData.get("Remark")?.takeIf { it.isJsonPrimitive }?.asString ?: ""}"
            else -> "状态错误"
        }
        // Statuses 0 and 3 share red, while 2 and any unknown value share gray.
        val color = when (status) {
            1 -> R.color.green_text
            0 -> R.color.red
            3 -> R.color.red
            2 -> R.color.color_gray61
            else -> R.color.color_gray61
        }
        holder.tvState.setTextColor(holder.root.resources.getColor(color))
        holder.tvState.text = stateText
        // The listener is set again on every bind, so a recycled holder's icon deletes the row it
        // now shows.
        holder.ivDelete.setOnClickListener {
            showDeleteDialog(holder.root.context, itemData)
        }
        ImageLoader.loadWithPlaceholder(holder.root.context, iconUrl, holder.ivExpressIcon, R.drawable.commonlogo)
        holder.llContent.setOnClickListener {
            // This passes the nested object, from which WorkCodeActivity reads Id and Status.
            getOnItemClick()?.invoke(itemData, layoutPosition)
        }
        return holder
    }
}
