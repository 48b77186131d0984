/*
 * Lists managed stations, each row holding a nested list of that station's express company
 * applications. One child adapter is cached per row position. On first bind a child adapter is
 * created; later binds pass it the new list and reattach it to whichever RecyclerView the row now
 * uses. A tap on any child row opens the station info screen.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.bean.StationBean;
import com.brirafen.couriers.utils.RequestParams;
import com.brirafen.couriers.view.work.activity.StationManagerInfoActivity;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

/**
 * 驿站管理
 */

public class StationManagerAdapter extends BaseRecycleAdapter<StationBean> {
    /**
     * Passed to each child adapter only when it is created, so later changes here would not reach
     * existing children.
     */
    private boolean editable;
    /**
     * Raw map from adapter position to its StationManagerCompanyAdpater, so rebinding a position
     * reuses the same child adapter.
     */
    private HashMap adapters = new HashMap();

    public StationManagerAdapter(Context context, List<StationBean> list, boolean editable) {
        super(context, list, R.layout.item_station_manager);
        this.editable = editable;
    }

    @Override
    protected void convert(Context context, BaseViewHolder holder, StationBean bean, int position) {
        holder.setText(R.id.tv_station_name, bean.getStationName());
        holder.setText(R.id.tv_station_address, bean.getAddress());
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_view);
        // On the first bind of a position with a non-null list, this branch creates the child
        // adapter, wires clicks, sets a vertical layout manager and caches the adapter. When the
        // list is null, neither branch runs and the nested list is left as it was.
        if (!adapters.containsKey(position) && bean.getStationSendFeeApplyInfoList() != null) {
            StationManagerCompanyAdpater adpater = new StationManagerCompanyAdpater(context, bean.getStationSendFeeApplyInfoList(), editable);
            // The click handler captures the outer bean, so every child row opens the same
            // station.
            adpater.setOnItemClickListener((holder1, position1) -> openStationInfo(context, bean, holder1, position1));
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adpater);
            adapters.put(position, adpater);
        } else if (adapters.containsKey(position) && bean.getStationSendFeeApplyInfoList() != null) {
            StationManagerCompanyAdpater adpater = (StationManagerCompanyAdpater) adapters.get(position);
            adpater.updateCompanies(bean.getStationSendFeeApplyInfoList());
            if (recyclerView.getAdapter() != adpater) {
                if (recyclerView.getLayoutManager() == null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                }
                recyclerView.setAdapter(adpater);
            }
        }
    }

    /**
     * Starts StationManagerInfoActivity with the station id and the tenant id from RequestParams.
     */
    private static void openStationInfo(Context context, StationBean bean, View view, int position) {
        Intent mIntent = new Intent(context, StationManagerInfoActivity.class);
        mIntent.putExtra("station_id", bean.getStationId());
        mIntent.putExtra("tenantId", RequestParams.getTenantId());
        context.startActivity(mIntent);
    }
}
