/*
 * Feeds a RecyclerView that repeats its list of HeadDataBean items without end: getItemCount
 * reports Integer.MAX_VALUE, and bindItemView maps each adapter position back into the list with a
 * modulo. Each card shows either a block of today's counts and money figures or a banner image,
 * depending on whether the item has a picture URL. Both kinds of card are sized to 70% of the
 * display width. scrollToOffset positions the list so a card starts after a margin of 10% of that
 * width.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brirafen.courier.R;
import com.brirafen.couriers.bean.HeadDataBean;
import com.brirafen.couriers.utils.InputValidator;
import app.image.ImageLoader;

import java.util.List;

public class FunctionHeadAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Public and read on every bind, so changes to this list show on the next rebind. An empty
     * list leaves every card unbound.
     */
    public List<HeadDataBean> dataList;

    public FunctionHeadAdapter(Context context, List<HeadDataBean> list) {
        this.context = context;
        this.dataList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.function_banner_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout dataLayout;//数据布局
        TextView dispatchCountText;//派件
        TextView messageErrorText;//发送失败
        TextView packageCountText;//收件
        TextView inMoneyText;//收入
        TextView waitOutCountText;//未签单
        TextView outMoneyText;//消费
        ImageView bannerImage;//图片
        public ViewHolder(View itemView) {
            super(itemView);
            dataLayout = (LinearLayout) itemView.findViewById(R.id.function_head_data);
            dispatchCountText = (TextView) itemView.findViewById(R.id.function_head_paijian);
            messageErrorText = (TextView) itemView.findViewById(R.id.function_head_fail);
            packageCountText = (TextView) itemView.findViewById(R.id.function_head_shoujian);
            inMoneyText = (TextView) itemView.findViewById(R.id.function_head_in_money);
            waitOutCountText = (TextView) itemView.findViewById(R.id.function_head_no_qiandan);
            outMoneyText = (TextView) itemView.findViewById(R.id.function_head_me_money);
            bannerImage = (ImageView) itemView.findViewById(R.id.function_head_img);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((ViewHolder) holder, position);
    }

    public void bindItemView(ViewHolder holder, int position) {
        // With no items the modulo below would divide by zero, so the holder is returned untouched
        // and keeps whatever it showed before.
        if (dataList.size() == 0) return;
        // Maps the virtual position into the list. For example, with 3 items position 7 gives 7 %
        // 3 = 1, so the cards cycle 0, 1, 2, 0, and so on.
        final int pos = position % dataList.size();
        // An empty picture URL selects the text block and hides the banner; otherwise the reverse
        // happens, so a recycled holder never shows both.
        if (InputValidator.isEmpty(dataList.get(pos).getPicUrl())){
            holder.dataLayout.setVisibility(View.VISIBLE);
            holder.bannerImage.setVisibility(View.GONE);
            //设置宽度
            ViewGroup.LayoutParams params = holder.dataLayout.getLayoutParams();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            // On a 1080 px wide display the block becomes (int)(1080 * 0.7) = 756 px wide.
            params.width = (int) (width * 0.7);
            holder.dataLayout.setLayoutParams(params);

            holder.dispatchCountText.setText("今日派件："+dataList.get(pos).getDispatchCount()+"件");
            holder.messageErrorText.setText("短信失败："+dataList.get(pos).getMessageError()+"件");
            holder.packageCountText.setText("今日揽件："+dataList.get(pos).getPackageCount()+"件");
            holder.waitOutCountText.setText("待出库数："+dataList.get(pos).getWaitOutCount()+"件");
            holder.inMoneyText.setText("今日收入："+dataList.get(pos).getGetMoney()+"元");
            holder.outMoneyText.setText("今日消费："+dataList.get(pos).getOutMoney()+"元");
        }else {
            holder.dataLayout.setVisibility(View.GONE);
            holder.bannerImage.setVisibility(View.VISIBLE);
            //设置宽度
            ViewGroup.LayoutParams params = holder.bannerImage.getLayoutParams();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            params.width = (int) (width * 0.7);
            holder.bannerImage.setLayoutParams(params);
            Glide.with(context).load(dataList.get(pos).getPicUrl()).apply(ImageLoader.imageOptions).into(holder.bannerImage);
        }
    }

    @Override
    public int getItemCount() {
        // A practically endless count that makes the carousel loop; the real list index always
        // comes from the modulo in bindItemView.
        return Integer.MAX_VALUE;
    }

    /**
     * Scrolls so the item at position starts 10% of the display width from the start edge, for
     * example 108 px on a 1080 px display, and then sets stackFromEnd on the layout manager.
     */
    public void scrollToOffset(LinearLayoutManager layoutManager, RecyclerView mRvList, int position) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        layoutManager.scrollToPositionWithOffset(position, (int) (width * 0.1));
        layoutManager.setStackFromEnd(true);
    }
}
