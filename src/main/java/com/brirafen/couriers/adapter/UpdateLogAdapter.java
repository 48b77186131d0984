/*
 * Binds version history entries to rows, showing the version, its change details and its update
 * time.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;

import com.brirafen.courier.R;
import com.brirafen.courier.db.bean.VersionBean;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class UpdateLogAdapter extends BaseRecycleAdapter<VersionBean> {

    public UpdateLogAdapter(Context context, List data) {
        super(context, data, R.layout.item_app_update_log);
    }

    @Override
    protected void convert(Context context, BaseViewHolder helper, VersionBean item, int position) {
        helper.setText(R.id.item_version_title, item.getVersion());
        helper.setText(R.id.item_version_content, item.getUpdateDetail());
        helper.setText(R.id.item_version_date, item.getUpdateTime());
        // The name field adds a "V" prefix, so "2.3.1" shows as "V2.3.1", while the title shows
        // the bare version.
        helper.setText(R.id.item_version_name, "V" + item.getVersion());
    }
}
