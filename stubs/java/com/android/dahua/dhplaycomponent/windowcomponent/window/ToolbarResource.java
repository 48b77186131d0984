// Stand-in for com.android.dahua.dhplaycomponent.windowcomponent.window.ToolbarResource (Dahua play
// component SDK, not published in any registry). The look shared by the cells of a play window:
// toolbar height and images, the views placed by index, the delete area and the border colour. The
// stand-in reads no attributes and keeps what it is given.
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import gesture.CustomResource;

public class ToolbarResource implements CustomResource {
    private final Context context;
    private PlayWindow playWindow;
    private final Map<Integer, View> views = new HashMap<>();
    private final Map<Integer, String> images = new HashMap<>();
    private View deleteView;
    private int toolbarHeight = 0;

    public ToolbarResource(Context context, AttributeSet attrs) {
        this.context = context;
    }

    public void attach(PlayWindow playWindow) {
        this.playWindow = playWindow;
    }

    public View getDeleteView() {
        if (deleteView == null) {
            deleteView = new View(context);
            deleteView.setVisibility(View.GONE);
        }
        return deleteView;
    }

    public void setImage(String imagePath, int tag) {
        images.put(tag, imagePath);
    }

    public void setHeight(int height) {
        toolbarHeight = height;
    }

    @Override
    public int getToolbarHeight() {
        return toolbarHeight;
    }

    @Override
    public void showBarLostFocus(RelativeLayout barBackground) {
    }

    @Override
    public int getBorderColor() {
        return Color.YELLOW;
    }

    @Override
    public void showView(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideView(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    @Override
    public void addView(View view) {
    }

    @Override
    public double getAspectRatio() {
        return 0;
    }

    @Override
    public int getViewWidth() {
        return 0;
    }

    @Override
    public int getViewHeight() {
        return toolbarHeight;
    }

    @Override
    public void setViewAt(int idx, View view) {
        views.put(idx, view);
    }

    @Override
    public int findIndexByName(int length, String name, boolean isId) {
        return 0; // no toolbar image (BitmapLoader reads 0 as "none")
    }

    @Override
    public int getSplitMode() {
        return 0;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public int getWindowCount() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public int getActiveIndex() {
        return 0;
    }

    @Override
    public int getCurrentIndex() {
        return 0;
    }

    @Override
    public void bindTitle(TextView tv) {
    }

    @Override
    public void removeView(View view) {
    }

    @Override
    public void onViewClicked(View view) {
    }

    @Override
    public boolean isLive() {
        return true;
    }
}
