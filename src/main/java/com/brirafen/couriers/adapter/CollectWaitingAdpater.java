/*
 * Binds station rows with a name, an address and a parcel count.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;

import com.brirafen.courier.R;
import com.brirafen.couriers.bean.CollectStationBean;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class CollectWaitingAdpater extends BaseRecycleAdapter<CollectStationBean> {

    public CollectWaitingAdpater(Context context, List<CollectStationBean> list) {
        super(context, list, R.layout.item_collect_waiting);
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, CollectStationBean item, int position) {
        holder.setText(R.id.tv_station_name, item.getStationName());
        holder.setText(R.id.tv_station_address, item.getAddress());
        // %s formats the count as text, so a count of 3 shows as (共3件).
        holder.setText(R.id.tv_station_count, String.format("(共%s件)", item.getCount()));
    }
}
