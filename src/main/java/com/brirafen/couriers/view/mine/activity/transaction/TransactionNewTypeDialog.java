/*
 * A full-width popup that lets the user pick a transaction type from a five-column grid, or pick
 * "all" through a separate button. The constructor marks which of the given types matches the
 * current selection, copies them into its own list, and then builds the views. Tapping the "all"
 * button or a grid cell dismisses the popup and passes the chosen NewIconBean to the registered
 * listener. "All" is represented by key "-1", both when it is highlighted and in the bean that is
 * reported. Tapping the content area only dismisses the popup.
 */
package com.brirafen.couriers.view.mine.activity.transaction;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.courier.R;
import com.brirafen.couriers.bean.NewIconBean;
import com.brirafen.couriers.utils.DisplayUtils;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

public class TransactionNewTypeDialog extends PopupWindow {

    private Context context;
    private LinearLayout mainLayout;
    private TextView allButton;
    private RecyclerView recyclerView;
    private List<NewIconBean> types = new ArrayList<>();
    private DialogTransationNewAdpater adapter;
    private OnTypeSelectListener listener;
    private NewIconBean selected;
    private View contentView;

    public TransactionNewTypeDialog(Context context, NewIconBean selected, List<NewIconBean> types) {
        // Delegates to the three-argument constructor with no attributes and R.style.Dialog. The
        // fields are assigned afterwards, and initViews runs last because it reads context,
        // selected and types.
        this(context, null, R.style.Dialog);
        this.context = context;
        this.selected = selected;
        // This sets the select flag on the caller's own beans, so exactly the ones whose key
        // equals selected's key get highlighted. The bean objects are shared with the caller, not
        // copied.
        for (int i = 0; i < types.size(); i++) {
            types.get(i).setSelect(selected.getKey().equals(types.get(i).getKey()));
        }
        // The adapter and the item click handler both index this list, so a grid position maps
        // straight to a bean here.
        this.types.addAll(types);
        initViews();
    }

    public TransactionNewTypeDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_transaction, null);
        setContentView(view);
        setWidth(DisplayUtils.getScreenWidth(context));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, together with a non-null background drawable, let a
        // touch outside the popup or a back press close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());

        mainLayout = view.findViewById(R.id.dialog_transaction_main);
        allButton = view.findViewById(R.id.dialog_transaction_all);
        recyclerView = view.findViewById(R.id.dialog_transaction_recy);
        contentView = view.findViewById(R.id.dialog_content_view);
        // Key "-1" means "all" is the current choice. It matches the key of the bean built when
        // the "all" button is tapped.
        if ("-1".equals(selected.getKey())) {
            allButton.setTextColor(ContextCompat.getColor(context, R.color.tab_bar_blue));
        } else {
            allButton.setTextColor(ContextCompat.getColor(context, R.color.color_gray2));
        }

        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        adapter = new DialogTransationNewAdpater(context, types);
        recyclerView.setAdapter(adapter);
        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, so it closes even when no listener is set.
                dismiss();

                if (listener != null) {
                    // A new bean is built rather than taken from types, because "all" is not one
                    // of the grid entries.
                    NewIconBean iconBean = new NewIconBean();
                    iconBean.setName(context.getString(R.string.all_type));
                    iconBean.setKey(String.valueOf(-1));
                    iconBean.setSelect(true);
                    listener.onTypeSelected(iconBean);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                dismiss();
                if (listener != null) {
                    // The position indexes this.types, the list given to the adapter. For example,
                    // tapping the third cell reports types.get(2).
                    listener.onTypeSelected(types.get(position));
                }
            }
        });
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check skips dismiss when the popup is already closed.
                if (TransactionNewTypeDialog.this.isShowing()) {
                    dismiss();
                }
            }
        });


    }

    /**
     * Register this before the user taps. Without a listener, taps only close the popup.
     */
    public void setOnTypeSelectListener(OnTypeSelectListener typeSelectListener) {
        this.listener = typeSelectListener;
    }

    public static interface OnTypeSelectListener {
        void onTypeSelected(NewIconBean bean);
    }
}
