/*
 * Adapter for a dropdown's text list: the items go to BaseItemAdapter, and the Context is kept so
 * getContext can return it.
 */
package popadapter;

import android.content.Context;

import java.util.List;

import itemadapter.BaseItemAdapter;

/**
 * 下拉弹窗的文字列表适配器 (每项一行)。
 */
public class ListPopAdapter extends BaseItemAdapter {

    private final Context context;

    public ListPopAdapter(Context context, List items) {
        super(items);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
