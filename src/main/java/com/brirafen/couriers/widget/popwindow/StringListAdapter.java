/*
 * An adapter over a list of strings. The count is the list size and each item is cast to String,
 * so reading a non-String element throws ClassCastException.
 */
package com.brirafen.couriers.widget.popwindow;

import java.util.List;

import itemadapter.BaseItemAdapter;

// StringListAdapter是一个适配器类，用于显示字符串列表
public class StringListAdapter extends BaseItemAdapter {

    // items是一个字符串列表，用于保存要展示的字符串内容
    private List items;

    // 在构造函数中，我们将传入的items保存到我们的实例变量中
    public StringListAdapter(List items) {
        super(items);
        this.items = items;
    }

    // getCount方法返回items列表的长度
    @Override
    public int getCount()
    {
        return items.size();
    }

    // getItem方法返回指定位置的项
    @Override
    public String getItem(int position)
    {
        return (String) items.get(position);
    }
}
