/*
 * A focusable drop-down popup that lists the given items in a ListView. The constructor inflates
 * layout_dialog, sizes the window to dim250 square and builds a ListPopAdapter over the same list.
 * Each row click's position is forwarded to the ItemClickListener, and toggleDropDown shows or
 * hides the popup under an anchor.
 */
package com.brirafen.couriers.widget.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brirafen.courier.R;

import java.util.List;

import popadapter.ListPopAdapter;

// 通用ListView弹窗
public class ListPopWindow extends PopupWindow {
    Context context;
    private ListView listView;
    private View contentView;
    public ItemClickListener listener;
    private List items;
    private ListPopAdapter adapter;
    private LayoutInflater inflater;

    public interface ItemClickListener {
        void onItemSelected(int position);
    }

    public ListPopWindow(Context context, List items) {
        super(context);
        this.context = context;
        this.items = items;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_dialog,
                null);
        setContentView(contentView);
        setWidth((int) context.getResources().getDimension(R.dimen.dim250));
        setHeight((int) context.getResources().getDimension(R.dimen.dim250));
        setBackgroundDrawable(new ColorDrawable());
        // Unlike AdapterPopWindow, this popup takes focus, so key events go to it while it is
        // open.
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // Returning true for ACTION_OUTSIDE stops PopupWindow's own outside-touch dismissal; every
        // other event passes through to the list.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });

        initViews();
        bindItemClick();
    }

    private void bindItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The listener is called directly, so setListener must be called before the user
                // can click a row.
                listener.onItemSelected(position);
            }
        });
    }

    private void initViews() {
        listView = contentView.findViewById(R.id.lv_list);
        adapter = new ListPopAdapter(context, items);
        listView.setAdapter(adapter);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void toggleDropDown(View view) {
        if (!isShowing()) {
            // The popup always anchors 15px to the left below the view and keeps the fixed dim250
            // width whatever the anchor's size.
            showAsDropDown(view, -15, 0);
        } else {
            dismiss();
        }
    }
}
