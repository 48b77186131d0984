/*
 * A list row that slides sideways to reveal action views on its right. One child is the main
 * content, laid out to the row's full width, and every other visible child is placed side by side
 * past the right edge. The menu children's summed widths are the furthest the row may scroll.
 * onInterceptTouchEvent takes over once a mostly horizontal move passes the touch slop.
 * onTouchEvent then scrolls the content with the finger and, on release, snaps it open or closed
 * through the OverScroller and computeScroll. The nested listener closes an open row when a press
 * lands elsewhere in the RecyclerView.
 */
package com.brirafen.couriers.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ui.attrs.StyleableAttrs;

/**
 * 可左滑露出菜单的列表项: itemType=0 (或第一个子 View) 是主内容, 其余子 View 是排在右侧的菜单。
 * 横向拖动超过菜单一半宽度松手即展开, 否则收起; 展开时点击主内容先收起。
 * 列表上加 {@link OnSwipeItemTouchListener}, 触摸别的项时收起已展开的项。
 */
public class SwipeItemLayout extends ViewGroup {

    public static final int ITEM_TYPE_MAIN = 0;
    public static final int ITEM_TYPE_MENU = 1;

    /**
     * Drives the 250 ms open and close animations; computeScroll reads its position on each frame.
     */
    private final OverScroller scroller;
    /**
     * Distance in pixels that a finger must travel before the movement counts as a drag.
     */
    private final int touchSlop;
    private boolean swipeEnable = true;
    /**
     * Touch state shared by both touch methods: the down position to measure total travel, the
     * last X for per-move deltas, and whether a horizontal drag is in progress.
     */
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean enable) {
        swipeEnable = enable;
        if (!enable) {
            // Disabling snaps the row shut at once, so a menu is not left open while touches no
            // longer reach the swipe handling.
            closeImmediately();
        }
    }

    public boolean isSwipeEnable() {
        return swipeEnable;
    }

    /**
     * Picks the content child: the first child marked itemType 0, else the first with no type set
     * (-1), else child 0. It returns null for an empty row, and a row whose children are all
     * menu-typed uses child 0 as content.
     */
    private View mainView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).itemType == ITEM_TYPE_MAIN) {
                return child;
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (((LayoutParams) getChildAt(i).getLayoutParams()).itemType < 0) {
                return getChildAt(i);
            }
        }
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** 菜单总宽度 = 可滑动的最大距离 */
    public int getMenuWidth() {
        // Sums measured widths, so the value only holds after a measure pass, and GONE children
        // add nothing. For example, two buttons of 80px and 120px give 200px.
        View main = mainView();
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != main && child.getVisibility() != GONE) {
                width += child.getMeasuredWidth();
            }
        }
        return width;
    }

    public boolean isOpen() {
        // Any positive scroll counts as open, including a row part way through a drag or an
        // animation.
        return getScrollX() > 0;
    }

    public void open() {
        smoothScrollTo(getMenuWidth());
    }

    public void close() {
        smoothScrollTo(0);
    }

    public void closeImmediately() {
        scroller.abortAnimation();
        scrollTo(0, 0);
    }

    private void smoothScrollTo(int x) {
        // Animates from the current scroll to x over 250 ms. postInvalidateOnAnimation schedules
        // the redraw whose computeScroll call advances the animation.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the scroller's current X and asks for another frame until the
        // animation ends; without the repost the row would stop after one step.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View main = mainView();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (main != null) {
            // The content is measured with the row's own specs and sets the row height. When the
            // width spec is not exact, the row takes the content's width instead.
            measureChild(main, widthMeasureSpec, heightMeasureSpec);
            height = main.getMeasuredHeight();
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                width = main.getMeasuredWidth();
            }
        }
        // Menu children are forced to the content's height, and their width spec is derived from
        // an unspecified size. Each one therefore takes its wrapped width, or its fixed layout
        // width if one is set.
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != main && child.getVisibility() != GONE) {
                child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0,
                        child.getLayoutParams().width), menuHeightSpec);
            }
        }
        // resolveSize lets an exact parent height, or an at-most limit smaller than the content,
        // override the content height.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View main = mainView();
        int width = r - l;
        if (main != null) {
            // The content fills the row's full width starting at x 0; margins in the layout params
            // are not applied here.
            main.layout(0, 0, width, main.getMeasuredHeight());
        }
        // Menu children start at the row's right edge and stay off screen until the row scrolls.
        // On a 1080px row, menus of 80px and 120px occupy 1080 to 1160 and 1160 to 1280.
        int left = width;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != main && child.getVisibility() != GONE) {
                child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
                left += child.getMeasuredWidth();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // A new press stops any running animation, so the finger picks up from the current
                // scroll position.
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // The row takes over only for a mostly horizontal move past the slop, leaving
                // vertical moves to the children and the list. Asking the parent not to intercept
                // keeps a scrolling RecyclerView from taking the drag.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // 展开时点击主内容: 收起, 不传给子 View
                View main = mainView();
                // Adding scrollX turns the touch X into a content position, and a point left of
                // the content's right edge lies on the content rather than on a menu. Intercepting
                // the up sends the child a cancel instead of the tap.
                if (isOpen() && main != null && ev.getX() + getScrollX() < main.getRight()) {
                    close();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // The down arrives here when no child consumed it; claiming it keeps the later
                // moves of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Covers drags that begin over an area no child consumed. Unlike the intercept
                // test, only horizontal travel is checked here.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // A finger moving left raises scrollX, and the result is clamped to 0 to menu
                    // width. With a 200px menu, scrollX 150 plus a 30px leftward move gives 180,
                    // and a further 40px gives 220, clamped to 200.
                    int x = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Release snaps at the halfway point: with a 200px menu, 101px opens fully and
                    // 100px closes. A cancel during a drag snaps the same way.
                    if (getScrollX() > getMenuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && isOpen()) {
                    // 展开时点击主内容 (子 View 未消费): 收起
                    View main = mainView();
                    if (main != null && ev.getX() + getScrollX() < main.getRight()) {
                        close();
                    }
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A detached row is reset to closed without animation, so a reattached view starts shut.
        closeImmediately();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params get full width, wrap-content height and itemType -1.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // The item type carries over only when the source is already this class's params; any
        // other params get -1.
        return new LayoutParams(p);
    }

    /** 子 View 的 layout_itemType: 0 主内容, 1 菜单, 未设为 -1 */
    public static class LayoutParams extends MarginLayoutParams {
        public int itemType = -1;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, StyleableAttrs.SwipeItemLayout_Layout);
            // A missing attribute leaves -1, which mainView treats as a content candidate only
            // when no child has itemType 0.
            itemType = a.getInt(StyleableAttrs.SwipeItemLayout_Layout_layout_itemType, -1);
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof LayoutParams) {
                itemType = ((LayoutParams) source).itemType;
            }
        }
    }

    /**
     * 加在 RecyclerView 上: 按下另一项时先收起已展开的项。
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * Row found under the last down event, or null; it is the row that may be open when the
         * next press comes.
         */
        private SwipeItemLayout openItem;

        public OnSwipeItemTouchListener(Context context) {
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                SwipeItemLayout touched = findItem(rv, e.getX(), e.getY());
                // A press anywhere other than the open row, including empty space, closes that
                // row. Returning true routes the rest of the gesture to the empty onTouchEvent, so
                // that press does nothing else.
                if (openItem != null && openItem != touched && openItem.isOpen()) {
                    openItem.close();
                    openItem = touched;
                    return true;
                }
                openItem = touched;
            }
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        private static SwipeItemLayout findItem(RecyclerView rv, float x, float y) {
            // Checks the list child under the point and then only its direct children, returning
            // the first SwipeItemLayout found; a row nested deeper yields null.
            View child = rv.findChildViewUnder(x, y);
            if (child == null) {
                return null;
            }
            if (child instanceof SwipeItemLayout) {
                return (SwipeItemLayout) child;
            }
            if (child instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) child;
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i) instanceof SwipeItemLayout) {
                        return (SwipeItemLayout) group.getChildAt(i);
                    }
                }
            }
            return null;
        }
    }
}
