/*
 * Lists wallet transactions in a recycler view, showing each one's icon, name, time and signed
 * amount. The icon list starts empty, and updateIcons replaces it and writes matching names and
 * URLs onto the rows. At bind time, an icon matched by transaction type overrides the row's own
 * name and picture. When there is no match, the row keeps the values it came with.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirafen.courier.R;
import com.brirafen.courier.db.bean.WalletTradeHistoryBean;
import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.utils.InputValidator;
import com.brirafen.couriers.utils.NumberFormatUtils;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TransactionAdpater extends BaseRecycleAdapter<WalletTradeHistoryBean> {
    /**
     * 数据
     */
    private List iconList;

    public TransactionAdpater(Context context, List data) {
        super(context, data, R.layout.item_transaction);
        iconList = new ArrayList();
    }

    @Override
    protected void convert(Context context, BaseViewHolder helper, final WalletTradeHistoryBean item, int position) {
        TextView name = (TextView) helper.getView(R.id.item_transaction_name);
        ImageView icon = (ImageView) helper.getView(R.id.item_transaction_icon);
        //先从icon找图标，icon中没有，再用旧的
        IconBean ib = findIcon(String.valueOf(item.getType()));
        if (ib != null) {
            item.setPicUrl(ib.getPicUrl());
            item.setName(ib.getName());
        }
        ImageLoader.loadWithLogo(context, item.getPicUrl(), icon);

        // A blank name falls back to the unknown-type string.
        if (InputValidator.isBlank(item.getName())) {
            name.setText(R.string.unknown_type);
        } else {
            name.setText(item.getName());
        }
        TextView money = (TextView) helper.getView(R.id.item_transaction_money);
        helper.setText(R.id.item_transaction_time, item.getTime());
        // A value of 0 shows the plain amount in gray, 1 prefixes "+" in blue, and 2 prefixes "-"
        // in red. Any other value leaves the amount view as it was.
        switch (item.getMoneyType()) {
            case 0:
                money.setText(NumberFormatUtils.formatFloat(item.getAmount()));
                money.setTextColor(context.getResources().getColor(R.color.color_gray2));
                break;
            case 1:
                money.setText("+" + NumberFormatUtils.formatFloat(item.getAmount()));
                money.setTextColor(context.getResources().getColor(R.color.tab_bar_blue));
                break;
            case 2:
                money.setText("-" + NumberFormatUtils.formatFloat(item.getAmount()));
                money.setTextColor(context.getResources().getColor(R.color.text_red));
                break;
        }

    }

    /**
     * Returns the first icon whose key equals the given string. It returns null when the list is
     * null or empty, or when nothing matches.
     */
    public IconBean findIcon(String key) {
        if (iconList == null) {
            return null;
        }
        for (int i = 0; i < iconList.size(); i++) {
            if (InputValidator.equalsNonNull(key, ((IconBean) iconList.get(i)).getKey())) {
                return (IconBean) iconList.get(i);
            }
        }
        return null;
    }

    /**
     * Same pass as in the system message list, but it sets the row's name rather than a title.
     * Only the first row of each matching type is updated before the list refreshes.
     */
    public void updateIcons(List icons) {
        this.iconList = icons;
        for (int i = 0; i < icons.size(); i++) {
            for (int j = 0; j < mDatas.size(); j++) {
                if (InputValidator.equalsNonNull(String.valueOf(mDatas.get(j).getType()), ((IconBean) icons.get(i)).getKey())) {
                    mDatas.get(j).setName(((IconBean) icons.get(i)).getName());
                    mDatas.get(j).setPicUrl(((IconBean) icons.get(i)).getPicUrl());
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }
}
