package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brirafen.couriers.bean.RecyclePackageVO;

import java.util.List;

/**
 * List of the packages taken back from the box during recycling, one waybill number (yundan) per
 * row. The list is the screen's own, so rows follow its changes after notifyDataSetChanged.
 */
public class RecyclePackageAdapter extends BaseAdapter {
    private final Context context;
    private final List list;

    public RecyclePackageAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        RecyclePackageVO vo = (RecyclePackageVO) list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(vo.getYundan());
        return convertView;
    }
}
