// Stand-in for com.lwb.framelibrary.adapter.BaseRecycleAdapter (private "framelibrary" base library,
// not published in any registry). Written from the app's callers: a RecyclerView adapter over a list
// that inflates one item layout per row and hands each row to the subclass's bind method, with an
// item click listener. Subclasses name their bind method differently (convert, bindData, bindItem,
// onBind, convertItem); the base calls them in a chain, so whichever one a subclass overrides runs once.
package com.lwb.framelibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected Context mContext;
    /** The rows; mData is the same list under the other name callers use. */
    protected List<T> mDatas;
    protected List<T> mData;
    /** The rows and the context under the other names callers use (data, items; context). */
    protected List<T> data;
    protected List<T> items;
    protected Context context;
    protected int layoutId;
    private OnItemClickListener onItemClickListener;

    public BaseRecycleAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.context = context;
        this.mDatas = datas != null ? datas : new ArrayList<T>();
        this.mData = this.mDatas;
        this.data = this.mDatas;
        this.items = this.mDatas;
        this.layoutId = layoutId;
    }

    public BaseRecycleAdapter(int layoutId) {
        this(null, null, layoutId);
    }

    /** Replaces the rows with the given list and redraws. */
    public void setData(List<T> datas) {
        this.mDatas = datas != null ? datas : new ArrayList<T>();
        this.mData = this.mDatas;
        this.data = this.mDatas;
        this.items = this.mDatas;
        notifyDataSetChanged();
    }

    /** The rows shown. */
    public List<T> getData() {
        return mDatas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Clicks on the child view with this id in any row go to the listener with the row position. */
    private final java.util.Map<Integer, OnItemClickListener> childClickListeners = new java.util.HashMap<>();

    public void setOnItemChildClickListener(int viewId, OnItemClickListener listener) {
        childClickListeners.put(viewId, listener);
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
            context = mContext;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        Context context = mContext != null ? mContext : holder.itemView.getContext();
        convert(context, holder, mDatas.get(position), position);
        for (final java.util.Map.Entry<Integer, OnItemClickListener> entry : childClickListeners.entrySet()) {
            View child = holder.itemView.findViewById(entry.getKey());
            if (child != null) {
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            entry.getValue().onItemClick(v, pos);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    protected void convert(Context context, BaseViewHolder holder, T item, int position) {
        bindData(context, holder, item, position);
    }

    protected void bindData(Context context, BaseViewHolder holder, T item, int position) {
        bindItem(context, holder, item, position);
    }

    protected void bindItem(Context context, BaseViewHolder holder, T item, int position) {
        onBind(context, holder, item, position);
    }

    protected void onBind(Context context, BaseViewHolder holder, T item, int position) {
        convertItem(context, holder, item, position);
    }

    protected void convertItem(Context context, BaseViewHolder holder, T item, int position) {
    }
}
