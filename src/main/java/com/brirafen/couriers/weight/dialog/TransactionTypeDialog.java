/*
 * Shows a full-width popup with an all button and a five-column grid of transaction types, and
 * reports the chosen type through OnTypeSelectedListener. The constructor marks the type matching
 * the given id as selected and copies the beans into the list the grid adapter shows. It then
 * builds the views, so the popup is ready before it is shown. Tapping a grid item or the all
 * button dismisses the popup and then reports the choice. Tapping the dialog_content_view area
 * only dismisses.
 */
package com.brirafen.couriers.weight.dialog;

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
import com.brirafen.couriers.adapter.DialogTransationAdpater;
import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.utils.DisplayUtils;
import com.brirafen.couriers.utils.InputValidator;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

public class TransactionTypeDialog extends PopupWindow {
    private DialogTransationAdpater adapter;
    private Context appContext;
    private View contentView;

    private TextView allButton;
    private RecyclerView recyclerView;

    private List types = new ArrayList();

    private OnTypeSelectedListener listener;
    private LinearLayout layoutMain;
    /**
     * Current type id; -1 stands for all types and turns the all button blue.
     */
    private int type = 0;

    /**
     * Delegates to the three-argument constructor, which builds no views, so appContext and type
     * must be set here before initView runs.
     */
    public TransactionTypeDialog(Context context, int id, List<IconBean> types) {
        this(context, null, R.style.Dialog);
        this.appContext = context;
        this.type = id;
        for (int i = 0; i < types.size(); i++) {
            // Only a bean whose key equals the id as a string is marked; for example, id 3 selects
            // the bean keyed 3, and every other flag is cleared. The caller's beans are changed in
            // place.
            boolean select = InputValidator.equalsNonNull(String.valueOf(id), types.get(i).getKey());
            types.get(i).setSelect(select);
        }
        // Copies the references into the list that is later handed to the grid adapter.
        this.types.addAll(types);
        initView();
    }

    private void initView() {
        View mainView = LayoutInflater.from(appContext).inflate(R.layout.dialog_transaction, null);
        setContentView(mainView);
        setWidth(DisplayUtils.getScreenWidth(appContext));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        layoutMain = mainView.findViewById(R.id.dialog_transaction_main);


        allButton = mainView.findViewById(R.id.dialog_transaction_all);
        recyclerView = mainView.findViewById(R.id.dialog_transaction_recy);
        contentView = mainView.findViewById(R.id.dialog_content_view);
        if (type == -1) {
            allButton.setTextColor(ContextCompat.getColor(appContext, R.color.tab_bar_blue));
        } else {
            allButton.setTextColor(ContextCompat.getColor(appContext, R.color.color_gray2));
        }
        recyclerView.setLayoutManager(new GridLayoutManager(appContext, 5));
        adapter = new DialogTransationAdpater(appContext, types);
        recyclerView.setAdapter(adapter);
        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    // Builds a new bean for the all choice with key -1. It is not in types, and it
                    // is marked selected only when all was already the current type.
                    IconBean iconBean = new IconBean();
                    iconBean.setName(appContext.getString(R.string.all_type));
                    iconBean.setKey(String.valueOf(-1));
                    iconBean.setSelect(type == -1);
                    listener.onTypeSelected(iconBean);
                }
            }
        });

        adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                dismiss();
                if (listener != null) {
                    // position indexes the same types list the adapter draws, so the listener gets
                    // the shared bean with its select flag as the constructor set it.
                    listener.onTypeSelected((IconBean) types.get(position));
                }
            }
        });

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup from this area only while it is showing.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    public void setOnTypeSelectedListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Used by the other constructor; called directly, it sets up no content view and no list.
     */
    public TransactionTypeDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnTypeSelectedListener {
        void onTypeSelected(IconBean iconBean);
    }
}
