package itemadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.WheelAdapter;

import java.util.List;

/**
 * 简单列表适配器: 每项一行文字 (项的 toString), 子类可覆盖 getCount/getItem/getView。
 * 也可作滚轮 (WheelView) 的数据: 项数和项取自 getCount/getItem。
 */
public class BaseItemAdapter extends BaseAdapter implements WheelAdapter<Object> {

    protected final List items;

    public BaseItemAdapter(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemsCount() {
        return getCount();
    }

    @Override
    public int indexOf(Object o) {
        return items == null ? -1 : items.indexOf(o);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        Object item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item == null ? "" : item.toString());
        return view;
    }
}
