/*
 * Builds a modal confirm dialog whose layout is inflated in the constructor, so the chained
 * setters can fill its title, text, buttons or a custom view before show() is called. onCreate
 * installs that prebuilt view and sends clicks from the two buttons and the cloth image to
 * onClick. onClick forwards button taps to the OutClickListener and dismisses unless autoDismiss
 * is off. setContentText raises a flag when the text holds either of two fixed phrases, and show()
 * then plays a confirm sound if the global sound mode is on. Neither the back key nor outside
 * touches close it.
 */
package com.brirafen.couriers.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirafen.courier.R;
import com.brirafen.couriers.utils.AgreementUrls;
import com.brirafen.couriers.utils.DisplayUtils;
import com.brirafen.couriers.utils.SoundPlayer;

public class JdOutDialog extends Dialog implements View.OnClickListener {

    /**
     * Only the one-argument constructor assigns this.
     */
    Context context;
    TextView cancelButton, enterButton, contentText, titleText;
    ImageView clothImage;
    private OutClickListener listener;
    private View contentView;
    /**
     * When false, the confirm and cancel buttons still notify the listener but leave the dialog
     * open, while the cloth image dismisses regardless.
     */
    boolean autoDismiss = true;
    private boolean needsOutsource = false; // whether the confirm sound plays on show

    public JdOutDialog(Context context) {
        this(context, R.style.Dialog);
        this.context = context;
    }


    public void setCustomView(View view, boolean isScreenHeight) {
        if (isScreenHeight) {
            int mScreenHeight = DisplayUtils.getScreenHeight(getContext());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Takes three fifths of the screen height, multiplying before dividing so integer
            // rounding happens once: a 1920 px screen gives 1920*3/5 = 1152 px.
            lp.height = mScreenHeight * 3 / 5;
            view.setLayoutParams(lp);
        }
        FrameLayout frameLayout = contentView.findViewById(R.id.fl_container);
        // Clearing first keeps at most one custom view in the container, so calling this again
        // replaces the view rather than stacking a second one.
        frameLayout.removeAllViews();
        frameLayout.addView(view);
        // The custom view takes the place of the plain message text.
        contentText.setVisibility(View.GONE);
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public JdOutDialog hideCloth(){
        clothImage.setVisibility(View.INVISIBLE);
        return this;
    }

    public JdOutDialog setSpannedContent(Spanned spanned) {
        contentText.setText(spanned);
        return this;
    }


    public JdOutDialog setContentText(String content) {
        // Either fixed phrase marks the message as needing the confirm sound, and since this is a
        // contains check the phrase may appear anywhere in the text.
        if (content.contains("必须外送")||content.contains("外送优待")) {
            // Never reset to false, so once such text has been set the sound plays on every later
            // show(), even if the content is changed again.
            needsOutsource = true;
        }
        contentText.setText(content);
        return this;
    }

    public JdOutDialog setCancelText(String content) {
        cancelButton.setText(content);
        return this;
    }

    public JdOutDialog setCancelVisible(boolean isVisible) {
        if (isVisible) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        return this;
    }

    public JdOutDialog setOnOutClickListener(OutClickListener listener) {
        this.listener = listener;
        return this;
    }

    public JdOutDialog setEnterText(String content) {
        enterButton.setText(content);
        return this;
    }

    public JdOutDialog setTitleText(String content) {
        titleText.setText(content);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Enter and cancel call the listener first and dismiss afterwards, so the listener runs
        // while the dialog is still showing.
        switch (v.getId()) {
            case R.id.cloth:
                dismiss();
                break;
            case R.id.dialog_msg_enter:
                if (listener != null) {
                    listener.onConfirm();
                }
                if (autoDismiss) {
                    dismiss();
                }
                break;
            case R.id.dialog_msg_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                if (autoDismiss) {
                    dismiss();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // contentView was inflated in the constructor, so texts and visibility set before show()
        // carry over.
        setContentView(contentView);
        setCanceledOnTouchOutside(false);
        cancelButton.setOnClickListener(this);
        enterButton.setOnClickListener(this);
        clothImage.setOnClickListener(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the back key consumed and outside touches ignored, the dialog closes only through
        // its buttons, the cloth image or a direct dismiss() call.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void show() {
        // Play sound if needed
        if (AgreementUrls.isSoundModeOn() && needsOutsource) {
            SoundPlayer.getInstance().playWithDelayRules(R.raw.dxf_confirm);
        }
        super.show();
    }

    /**
     * Views are looked up here rather than in onCreate so the setters can be used right after
     * construction.
     */
    public JdOutDialog(Context context, int themeResId) {
        super(context, themeResId);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.jd_out_dialog, null);
        cancelButton = contentView.findViewById(R.id.dialog_msg_cancel);
        enterButton = contentView.findViewById(R.id.dialog_msg_enter);
        contentText = contentView.findViewById(R.id.tv_content_jd);
        titleText = contentView.findViewById(R.id.tv_title_jd);
        clothImage = contentView.findViewById(R.id.cloth);
    }

    public interface OutClickListener {
        void onConfirm();

        void onCancel();
    }
}
