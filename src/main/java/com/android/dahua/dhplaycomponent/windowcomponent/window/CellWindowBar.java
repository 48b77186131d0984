/*
 * Builds the title bar for one play window: a background RelativeLayout holding three image
 * buttons chained from the right edge, an extra-info text, and a title text that takes the
 * remaining width. Button bitmaps and the title are resolved through the parent CellWindow's page
 * handle and the ViewCallback resource, and reInit/reLoadResource refresh them when that resource
 * changes. Each button can be set steadily to its focus image or made to blink, with one Timer per
 * button posting its index to a Handler that toggles that button between focus and normal images.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.FlashMode;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.BitmapLoader;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.UCImageView;

import java.util.Timer;
import java.util.TimerTask;

import gesture.ViewCallback;
import logging.Logger2;

/**
 * 播放窗口的Toolbar显示
 */
public class CellWindowBar extends RelativeLayout {

    /**
     * One blink timer per button slot, indexed like the buttons (0 = mButton1, 1 = mButton2, 2 =
     * mButton3).
     */
    Timer[] mTimer = new Timer[3];
    RelativeLayout mBarBG;
    UCImageView mButton1;
    UCImageView mButton2;
    UCImageView mButton3;
    TextView mExTextView;
    TextView mTextView;
    CellWindow mParentWin;
    /**
     * Created with the bar, so it handles messages on the thread that created the bar rather than
     * on timer threads; msg.what is the button index, and each message flips that button between
     * focus and normal state.
     */
    final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            int index = msg.what;
            UCImageView button = getBtnByIndex(index);
            if (button != null) {
                if (button.isFocus()) {
                    button.setNormalState();
                } else {
                    button.setFocusState();
                }
            }
        }
    };
    private ViewCallback mResource;

    /**
     * Fixed IDs used by the RelativeLayout rules below to chain the children; they must stay
     * distinct within mBarBG.
     */
    final int textID = 0x5F000001;


    final int button1ID = 0x5F000002;
    final int button2ID = 0x5F000003;
    final int button3ID = 0x5F000004;
    final int exTextID = 0x5F000005;

    public CellWindowBar(Context context, CellWindow parentWin) {
        super(context);
        mParentWin = parentWin;
        mResource = mParentWin.getCusResource();
        initCellWindowBar(context);
    }

    private void AddButton1(Context context, RelativeLayout parent) {
        mButton1 = new UCImageView(context);
        mButton1.setId(button1ID);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,

                LayoutParams.WRAP_CONTENT);
        // mButton1 anchors the chain at the right edge; every other child is placed to the left of
        // the one before it.
        lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        lp1.addRule(RelativeLayout.CENTER_VERTICAL);
        mButton1.setLayoutParams(lp1);
        mButton1.setPadding(0, 0, mResource.getSplitMode(), 0);
        mButton1.setNormalSrc(
                BitmapLoader.getResourceBitmap(
                        context,
                        getResourceID(0, true)));
        mButton1.setFocusSrc(BitmapLoader.getResourceBitmap(
                context,
                getResourceID(0, false)));
        mButton1.setTouchEnable(false);
        parent.addView(mButton1);
    }

    private void AddButton2(Context context, RelativeLayout parent) {
        mButton2 = new UCImageView(context);
        mButton2.setId(button2ID);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,

                LayoutParams.WRAP_CONTENT);
        // Placed left of mButton1, and mButton3 is placed left of this one, so the buttons read 3,
        // 2, 1 from left to right.
        lp2.addRule(RelativeLayout.LEFT_OF, button1ID);
        lp2.addRule(RelativeLayout.CENTER_VERTICAL);
        mButton2.setLayoutParams(lp2);
        mButton2.setPadding(0, 0, mResource.getViewWidth(), 0);
        mButton2.setNormalSrc(
                BitmapLoader.getResourceBitmap(
                        context,
                        getResourceID(1, true)));
        mButton2.setFocusSrc(BitmapLoader.getResourceBitmap(
                context,
                getResourceID(1, false)));
        mButton2.setTouchEnable(false);
        parent.addView(mButton2);
    }

    private void AddButton3(Context context, RelativeLayout parent) {
        mButton3 = new UCImageView(context);
        mButton3.setId(button3ID);
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp3.addRule(RelativeLayout.LEFT_OF, button2ID);
        lp3.addRule(RelativeLayout.CENTER_VERTICAL);
        mButton3.setLayoutParams(lp3);
        mButton3.setPadding(0, 0, mResource.getViewWidth(), 0);
        mButton3.setNormalSrc(BitmapLoader.getResourceBitmap(
                context,
                getResourceID(2, true)));
        mButton3.setFocusSrc(BitmapLoader.getResourceBitmap(
                context,
                getResourceID(2, false)));
        mButton3.setTouchEnable(false);
        parent.addView(mButton3);

    }

    private void AddExText(Context context, RelativeLayout parent) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,

                LayoutParams.FILL_PARENT);
        // Sits left of mButton3 and is sized to its text, so it only takes the width it needs.
        lp.addRule(RelativeLayout.LEFT_OF, button3ID);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        mExTextView = new TextView(context);
        mExTextView.setId(exTextID);
        mResource.bindTitle(mExTextView);
        mExTextView.setPadding(mResource.getViewWidth(), 0, mResource.getViewWidth(), 0);
        mExTextView.setGravity(Gravity.CENTER_VERTICAL);
        mExTextView.setLayoutParams(lp);
        mExTextView.setSingleLine();
        parent.addView(mExTextView);
    }

    private void AddText(Context context, RelativeLayout parent) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,

                LayoutParams.MATCH_PARENT);
        // Added before the extra text but refers to exTextID; RelativeLayout resolves IDs at
        // layout time, so the title fills whatever width is left to the left of the extra text.
        lp.addRule(RelativeLayout.LEFT_OF, exTextID);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        mTextView = new TextView(context);
        mTextView.setId(textID);
        mResource.bindTitle(mTextView);
        mTextView.setPadding(mResource.getActiveIndex(), 0, 0, 0);
        mTextView.setGravity(Gravity.CENTER_VERTICAL);
        mTextView.setLayoutParams(lp);
        mTextView.setSingleLine();
        // When the resource reports playing, the title scrolls as an endlessly repeating marquee;
        // -1 means no repeat limit.
        if (mResource.isPlaying()) {
            mTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mTextView.setMarqueeRepeatLimit(-1);
            mTextView.setFocusableInTouchMode(true);
        }
        parent.addView(mTextView);
    }

    private UCImageView getBtnByIndex(int index) {
        UCImageView button = null;
        switch (index) {
            case 0:
                button = mButton1;
                break;
            case 1:
                button = mButton2;
                break;
            case 2:
                button = mButton3;
                break;
            default:
                button = null;
        }
        return button;
    }

    private int getResourceID(int index, boolean normal) {
        // Returns 0 while the bar is not attached to a parent, so bitmaps loaded then use id 0
        // until reLoadResource runs.
        if (this.getParent() == null) {
            return 0;
        }
        // Maps the window's position to a page index, then uses that page's window name as the
        // plugin name when looking up the resource id.
        int pageIndex = mParentWin.getPageHandle().getPageIndex(this.mParentWin.getPosition());
        String pluginList = mParentWin.getPageHandle().getWindowName(pageIndex);
        return mResource.findIndexByName(index, pluginList, normal);
    }


    /**
     * 初始化工具栏控件
     *
     * @param context
     */
    private void initCellWindowBar(Context context) {
        setPadding(1, 0, 1, 1);

        // Registers the bar with the resource before the children are built.
        mResource.addView(this);
        mBarBG = new RelativeLayout(getContext());
        LayoutParams bglp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,

                LayoutParams.MATCH_PARENT);
        mBarBG.setLayoutParams(bglp);
        addView(mBarBG);

        // Buttons are added first so the IDs that the text views' rules refer to already exist in
        // mBarBG.
        AddButton1(context, mBarBG);
        AddButton2(context, mBarBG);
        AddButton3(context, mBarBG);
        AddText(context, mBarBG);
        AddExText(context, mBarBG);
    }

    protected void lostFocus() {
        if (mBarBG != null) {
            mResource.showBarLostFocus(mBarBG);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Swaps in a new resource, then reloads every button bitmap and the title from it.
     */
    protected void reInit(Context context, ViewCallback resource) {
        mResource = resource;
        reLoadResource();
        refreshToolbar();
    }

    public void reLoadResource() {

        // Reloads both the normal and focus bitmaps for all three buttons, then registers the bar
        // with the current resource again.
        mButton1.setNormalSrc(BitmapLoader.getResourceBitmap(
                getContext(), getResourceID(0, true)));
        mButton1.setFocusSrc(BitmapLoader.getResourceBitmap(
                getContext(), getResourceID(0, false)));
        mButton2.setNormalSrc(BitmapLoader.getResourceBitmap(
                getContext(), getResourceID(1, true)));
        mButton2.setFocusSrc(BitmapLoader.getResourceBitmap(
                getContext(), getResourceID(1, false)));
        mButton3.setNormalSrc(BitmapLoader.getResourceBitmap(
                getContext(), getResourceID(2, true)));
        mButton3.setFocusSrc(BitmapLoader.getResourceBitmap(
                getContext(), getResourceID(2, false)));
        mResource.addView(this);
    }

    /**
     * 刷新播放窗口标题
     */
    public void refreshToolbar() {
        mResource.bindTitle(mTextView);
        int position = mParentWin.getPosition();
        // Without a page handle the title is cleared rather than left showing a stale name.
        if (mParentWin.getPageHandle() != null) {
            int pageIndex = mParentWin.getPageHandle().getPageIndex(position);
            mTextView.setText(mParentWin.getPageHandle().getWindowName(pageIndex));
        } else {
            mTextView.setText("");
        }
    }

    /**
     * 设置额外扩展提示信息
     *
     * @param info
     */
    public void setToolbarExInfo(String info) {
        mExTextView.setText(info);
    }

    public void setToolbarImage(int index, String pluginName) {
        // Changes only the normal bitmap of the chosen button; the focus bitmap is left as it was.
        int id = mResource.findIndexByName(index, pluginName, true);
        switch (index) {
            case 0:
                mButton1.setNormalSrc(BitmapLoader.getResourceBitmap(getContext(), id));
                break;
            case 1:
                mButton2.setNormalSrc(BitmapLoader.getResourceBitmap(getContext(), id));
                break;
            case 2:
                mButton3.setNormalSrc(BitmapLoader.getResourceBitmap(getContext(), id));
            default:
                break;
        }
    }

    public void setToolbarImageVisible(int index, int visible) {
        // Indexes above 2 are logged and ignored; 0 to 2 pick mButton1 to mButton3, and any other
        // value reaches the final log.
        if (index > 2) {
            Logger2.log("apptest", "setToolbarImageVisible fail");
            return;
        }
        if (index == 0) {
            mButton1.setVisibility(visible);
        } else if (index == 1) {
            mButton2.setVisibility(visible);
        } else if (index == 2) {
            mButton3.setVisibility(visible);
        } else {
            Logger2.log("apptest", "setToolbarImageVisible fail " + index);
        }
    }

    public void showDefaultView() {
        // Stops every active blink and drops its pending toggle messages, so no late message flips
        // a button after the reset.
        for (int i = 0; i < 3; ++i) {
            if (mTimer[i] != null) {
                mTimer[i].cancel();
                handler.removeMessages(i);
            }
        }

        mButton1.setNormalState();
        mButton2.setNormalState();
        mButton3.setNormalState();
        int position = mParentWin.getPosition();

        if (mParentWin.getPageHandle() != null) {
            int pageIndex = mParentWin.getPageHandle().getPageIndex(position);
            mTextView.setText(mParentWin.getPageHandle().getWindowName(pageIndex));
        } else {
            mTextView.setText("");
        }
    }

    protected void showFocus() {
        if (mBarBG != null) {
            mResource.onViewClicked(mBarBG);
        }
    }

    public boolean startShining(int index, FlashMode mode) {
        if (index > 2) {
            return false;
        }
        // Normal mode shows the focus image steadily; any other mode starts a blink for that
        // button and returns true.
        if (mode == FlashMode.Normal) {
            UCImageView button = getBtnByIndex(index);
            if (button != null) {
                button.setFocusState();
            }
        } else {
            if (mTimer[index] != null) {
                mTimer[index].cancel();
            }
            // A daemon timer fires at once and then every 500 ms, so the button changes image
            // every 500 ms and completes one on-off cycle per second.
            mTimer[index] = new Timer(true);
            mTimer[index].schedule(new BlinkTask(index), 0, 500);
        }
        return true;
    }

    public boolean stopShining(int index, FlashMode mode) {
        if (index > 2) {
            return false;
        }
        if (mode == FlashMode.Normal) {
            UCImageView button = getBtnByIndex(index);
            if (button != null) {
                button.setNormalState();
            }
        } else {
            // Cancels the timer and removes queued toggles, then forces the normal image whatever
            // state the last toggle left.
            if (mTimer[index] != null) {
                mTimer[index].cancel();
                handler.removeMessages(index);
            }
            UCImageView button = getBtnByIndex(index);
            if (button != null) {
                button.setNormalState();
            }
        }
        return true;
    }

    /**
     * Runs on the timer thread and only posts the button index to the handler, so the view itself
     * is changed on the handler's thread.
     */
    class BlinkTask extends TimerTask {
        int index;

        BlinkTask(int index) {
            this.index = index;
        }

        @Override
        public void run() {
            Message msg = new Message();
            msg.what = this.index;
            handler.sendMessage(msg);
        }
    }
}
