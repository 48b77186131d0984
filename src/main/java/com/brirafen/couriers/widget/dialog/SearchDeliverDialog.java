/*
 * Dialog that can't be cancelled, reporting a delivery search. onCreate inflates
 * dialog_search_deliver, binds the field and content labels, the two buttons and the close icon,
 * and routes their clicks to onClick. onClick hands one of the buttons to the
 * SearchDeliverListener and then dismisses. The setters write into those views, so they must be
 * called after show().
 */
package com.brirafen.couriers.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirafen.courier.R;

public class SearchDeliverDialog extends Dialog implements View.OnClickListener {
    TextView searchFieldText;
    TextView searchContentText;
    Button searchAgainButton;
    Button cancelSearchButton;
    /**
     * Holds the close icon, found as iv_cancel; a click on it counts as cancel.
     */
    ImageView contentText;
    private SearchDeliverListener listener;

    public SearchDeliverDialog(Context context) {
        this(context, R.style.Dialog);
    }

    public SearchDeliverDialog setContentText(String text) {
        searchContentText.setText(text);
        return this;
    }

    public SearchDeliverDialog setCancelText(String text) {
        cancelSearchButton.setText(text);
        return this;
    }

    public SearchDeliverDialog setListener(SearchDeliverListener listener) {
        this.listener = listener;
        return this;
    }

    public SearchDeliverDialog setSearchAgainText(String text) {
        searchAgainButton.setText(text);
        return this;
    }

    public SearchDeliverDialog setFieldText(String text) {
        searchFieldText.setText(text);
        return this;
    }

    /**
     * The cancel button and the close icon fall through to the shared cancel path. Search-again
     * returns early, and any other id is ignored.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.btn_cancel_search) {
            if (id == R.id.btn_search_again) {

                if (this.listener != null) {
                    this.listener.onButtonClick(searchAgainButton);
                    dismiss();
                }
                return;
            } else if (id != R.id.iv_cancel) {
                return;
            }
        }

        // 取消搜索
        if (this.listener != null) {
            // The listener always gets cancelSearchButton on this path, even for the close icon,
            // so it cannot tell the two apart.
            this.listener.onButtonClick(cancelSearchButton);
            dismiss();
        }
    }

    /**
     * 根据布局构建对话框控件
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_search_deliver, null);
        setContentView(contentView);
        setCanceledOnTouchOutside(false);
        // Back and outside taps are both disabled, so with no listener set, no click dismisses the
        // dialog either and it stays up.
        setCancelable(false);
        searchFieldText = (TextView) contentView.findViewById(R.id.tv_search_field_cc);
        contentText = (ImageView) contentView.findViewById(R.id.iv_cancel);
        cancelSearchButton =  contentView.findViewById(R.id.btn_cancel_search);
        searchAgainButton = contentView.findViewById(R.id.btn_search_again);
        searchContentText = (TextView) contentView.findViewById(R.id.tv_search_content);

        contentText.setOnClickListener(this);
        cancelSearchButton.setOnClickListener(this);
        searchAgainButton.setOnClickListener(this);
    }

    public SearchDeliverDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface SearchDeliverListener {
        void onButtonClick(View v);
    }

}
