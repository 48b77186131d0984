/*
 * Shows recharge amount choices, drawing items flagged select as highlighted, and turns the last
 * item into an input box for a custom amount. Tapping a label or focusing the input moves the flag
 * from the remembered selected position to the new one and refreshes rows. Text typed into the
 * input reaches the listener with 元 removed.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brirafen.courier.R;
import com.brirafen.courier.db.bean.ChargeMoneyBean;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class ChargeAdpater extends BaseRecycleAdapter<ChargeMoneyBean> {

    /**
     * Starts at 0 and is updated during binding whenever a selected item is bound, so it holds the
     * position of the selected row bound most recently.
     */
    private int selectedPosition = 0;

    private InputListener inputListener;

    public ChargeAdpater(Context context, List<ChargeMoneyBean> list) {
        super(context, list, R.layout.item_charge_money);
        this.context = context;
    }

    private Context context;

    @Override
    protected void convert(Context context, BaseViewHolder holder, final ChargeMoneyBean item, final int position) {
        TextView textView = holder.getView(R.id.item_charge_money_name);
        EditText editText = holder.getView(R.id.item_charge_money_input);
        textView.setText(item.getName());
        // Only the last position shows the input box; every other row shows the fixed-amount
        // label.
        if (mDatas.size() - 1 == position) {
            textView.setVisibility(View.GONE);
            editText.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            editText.setVisibility(View.GONE);
        }
        if (item.isSelect()) {
            selectedPosition = position;
            textView.setBackgroundResource(R.drawable.bg_blue_radius_5dp);
            editText.setBackgroundResource(R.drawable.bg_blue_radius_5dp);
            textView.setTextColor(Color.WHITE);
            editText.setTextColor(Color.WHITE);
            editText.setHintTextColor(Color.WHITE);
        } else {
            textView.setBackgroundResource(R.drawable.bg_white_radius_5dp);
            editText.setBackgroundResource(R.drawable.bg_white_radius_5dp);
            textView.setTextColor(context.getResources().getColor(R.color.primarytext));

            editText.setTextColor(context.getResources().getColor(R.color.primarytext));
            editText.setHintTextColor(context.getResources().getColor(R.color.primarytext));
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with row 0 selected, tapping row 2 flags row 2, clears row 0 and
                // rebinds all rows. Binding row 2 then sets selectedPosition to 2.
                if (selectedPosition != position) {
                    mDatas.get(position).setSelect(true);
                    mDatas.get(selectedPosition).setSelect(false);
                    notifyDataSetChanged();
                }
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && selectedPosition != position) {
                    mDatas.get(position).setSelect(true);
                    mDatas.get(selectedPosition).setSelect(false);
                    // Rebinds only the old and new rows rather than the whole list.
                    notifyItemChanged(selectedPosition);
                    notifyItemChanged(position);
                }
            }
        });
        // A recycled EditText still holds the watcher from its previous binding in its tag.
        // Removing it first stops each edit from reaching the listener once for every earlier
        // binding.
        Object oldWatcher = editText.getTag();
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (inputListener != null) {
                    // Strips the 元 unit so the listener receives only the typed amount, so "50元"
                    // becomes "50".
                    inputListener.onInput(editable.toString().replace("元", ""));
                }
            }
        };
        editText.setTag(watcher);
        editText.addTextChangedListener(watcher);
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public interface InputListener {
        void onInput(String money);
    }
}
