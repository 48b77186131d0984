/*
 * Binds each CourierOrder in the scan list to a row that shows the company name, express number
 * and receiver mobile, and hooks up the row's delete icon. Tapping the icon opens a confirmation
 * dialog. Confirming passes the row position to the registered OnItemClickListener and then
 * refreshes the list. The adapter removes nothing itself, so the listener is where removal
 * happens; cancel only closes the dialog.
 */
package com.brirafen.couriers.baishiscan;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.brirafen.courier.R;
import com.brirafen.couriers.utils.InputValidator;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

import model.CourierOrder;

//1.创建子类,继承父类,声明泛型
public class CommonAdapter2 extends BaseRecycleAdapter<CourierOrder> {
    /**
     * Stays null until setOnItemClickListener is called; while it is null, confirming a delete
     * only refreshes the list.
     */
    private OnItemClickListener itemClickListener;
    CommonAdapter2(Context context, List data, int layoutId) {
        super(context,data,layoutId);
    }

    //2.实现抽象方法
    @Override
    protected void convert(final Context context, BaseViewHolder holder, final CourierOrder data,final int position) {

        //4.根据数据源对更新ui设置数据
        //根据TextView的ID更新里面的内容
        holder.setText(R.id.tv_express_company,data.getExpressCompanyName());
        // The number view is written only when the order has a non-empty number; otherwise this
        // method leaves that view untouched.
        if (InputValidator.isNotEmpty(data.getExpressNo())) {
            holder.setText(R.id.tv_express_number, data.getExpressNo() + "");
        }
        // A null mobile is written as an empty string, so a reused row view does not keep the
        // previous row's number.
        if (data.getReceiverMobile() != null) {
            holder.setText(R.id.et_phone_number, data.getReceiverMobile());
        } else {
            holder.setText(R.id.et_phone_number, "");
        }
        //3.设置ID事件
       holder.setOnClickListener(R.id.iv_delete, new View.OnClickListener() {
           @Override
           public void onClick(final View view) {
               // A new dialog is built on every tap, so no dialog state carries over between rows.
               AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog_Alert);
               builder.setTitle("确认删除").setMessage("确认删除该条插入吗?").setCancelable(true)
                       .setPositiveButton(context.getString(R.string.alert_ok), new DialogInterface.OnClickListener() {
                           @Override
                           public void onClick(DialogInterface dialog, int which) {
                               if (itemClickListener!=null){
                                   // The position is the one captured when the row was bound; the
                                   // listener uses it to find and remove the entry.
                                   itemClickListener.onItemClick(view,position);
                               }
                               // Runs after the listener, so the list redraws after the listener
                               // has changed the data.
                               notifyDataSetChanged();
                           }
                       })
                       .setNegativeButton(context.getString(R.string.alert_cancel), new DialogInterface.OnClickListener() {
                           @Override
                           public void onClick(DialogInterface dialog, int which) {

                           }
                       });
               Dialog dialog2 = builder.create();
               dialog2.show();
           }
       });
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener=itemClickListener;
    }


    /**
     * Callback for a confirmed delete, with the tapped view and the row position.
     */
    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }

}
