/*
 * Binds express company entries into list rows with a name, a logo and a check icon, and finds the
 * row for an index letter. A tap on the icon flips the item's selected flag only while the item is
 * in edit mode, then rebinds that row, which redraws the icon from the flags.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.image.ImageLoader;

import com.brirafen.courier.R;
import com.brirafen.courier.db.entity.ExpressCompany;
import com.brirafen.couriers.utils.InputValidator;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

/**
 * Description: 所有快递公司
 */
public class AllExpressCompanyAdpater extends BaseRecycleAdapter<ExpressCompany> {

    public AllExpressCompanyAdpater(Context context, List<ExpressCompany> list) {
        super(context, list, R.layout.item_all_express);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, final ExpressCompany item, final int position) {
        holder.setText(R.id.tv_name, item.getExpressName());
        ImageView imageView = holder.getView(R.id.iv_logo);
        ImageLoader.loadWithLogo(context, item.getLogoUrl(), imageView);
        ImageView imageView1 = holder.getView(R.id.iv_select);
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isEdit()) {
                    item.setSelect(!item.isSelect());
                    notifyItemChanged(position);
                }
            }
        });
        // There are three icon states: checked or unchecked in edit mode, and a separate
        // not-selectable icon otherwise.
        if (item.isEdit()) {
            if (item.isSelect()) {
                imageView1.setImageResource(R.drawable.cb_checked);
            } else {
                imageView1.setImageResource(R.drawable.cb_uncheck);
            }
        } else {
            imageView1.setImageResource(R.drawable.cb_no_select);
        }
    }

    /**
     * 根据首字母获取位置
     *
     * @param letter char
     * @return 在数组中的位置
     */
    public int getPositionForLetter(int letter) {
        int position = -1;
        // A linear scan that returns the first match, or -1. For example, letters "beijing"
        // upper-cases to 'B', which equals a letter of 66. A blank letters value ends the scan at
        // once with -1, so later entries are never checked.
        for (int i = 0; i < getItemCount(); i++) {
            String letters = mDatas.get(i).getLetters();
            if (InputValidator.isBlank(letters)) {
                return position;
            }
            char c = letters.toUpperCase().charAt(0);
            if (c == letter) {
                position = i;
                break;
            }
        }
        return position;
    }
}
