/*
 * Bottom sheet dialog that lists strings as single-choice rows, with the first row selected at the
 * start. Tapping a row or calling selectIndex leaves exactly that row selected and redraws the
 * adapter. Confirm reports the position and text of the first selected row, and cancel calls
 * onCancel. Neither button dismisses the dialog itself. removeItem deletes a row by matching its
 * text, not its position.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery.order;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectBottomDialog extends Dialog {

    private TextView cancelButton;
    private TextView titleView;
    private TextView confirmButton;
    private RecyclerView recyclerView;
    private DialogBottomAdpater adapter;

    /**
     * Holds the selection state shown by the adapter; each change to it is followed by
     * notifyDataSetChanged.
     */
    private List<SelectableItem> items = new ArrayList<>();
    private String title;

    private SelectCallback callback;

    /**
     * For data ["A","B","C"], A starts selected and B and C do not; empty data gives no rows, so
     * confirm then reports nothing.
     */
    public SelectBottomDialog(Context context, List<String> mData, String title) {
        this(context, R.style.Dialog);

        this.title = title;

        // The first entry starts out selected
        for (int i = 0; i < mData.size(); i++) {
            if (i == 0) {
                items.add(new SelectableItem(mData.get(i), true));
            } else {
                items.add(new SelectableItem(mData.get(i), false));
            }
        }
    }

    /**
     * Selects the item at this list position and clears the others, like a row tap.
     */
    public void selectIndex(int index) {
        // An index outside the list clears every row; for example, selectIndex(5) with three rows
        // leaves none selected, and confirm then calls nothing.
        for (int j = 0; j < items.size(); j++) {
            items.get(j).setSelected(j == index);
        }
        // Before onCreate there is no adapter; the new flags stay in items and show up once the
        // adapter is built from them.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A dialog built through this constructor alone has no items and a null title.
     */
    public SelectBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Matches the row whose text equals the decimal form of index: removeItem(3) removes the first
     * row labelled "3", not the row at position 3. Only the first match goes, and if it was the
     * selected row, no row stays selected.
     */
    public void removeItem(int index){
        for (int i=0;i<items.size();i++){
            if(items.get(i).getText().equals(Integer.toString(index))){
                items.remove(i);
                break;
            }
        }

        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    public void setCallback(SelectCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_bottom_list);
        Window window = this.getWindow();
        // Bottom gravity with full width and wrap-content height makes the dialog sit as a sheet
        // along the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        cancelButton = findViewById(R.id.tv_cancel);
        titleView = findViewById(R.id.tv_title);
        // A null title leaves the layout's own title text.
        if(title != null){
            titleView.setText(title);
        }
        confirmButton = findViewById(R.id.tv_enter);
        recyclerView = findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DialogBottomAdpater(getContext(), items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Works like selectIndex: the tapped position becomes the only selected row.
                for (int j = 0; j < items.size(); j++) {
                    if (i == j) {
                        items.get(j).setSelected(true);
                    } else {
                        items.get(j).setSelected(false);
                    }
                }

                adapter.notifyDataSetChanged();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel does not dismiss; the callback must close the dialog if that is wanted,
                // and it must be set before any tap.
                callback.onCancel();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the first selected row and stops. If no row is selected, onConfirm is
                // never called; the dialog stays open either way.
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        callback.onConfirm(i,items.get(i).getText());
                        break;
                    }
                }
            }
        });
    }

    public interface SelectCallback {
        void onConfirm(int index,String boxName);

        void onCancel();
    }
}
