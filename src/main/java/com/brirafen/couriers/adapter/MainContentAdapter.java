/*
 * Lists TextPlusImage items in a grid with two kinds of rows: an item with empty contentText
 * becomes a title row, and any other item becomes a clickable content cell with text and an image.
 * getItemViewType makes that choice, onCreateViewHolder inflates the matching layout, and
 * setupSpanSizeLookup reuses the same choice so titles span 3 columns and content cells 1. Clicks
 * go through the adapter itself: each content view carries its item as a tag, and onClick passes
 * that tag to the registered listener.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirafen.courier.R;
import com.brirafen.couriers.bean.TextPlusImage;

import java.util.List;

public class MainContentAdapter<T extends TextPlusImage> extends RecyclerView.Adapter implements View.OnClickListener {
    private OnItemClickListener listener;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private Context context;
    private List<T> items;


    public MainContentAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Type 0 is a title. Title views get no click listener, so only content cells report
        // clicks.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_function_rv_item_title, parent, false);
            viewHolder = new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_function_rv_item_content, parent, false);
            // The adapter is the one shared click listener for all content cells; onClick finds
            // which item was hit through the view tag set in onBindViewHolder.
            view.setOnClickListener(this);
            viewHolder = new ContentViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            // Binding follows the holder type rather than the item, so it relies on
            // getItemViewType having produced this holder for this position.
            T item = items.get(position);
            ((ContentViewHolder) holder).tvContent.setText(item.contentText);
            ((ContentViewHolder) holder).ivContent.setImageResource(items.get(position).contentImageId);
            ((ContentViewHolder) holder).itemView.setTag(items.get(position));
        } else {
            ((TitleViewHolder) holder).tvTitle.setText(items.get(position).title);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // TextUtils.isEmpty treats null and "" alike, so an item with either as its contentText
        // becomes type 0, a title.
        String title = items.get(position).contentText;
        return TextUtils.isEmpty(title) ? 0 : 1;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored until a listener is set. The tag is the item bound last to this view,
        // so a recycled view reports its current item.
        if (listener != null) {
            TextPlusImage t = (TextPlusImage) view.getTag();
            listener.onItemClick(view, t);
        }
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_content)
        ImageView ivContent;

        @BindView(R.id.tv_content)
        TextView tvContent;

        @BindView(R.id.ll_content)
        RelativeLayout llContent;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setupSpanSizeLookup(GridLayoutManager gridLayoutManager) {
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //标题占3列，内容占1列
                int type = getItemViewType(position);
                // In a GridLayoutManager with three spans, a title fills a whole row and three
                // content cells share one.
                return type == 0 ? 3 : 1;
            }
        });
    }


    public void setOnItemClickListern(OnItemClickListener l) {
        this.listener = l;
    }

    public interface OnItemClickListener<T extends TextPlusImage> {
        void onItemClick(View view, T t);
    }
}
