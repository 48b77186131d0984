/*
 * Dialog that shows a zhugui name and a box name and passes box picking and submission to a
 * BoxBadCallback. Tapping the box row calls onBoxClick, and the caller can push a newly chosen box
 * back through updateBoxText. That method turns the submit button on or off. Submit dismisses the
 * dialog and then reports an index and the box text currently shown.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery.order;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirafen.courier.R;

public class BoxBadDialog extends Dialog {

    private RelativeLayout boxLayout;
    private ImageView backButton;
    private TextView submitButton;
    private TextView zhuguiText;
    private TextView boxText;

    private BoxBadCallback callback;
    private String zhuguiName;
    private String boxName;

    /**
     * Nothing in this class changes this value, so onSubmit always receives 0.
     */
    private int selectedIndex = 0;

    /**
     * The names are only stored here because the views do not exist until onCreate; a null name
     * leaves the layout's own text.
     */
    public BoxBadDialog(Context context, String zhuguiName, String boxName) {
        this(context, R.style.Dialog);

        this.zhuguiName = zhuguiName;
        this.boxName = boxName;
    }

    /**
     * A dialog built through this constructor alone has both names null.
     */
    public BoxBadDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setCallback(BoxBadCallback callback) {
        this.callback = callback;
    }

    /**
     * Uses views bound in onCreate, so it must be called only after the dialog has been created;
     * before that, boxText is null.
     */
    public void updateBoxText(String boxName){
        boxText.setText(boxName);

        // Only the empty string disables submit; a null name is not equal to "", so it enables the
        // button.
        if("".equals(boxName)){
            submitButton.setEnabled(false);
        }else{
            submitButton.setEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_main_box_set_bad);

        zhuguiText = findViewById(R.id.tv_zhugui);
        if(zhuguiName != null){
            zhuguiText.setText(zhuguiName);
        }
        boxText = findViewById(R.id.tv_box);
        if(boxName != null){
            boxText.setText(boxName);
        }

        submitButton = findViewById(R.id.tv_submit);
        boxLayout = findViewById(R.id.rl_box);
        backButton = findViewById(R.id.iv_back);

        boxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback must be set before the user can tap, because none of these handlers
                // check it for null.
                callback.onBoxClick();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the callback runs, so the callback sees it already
                // dismissed.
                dismiss();

                callback.onSubmit(selectedIndex,boxText.getText().toString());
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public interface BoxBadCallback {

        void onBoxClick();

        void onSubmit(int index, String boxName);
    }
}
