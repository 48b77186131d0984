/*
 * Binds authorization entries in one of two layouts, chosen by a mode field.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;

import com.brirafen.courier.R;
import com.brirafen.couriers.bean.AuthorizationBean;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class AuthorizationAdapter extends BaseRecycleAdapter<AuthorizationBean> {


    /**
     * Mode 1, the default, shows the tenant name and the authorization time. Any other value hides
     * both and shows the tenant name in a second view.
     */
    private int mode = 1;

    public AuthorizationAdapter(Context context, List<AuthorizationBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, AuthorizationBean item, int position) {
        if (mode == 1) {
            holder.setText(R.id.tv_merchant, item.getTenantName());
            holder.setText(R.id.tv_time, context.getString(R.string.authorization_time) + item.getAuthorizeTime());
        } else {
            holder.setVisible(R.id.tv_merchant, false);
            holder.setVisible(R.id.tv_time, false);
            holder.setVisible(R.id.tv_merchant_2, true);
            holder.setText(R.id.tv_merchant_2, item.getTenantName());
        }

    }

    /**
     * Rebinds every row, because the mode changes how all of them are laid out.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }
}
