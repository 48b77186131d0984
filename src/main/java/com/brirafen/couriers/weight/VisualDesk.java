/*
 * Draws a locker cabinet as a grid of boxes on a canvas of given size and maps touches back to box
 * numbers. A layout string such as "112;1111" is parsed into one array of box heights (in row
 * units) per column. onDraw turns the canvas size into margins and per-row pixel spacing, then
 * calls one of three drawers chosen by mode: a plain one- or two-column cabinet, a cabinet under a
 * top image, or a left column whose third and fourth entries give way to an image. Each drawer
 * numbers boxes from 1 down the left column and on into the right, colours them from the shared
 * Box list, and blinks the opened box through a Handler that toggles a highlight flag. Touch
 * handling reuses the geometry fields left by the last draw.
 */
package com.brirafen.couriers.weight;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brirafen.courier.R;
import com.brirafen.couriers.bean.Box;

import java.util.ArrayList;

/**
 * <br/> 柜子可视化面板
 */

public class VisualDesk extends View {
    /** 绘制对象 **/
    private Paint paint_line, paint_text;
    /** 根据不同的类型模式显示主屏 **/
    private int mode = 0, openedBoxNum = 0;

    /** 柜子的格式描述信息 **/
    private String boxSizeConfig = "";
    /** 边距与左右两列的宽度 **/
    private int x_margin, h_margin, x_space;
    /**
     * Heights of each box in row units, one digit of the layout string per box; null when that
     * side of the string is absent or empty.
     */
    private int[] leftBoxList, rightBoxList;
    /**
     * Pixel height of one row unit for each column, recomputed during every draw; a value of zero
     * or less marks a column that has no spacing.
     */
    private float h_space_left = 0, h_space_right = 0;
    /**
     * Per-box status read while drawing; the entry at index n describes box number n+1.
     */
    private ArrayList<Box> boxList;
    /**
     * Image drawn in modes 1 and 2; the drawers skip it once it is null or recycled.
     */
    private Bitmap mBitmap;
    /** 总格口起始格口号 **/
    private int startTotalBoxNum = -1;
    /** 是否显示格口号 **/
    private boolean isShowBoxNum = true;
    /** 是否显示 格口状态 **/
    private boolean isShowOpenStatus = false;
    /** 是否开启动画 **/
    private boolean isAnim = false;
    /** 高亮标示 **/
    private boolean isHighLight = false;
    /** 是否需要点击监听 **/
    private boolean isNeedClick = false;
    /** 画布宽高 **/
    private int canvasWith, canvasHeigth;
    /** 是否显示总格口号 **/
    private boolean isShowTotalBoxNum = false;
    /** 从未赋值，格口点击回调处因此抛出空指针 **/
    private OnDeskClickListener mListener;
    /**
     * Used for every colour and drawable lookup in drawing, so drawing needs it to be set first.
     */
    private Resources mResources;

    /** 自定义点击监听回调 **/
    public interface OnDeskClickListener {
    }

    /**
     * Leaves mode at 0 and every layout field at its default.
     */
    public VisualDesk(Context context) {
        super(context, null);
    }

    /**
     * Geometry comes from the canvasWith and canvasHeight passed here rather than from the
     * measured view size, and startTotalBoxNum stays -1, so no total numbers are drawn.
     */
    public VisualDesk(Context context, int mode, String sizeConfig,
                      int canvasWith, int canvasHeight, ArrayList<Box> eBoxList) {
        super(context);
        this.mode = mode;
        this.canvasWith = canvasWith;
        this.canvasHeigth = canvasHeight;
        this.boxSizeConfig = sizeConfig;
        this.boxList = eBoxList;
        initDrawingTool(context);
    }

    /**
     * Same as the previous constructor, but also seeds the counter that labels each box with a
     * running total number.
     */
    public VisualDesk(Context context, int mode, String sizeConfig,
                      int canvasWith, int canvasHeight, ArrayList<Box> eBoxList,
                      int startTotalBoxNum) {
        super(context);
        this.mode = mode;
        this.canvasWith = canvasWith;
        this.canvasHeigth = canvasHeight;
        this.boxSizeConfig = sizeConfig;
        this.boxList = eBoxList;
        this.startTotalBoxNum = startTotalBoxNum;
        initDrawingTool(context);
    }

    /**
     * The attribute-set constructors leave mode at 0 and the canvas size at zero.
     */
    public VisualDesk(Context context, AttributeSet attr) {
        super(context, attr, 0);
        initDrawingTool(context);
    }

    public VisualDesk(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        initDrawingTool(context);
    }

    /**
     * 功能模块：设置打开的单元格位置，默认是没有格口开启的
     */
    public VisualDesk setOpenBox(int openNum) {
        // Box numbers are 1-based, as drawn; the default of 0 matches no box because numbering
        // starts at 1. Like the other setters, this only stores the value, so it shows on the next
        // draw.
        this.openedBoxNum = openNum;
        return this;
    }

    /**
     * 功能模块：是否显示格口号
     */
    public VisualDesk setIsShowBoxNum(boolean isShowBoxNum) {
        this.isShowBoxNum = isShowBoxNum;
        return this;
    }

    /**
     * 功能模块：设置是否需要点击监听
     */
    public VisualDesk setOnClickListener(OnDeskClickListener listener) {
        // Only sets the flag that lets onTouchEvent resolve presses.
        isNeedClick = true;
        return this;
    }

    /**
     * 功能模块：设置格口状态可见性
     */
    public VisualDesk setIsShowBoxStatus(boolean isShowStatus) {
        this.isShowOpenStatus = isShowStatus;
        return this;
    }

    /**
     * 功能模块：是否显示总格口号
     */
    public VisualDesk setIsShowTotalBoxNum(boolean isShowTotalBoxNum) {
        this.isShowTotalBoxNum = isShowTotalBoxNum;
        return this;
    }

    /**
     * 功能模块：开启动画
     */
    public void startAnimation() {
        // The guard stops a second call from starting a second message chain, which would double
        // the blink rate.
        if (isAnim) return;
        isAnim = true;
        handler.sendEmptyMessage(100);
    }

    /**
     * 功能模块：关闭动画
     */
    public void stopAnimation() {
        // The flag is cleared and any queued blink message is removed, so the highlight stays in
        // its current state. releaseSources also removes pending messages.
        isAnim = false;
        handler.removeMessages(100);
    }

    /**
     * 功能模块：动画效果，闪烁
     */
    public Handler handler = new Handler() {
        // Each message flips the highlight and redraws; while isAnim holds it queues the next flip
        // in 500 ms, so the opened box alternates between highlighted and plain twice a second.
        @Override
        public void handleMessage(Message msg) {
            isHighLight = !isHighLight;
            VisualDesk.this.invalidate();
            if (isAnim) {
                sendEmptyMessageDelayed(100, 500);
            }
        }
    };

    /**
     * 功能模块：刷新柜子显示状态
     */
    public void reFreshBoxStatus(ArrayList<Box> eBoxList) {
        // Replaces the status list by reference and redraws; later changes to the list show on the
        // next draw.
        this.boxList = eBoxList;
        invalidate();
    }

    /**
     * 功能模块：刷新柜子类型信息
     */
    public void refreshDeskType(int mode, String format, ArrayList<Box> eBoxList, int startTotalBoxNum) {
        this.boxList = eBoxList;
        this.startTotalBoxNum = startTotalBoxNum;
        // An image is loaded only when entering mode 1 or 2 from another mode. After
        // releaseSources, a call with the same mode therefore leaves the image absent and the
        // drawers skip it.
        if (this.mode != 1 && mode == 1) {
            mBitmap = ((BitmapDrawable) mResources.getDrawable(R.drawable.box_head)).getBitmap();
        } else if (this.mode != 2 && mode == 2) {
            mBitmap = ((BitmapDrawable) mResources.getDrawable(R.drawable.icon_main_desk_2)).getBitmap();
        }
        this.mode = mode;
        // For example "112;1111" gives a left column of three boxes of heights 1, 1 and 2 and a
        // right column of four single-row boxes.
        String[] sizeString = format.split(";");
        leftBoxList = null;
        rightBoxList = null;
        // Both columns are reset so that a side missing from the new format keeps no arrays or
        // spacing from the old one; drawCommonDesk treats a spacing of zero as an absent column.
        h_space_left = h_space_right = 0;
        // split never returns null. A format made only of semicolons yields an empty array, so
        // nothing is parsed and no redraw is requested.
        if (sizeString != null && sizeString.length > 0) {
            if (sizeString.length >= 1 && sizeString[0].length() > 0) {
                leftBoxList = new int[sizeString[0].length()];
                //获取左侧格口分布信息
                for (int i = 0; i < leftBoxList.length; i++) {
                    // Each character must be a single digit; any other character makes parseInt
                    // throw NumberFormatException.
                    leftBoxList[i] = Integer.parseInt(sizeString[0].charAt(i) + "");
                }
            }
            if (sizeString.length >= 2 && sizeString[1].length() > 0) {
                rightBoxList = new int[sizeString[1].length()];
                //获取右边格口分布信息
                for (int i = 0; i < rightBoxList.length; i++) {
                    rightBoxList[i] = Integer.parseInt(sizeString[1].charAt(i) + "");
                }
            }
            //刷新界面
            invalidate();
        }
    }

    /**
     * 功能模块：释放资源
     */
    public void releaseSources() {
        // Clearing isAnim first means a message already being handled won't queue another one.
        isAnim = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The image is recycled only in the modes that draw it; the drawers check isRecycled and
        // null before use.
        if ((mode == 1 || mode == 2) && mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fills the whole view with the background colour before any lines, so nothing from the
        // previous frame remains.
        canvas.drawColor(mResources.getColor(R.color.greens));
        //初始化格式
        initFormalSpace();
        int savedTotalBoxNum = startTotalBoxNum;
        switch (mode) {
            // Any mode other than 1 or 2 draws the plain cabinet.
            default://常规
                drawCommonDesk(canvas);
                break;
            case 1://12格口模式
                draw6BoxNumMainDesk(canvas);
                break;
            case 2://20格口主屏
                draw20BoxNumMainDesk(canvas);
                break;
        }
        // The drawers advance startTotalBoxNum once per drawn box, so it is restored to the value
        // it had before drawing.
        startTotalBoxNum = savedTotalBoxNum;
    }

    /**
     * 功能模块：初始化格局参数
     */
    public void initFormalSpace() {
        // Integer division: for an 800 by 400 canvas, x_margin is 20, h_margin is 5 and each
        // column is (800 - 40) / 2 = 380 pixels wide.
        x_margin = canvasWith / 40;
        h_margin = canvasHeigth / 80;
        x_space = (canvasWith - 2 * x_margin) / 2;
    }

    /**
     * 功能模块：初始化绘图工具
     */
    public void initDrawingTool(Context context) {
        // Parses the layout the same way refreshDeskType does. A config made only of semicolons
        // splits to an empty array, and the method then returns before the resources, image and
        // paints are set.
        String[] sizeString = boxSizeConfig.split(";");
        if (sizeString == null || sizeString.length <= 0) return;
        if (sizeString.length >= 1 && sizeString[0].length() > 0) {
            leftBoxList = new int[sizeString[0].length()];
            //获取左侧格口分布信息
            for (int i = 0; i < leftBoxList.length; i++) {
                leftBoxList[i] = Integer.parseInt(sizeString[0].charAt(i) + "");
            }
        }
        if (sizeString.length >= 2 && sizeString[1].length() > 0) {
            rightBoxList = new int[sizeString[1].length()];
            //获取右边格口分布信息
            for (int i = 0; i < rightBoxList.length; i++) {
                rightBoxList[i] = Integer.parseInt(sizeString[1].charAt(i) + "");
            }
        }
        // mResources and both paints are set only here, and this method runs from every
        // constructor except the context-only one. onDraw and refreshDeskType depend on these
        // fields.
        mResources = getResources();
        // mode must already be assigned, as the full constructors do before calling this, to pick
        // the right image.
        if (mode == 1) {
            mBitmap = ((BitmapDrawable) mResources.getDrawable(R.drawable.box_head)).getBitmap();
        } else if (mode == 2) {
            mBitmap = ((BitmapDrawable) mResources.getDrawable(R.drawable.icon_main_desk_2)).getBitmap();
        }
        //初始化画笔
        paint_line = new Paint();
        // One-pixel white lines for borders, column dividers and box separators.
        paint_line.setStrokeWidth(1f);
        paint_line.setColor(mResources.getColor(R.color.white));
        paint_line.setAntiAlias(true);
        //初始化字符
        paint_text = new Paint();
        paint_text.setColor(Color.WHITE);
        // Paint text size is in pixels, so labels stay 12 pixels high whatever the screen density.
        paint_text.setTextSize(12);
        paint_text.setAntiAlias(true);
    }

    /**
     * 功能模块：绘制20格口的主屏
     */
    public void draw20BoxNumMainDesk(Canvas canvas) {
        // Rows spread over the full height between the margins, because no top image takes space
        // in this mode.
        equalDistribution();
        //上下的边框
        canvas.drawLine(x_margin, h_margin, canvasWith - x_margin, h_margin, paint_line);
        canvas.drawLine(x_margin, canvasHeigth - h_margin, canvasWith - x_margin, canvasHeigth - h_margin, paint_line);
        //左右的边框
        canvas.drawLine(x_margin, h_margin, x_margin, canvasHeigth - h_margin, paint_line);
        canvas.drawLine(canvasWith - x_margin, h_margin, canvasWith - x_margin, canvasHeigth - h_margin, paint_line);
        // With no right column, the left column and the image span the whole width.
        if (rightBoxList == null) {
            //绘制主屏的内容空间
            drawt21BoxMainHorizontalLine(canvas, 1, leftBoxList, x_margin, canvasWith - x_margin, h_space_left);
            if (mBitmap != null && !mBitmap.isRecycled()) {
                //绘制img图片内容
                Rect src = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
                // The image covers rows 4 to 8 of the left column's spacing, a fixed range
                // whatever leftBoxList holds; drawt21BoxMainHorizontalLine leaves the third and
                // fourth entries undrawn.
                Rect dst = new Rect(x_margin, (int) (h_margin + h_space_left * 4), canvasWith - x_margin,
                        (int) (h_margin + h_space_left * 8));
                canvas.drawBitmap(mBitmap, src, dst, null);
            }
        } else {
            //中间的分割线,图片
            canvas.drawLine(x_margin + x_space, h_margin, x_margin + x_space, canvasHeigth - h_margin, paint_line);
            //绘制左边主屏的内容空间
            drawt21BoxMainHorizontalLine(canvas, 1, leftBoxList, x_margin, x_margin + x_space, h_space_left);
            //绘制右边的内容空间
            drawtHorizontalLine(canvas, leftBoxList.length + 1, rightBoxList, x_margin + x_space, canvasWith
                    - x_margin, h_space_right);
            if (mBitmap != null && !mBitmap.isRecycled()) {
                //绘制img图片内容
                Rect src = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
                Rect dst = new Rect(x_margin, (int) (h_margin + h_space_left * 4), x_margin + x_space,
                        (int) (h_margin + h_space_left * 8));
                canvas.drawBitmap(mBitmap, src, dst, null);
            }
        }
    }

    /**
     * 功能模块：绘制12格口左侧主屏界面
     */
    public void draw6BoxNumMainDesk(Canvas canvas) {
        //绘制中间图标空间
        if (mBitmap != null && !mBitmap.isRecycled()) {
            //绘制img图片内容
            Rect src = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            // The image fills the top three fifths of the area inside the margins.
            Rect dst = new Rect(x_margin, h_margin, canvasWith - x_margin, h_margin + (canvasHeigth - 2 * h_margin)
                    * 3 / 5);
            canvas.drawBitmap(mBitmap, src, dst, null);
        }
        // Same three-fifths height as the image rectangle, used to push the box grid below it.
        int img_space = (canvasHeigth - 2 * h_margin) * 3 / 5;
        //计算柜子整体的间隔
        int counts = 0;
        if (leftBoxList != null && leftBoxList.length > 0) {
            for (int temp : leftBoxList) {
                counts += temp;
            }
            // The boxes share the remaining two fifths. For a 400-pixel canvas: usable height 390,
            // image 234; with left heights summing to 6, h_space_left = 780 / 30 = 26, and 6 * 26
            // = 156 = 390 - 234.
            h_space_left = ((canvasHeigth - 2 * h_margin) * 2) / (counts * 1.0f * 5);
        }
        counts = 0;
        if (rightBoxList != null && rightBoxList.length > 0) {
            for (int temp : rightBoxList) {
                counts += temp;
            }
            h_space_right = ((canvasHeigth - 2 * h_margin) * 2) / (counts * 1.0f * 5);
        }
        /*****************************************边框线开始**********************************************/
        //上边横着的一条长线
        canvas.drawLine(x_margin, h_margin + img_space, canvasWith - x_margin, h_margin + img_space, paint_line);
        //下边横着的一条长线
        canvas.drawLine(x_margin, canvasHeigth - h_margin, canvasWith - x_margin, canvasHeigth - h_margin, paint_line);
        //左侧下边的那条线
        canvas.drawLine(x_margin, h_margin + img_space, x_margin, canvasHeigth - h_margin, paint_line);
        //右侧的下边的那条线
        canvas.drawLine(canvasWith - x_margin, h_margin + img_space, canvasWith - x_margin, canvasHeigth -
                h_margin, paint_line);
        //中间的那条线
        canvas.drawLine(x_margin + x_space, h_margin + img_space, x_margin + x_space, canvasHeigth -
                h_margin, paint_line);
        // The box drawers measure from h_margin, so shifting it by the image height puts the grid
        // under the image. The shift lasts until the next initFormalSpace, and clicks in this mode
        // are tested against it.
        h_margin += img_space;
        /*****************************************边框线结束**********************************************/
        //绘制左边的格口的内容区域空间
        drawtHorizontalLine(canvas, 1, leftBoxList, x_margin, x_margin + x_space, h_space_left);
        //绘制右边的内容空间
        drawtHorizontalLine(canvas, leftBoxList.length + 1, rightBoxList, x_margin + x_space, canvasWith
                - x_margin, h_space_right);
    }

    /**
     * 功能模块：论证绘制所有格口的分割线
     */
    public void drawCommonDesk(Canvas canvas) {
        // Spacing is recomputed only for columns that have arrays; refreshDeskType zeroes the
        // spacing of the others beforehand.
        equalDistribution();
        //绘制上边和下边的边框
        canvas.drawLine(x_margin, h_margin, canvasWith - x_margin, h_margin, paint_line);
        canvas.drawLine(x_margin, canvasHeigth - h_margin, canvasWith - x_margin, canvasHeigth - h_margin, paint_line);
        //绘制左边和右边的边框
        canvas.drawLine(x_margin, h_margin, x_margin, canvasHeigth - h_margin, paint_line);
        canvas.drawLine(canvasWith - x_margin, h_margin, canvasWith - x_margin, canvasHeigth - h_margin, paint_line);
        //中间的那条线----------------------------
        if (h_space_left <= 0 || h_space_right <= 0) {
            //在值为差异或者缺省的情况下，直接读取关键数据
            if (h_space_left > 0) {
                //绘制左边的格口的内容区域空间
                drawtHorizontalLine(canvas, 1, leftBoxList, x_margin, canvasWith - x_margin, h_space_left);
            } else if (h_space_right > 0) {
                //绘制右边的内容空间
                drawtHorizontalLine(canvas, 1, rightBoxList, x_margin, canvasWith - x_margin, h_space_right);
            }
        } else {
            canvas.drawLine(x_margin + x_space, h_margin, x_margin + x_space, canvasHeigth - h_margin,
                    paint_line);
            //绘制左边的格口的内容区域空间
            drawtHorizontalLine(canvas, 1, leftBoxList, x_margin, x_margin + x_space, h_space_left);
            //绘制右边的内容空间
            drawtHorizontalLine(canvas, leftBoxList.length + 1, rightBoxList, x_margin + x_space, canvasWith
                    - x_margin, h_space_right);
        }
    }

    /**
     * 功能模块：绘制20格口的主屏交错分割线
     */
    public void drawt21BoxMainHorizontalLine(Canvas canvas, int sBoxNum, int[] leftNumBox, int xLEFT, int
            xRight, float h_space) {
        Rect rect = new Rect();
        // A sample label sets the text height used for vertical centering; the longer sample is
        // measured when labels carry a total number in brackets.
        if (startTotalBoxNum != -1 && isShowTotalBoxNum)
            paint_text.getTextBounds("22(222)", 0, 6, rect);
        else {
            paint_text.getTextBounds("22", 0, 2, rect);
        }
        // Centred alignment makes the x passed to drawText the horizontal middle of the box.
        paint_text.setTextAlign(Align.CENTER);
        int allRows = 0;
        String text;
        for (int i = 0; i < leftNumBox.length; i++) {
            allRows += leftNumBox[i];
            // Entries at indexes 2 and 3 get no line, number or status, which leaves room for the
            // image. The total counter still advances for them, even when total numbers are
            // hidden.
            if (i >= 2 && i < 4) {
                startTotalBoxNum += 1;
                continue;
            }
            // Skipped entries still use up their numbers; with sBoxNum 1 the drawn boxes are 1, 2,
            // 5, 6 and so on.
            int boxNum = sBoxNum + i;
            // No separator is drawn under the last entry, because the bottom border already closes
            // it.
            if (i < leftNumBox.length - 1) {
                canvas.drawLine(xLEFT, h_margin + allRows * h_space, xRight, h_margin + allRows
                        * h_space, paint_line);
            }
            // The opened box is filled yellow only on the highlight half of the blink, then the
            // paint goes back to white for its label.
            if (boxNum == openedBoxNum && isShowBoxNum) {
                paint_text.setStyle(Style.FILL);
                Rect rect_content = new Rect(xLEFT + 1, (int) (h_margin + (allRows - leftNumBox[i]) * h_space) + 1,
                        xRight - 1, (int) (h_margin + allRows * h_space) - 1);
                if (isHighLight) {
                    paint_text.setColor(mResources.getColor(R.color.yellow));
                    canvas.drawRect(rect_content, paint_text);
                    //初始化高亮状态
                    paint_text.setColor(mResources.getColor(R.color.white));
                }
                if (startTotalBoxNum != -1 && isShowTotalBoxNum) {
                    text = boxNum + "(" + startTotalBoxNum + ")";
                    // drawText takes the baseline, so the label sits at the box midpoint plus half
                    // the text height. For a box from 10 to 50 with a 12-pixel sample, the
                    // baseline is 50 - 20 + 6 = 36.
                    canvas.drawText(text, xRight - (xRight - xLEFT) / 2, h_margin + allRows * h_space - (h_margin +
                            allRows * h_space - (h_margin + (allRows - leftNumBox[i]) * h_space)) / 2 + (rect
                            .height()) / 2, paint_text);
                } else {
                    text = boxNum + "";
                    canvas.drawText(text, xRight - (xRight - xLEFT) / 2, h_margin + allRows * h_space - (h_margin +
                            allRows * h_space - (h_margin + (allRows - leftNumBox[i]) * h_space)) / 2 + (rect
                            .height()) / 2, paint_text);
                }
            } else if (isShowBoxNum) {
                if (startTotalBoxNum != -1 && isShowTotalBoxNum) {
                    text = boxNum + "(" + startTotalBoxNum + ")";
                    canvas.drawText(text, xRight - (xRight - xLEFT) / 2, h_margin + allRows * h_space - (h_margin + allRows
                            * h_space - (h_margin + (allRows - leftNumBox[i]) * h_space)) / 2 + (rect.height()) / 2,
                            paint_text);
                } else {
                    text = boxNum + "";
                    canvas.drawText(text, xRight - (xRight - xLEFT) / 2, h_margin + allRows * h_space - (h_margin + allRows
                            * h_space - (h_margin + (allRows - leftNumBox[i]) * h_space)) / 2 + (rect.height()) / 2,
                            paint_text);
                }
            }
            //显示格口是否打开或者故障信息
            if (isShowOpenStatus && boxList != null && boxNum - 1 < boxList.size()) {
                Box eBox = boxList.get(boxNum - 1);
                paint_text.setStyle(Style.FILL);
                Rect rect_content = new Rect(xLEFT + 1, (int) (h_margin + (allRows - leftNumBox[i]) * h_space) + 1,
                        xRight - 1, (int) (h_margin + allRows * h_space) - 1);
                // Only one status colour is used, in the order open, then failure, then occupied.
                // The fill covers any earlier highlight and label, so the label is drawn again on
                // top in white.
                if (eBox.getOpen() == 1) {
                    //打开了将矩形设置为酒红色
                    paint_text.setColor(mResources.getColor(R.color.jiuhong));
                    canvas.drawRect(rect_content, paint_text);
                    paint_text.setColor(mResources.getColor(R.color.white));
                    if (startTotalBoxNum != -1 && isShowTotalBoxNum) {
                        text = boxNum + "(" + startTotalBoxNum + ")";
                        canvas.drawText(text, xRight - (xRight - xLEFT) / 2, h_margin + allRows * h_space - (h_margin +
                                allRows * h_space - (h_margin + (allRows - leftNumBox[i]) * h_space)) / 2 + (rect
                                .height()) / 2, paint_text);
                    } else {
                        text = boxNum + "";
                        canvas.drawText(text, xRight - (xRight - xLEFT) / 2, h_margin + allRows * h_space - (h_margin
                                + allRows * h_space - (h_margin + (allRows - leftNumBox[i]) * h_space)) / 2 + (rect
                                .height()) / 2, paint_text);
                    }
                } else if (eBox.getFailure() == 1) {
                    paint_text.setColor(mResources.getColor(R.color.red));
                    canvas.drawRect(rect_content, paint_text);
                    paint_text.setColor(mResources.getColor(R.color.white));
                    if (startTotalBoxNum != -1 && isShowTotalBoxNum) {
                        text = boxNum + "(" + startTotalBoxNum + ")";
                        canvas.drawText(text, xRight - (xRight - xLEFT) / 2, h_margin + allRows * h_space - (h_margin +
                                allRows * h_space - (h_margin + (allRows - leftNumBox[i]) * h_space)) / 2 + (rect
                                .height()) / 2, paint_text);
                    } else {
                        text = boxNum + "";
                        canvas.drawText(text, xRight - (xRight - xLEFT) / 2, h_margin + allRows * h_space - (h_margin +
                                allRows * h_space - (h_margin + (allRows - leftNumBox[i]) * h_space)) / 2 + (rect
                                .height()) / 2, paint_text);
                    }
                } else if (eBox.getOccupy() == 1) {
                    paint_text.setColor(mResources.getColor(R.color.green_text));
                    canvas.drawRect(rect_content, paint_text);
                    paint_text.setColor(mResources.getColor(R.color.white));
                    if (startTotalBoxNum != -1 && isShowTotalBoxNum) {
                        text = boxNum + "(" + startTotalBoxNum + ")";
                        canvas.drawText(text, xRight - (xRight - xLEFT) / 2, h_margin + allRows * h_space - (h_margin +
                                allRows * h_space - (h_margin + (allRows - leftNumBox[i]) * h_space)) / 2 + (rect
                                .height()) / 2, paint_text);
                    } else {
                        text = boxNum + "";
                        canvas.drawText(text, xRight - (xRight - xLEFT) / 2, h_margin + allRows * h_space - (h_margin +
                                allRows * h_space - (h_margin + (allRows - leftNumBox[i]) * h_space)) / 2 + (rect
                                .height()) / 2, paint_text);
                    }
                }
            }
            //显示总格口号
            if (isShowTotalBoxNum)
                startTotalBoxNum += 1;
        }
    }

    /**
     * 功能模块：绘制分割线和内容信息
     */
    public void drawtHorizontalLine(Canvas canvas, int sBoxNum, int[] leftNumBox, int xLEFT, int xRight,
                                    float h_space) {
        // Same labelling and colouring as drawt21BoxMainHorizontalLine, but every entry of the
        // array is drawn.
        Rect rect = new Rect();
        if (startTotalBoxNum != -1 && isShowTotalBoxNum)
            paint_text.getTextBounds("22(222)", 0, 6, rect);
        else {
            paint_text.getTextBounds("22", 0, 2, rect);
        }
        paint_text.setTextAlign(Align.CENTER);
        int allRows = 0;
        String text;
        for (int i = 0; i < leftNumBox.length; i++) {
            allRows += leftNumBox[i];
            // A separator goes under every box but the last, at the running total of row units
            // times the spacing.
            if (i < leftNumBox.length - 1) {
                canvas.drawLine(xLEFT, h_margin + allRows * h_space, xRight, h_margin + allRows
                        * h_space, paint_line);
            }
            int boxNum = sBoxNum + i;
            // Highlight, label and status below follow the same order as in the 20-box drawer, so
            // a status fill covers the blink highlight.
            if (boxNum == openedBoxNum && isShowBoxNum) {
                paint_text.setStyle(Style.FILL);
                Rect rect_content = new Rect(xLEFT + 1, (int) (h_margin + (allRows - leftNumBox[i]) * h_space) + 1,
                        xRight - 1, (int) (h_margin + allRows * h_space) - 1);
                if (isHighLight) {
                    paint_text.setColor(mResources.getColor(R.color.yellow));
                    canvas.drawRect(rect_content, paint_text);
                    //初始化高亮状态
                    paint_text.setColor(mResources.getColor(R.color.white));
                }

                if (startTotalBoxNum != -1 && isShowTotalBoxNum) {
                    text = boxNum + "(" + startTotalBoxNum + ")";
                    canvas.drawText(text, xRight - (xRight - xLEFT) / 2, h_margin + allRows * h_space - (h_margin +
                            allRows * h_space - (h_margin + (allRows - leftNumBox[i]) * h_space)) / 2 + (rect
                            .height()) / 2, paint_text);
                } else {
                    text = boxNum + "";
                    canvas.drawText(text, xRight - (xRight - xLEFT) / 2, h_margin + allRows * h_space - (h_margin +
                            allRows * h_space - (h_margin + (allRows - leftNumBox[i]) * h_space)) / 2 + (rect
                            .height()) / 2, paint_text);
                }
            } else if (isShowBoxNum) {
                if (startTotalBoxNum != -1 && isShowTotalBoxNum) {
                    text = boxNum + "(" + startTotalBoxNum + ")";
                    canvas.drawText(text, xRight - (xRight - xLEFT) / 2, h_margin + allRows * h_space - (h_margin + allRows
                            * h_space - (h_margin + (allRows - leftNumBox[i]) * h_space)) / 2 + (rect.height()) / 2,
                            paint_text);
                } else {
                    text = boxNum + "";
                    canvas.drawText(text, xRight - (xRight - xLEFT) / 2, h_margin + allRows * h_space - (h_margin + allRows
                            * h_space - (h_margin + (allRows - leftNumBox[i]) * h_space)) / 2 + (rect.height()) / 2,
                            paint_text);
                }
            }
            //显示格口是否打开或者故障信息
            if (isShowOpenStatus && boxList != null && boxNum - 1 < boxList.size()) {
                Box eBox = boxList.get(boxNum - 1);
                paint_text.setStyle(Style.FILL);
                Rect rect_content = new Rect(xLEFT + 1, (int) (h_margin + (allRows - leftNumBox[i]) * h_space) + 1,
                        xRight - 1, (int) (h_margin + allRows * h_space) - 1);
                if (eBox.getOpen() == 1) {
                    //打开了将矩形设置为酒红色
                    paint_text.setColor(mResources.getColor(R.color.jiuhong));
                    canvas.drawRect(rect_content, paint_text);
                    paint_text.setColor(mResources.getColor(R.color.white));
                    if (startTotalBoxNum != -1 && isShowTotalBoxNum) {
                        text = boxNum + "(" + startTotalBoxNum + ")";
                        canvas.drawText(text, xRight - (xRight - xLEFT) / 2, h_margin + allRows * h_space - (h_margin +
                                allRows * h_space - (h_margin + (allRows - leftNumBox[i]) * h_space)) / 2 + (rect
                                .height()) / 2, paint_text);
                    } else {
                        text = boxNum + "";
                        canvas.drawText(text, xRight - (xRight - xLEFT) / 2, h_margin + allRows * h_space - (h_margin
                                + allRows * h_space - (h_margin + (allRows - leftNumBox[i]) * h_space)) / 2 + (rect
                                .height()) / 2, paint_text);
                    }
                } else if (eBox.getFailure() == 1) {
                    paint_text.setColor(mResources.getColor(R.color.red));
                    canvas.drawRect(rect_content, paint_text);
                    paint_text.setColor(mResources.getColor(R.color.white));
                    if (startTotalBoxNum != -1 && isShowTotalBoxNum) {
                        text = boxNum + "(" + startTotalBoxNum + ")";
                        canvas.drawText(text, xRight - (xRight - xLEFT) / 2, h_margin + allRows * h_space - (h_margin +
                                allRows * h_space - (h_margin + (allRows - leftNumBox[i]) * h_space)) / 2 + (rect
                                .height()) / 2, paint_text);
                    } else {
                        text = boxNum + "";
                        canvas.drawText(text, xRight - (xRight - xLEFT) / 2, h_margin + allRows * h_space - (h_margin +
                                allRows * h_space - (h_margin + (allRows - leftNumBox[i]) * h_space)) / 2 + (rect
                                .height()) / 2, paint_text);
                    }
                } else if (eBox.getOccupy() == 1) {
                    paint_text.setColor(mResources.getColor(R.color.green_text));
                    canvas.drawRect(rect_content, paint_text);
                    paint_text.setColor(mResources.getColor(R.color.white));
                    if (startTotalBoxNum != -1 && isShowTotalBoxNum) {
                        text = boxNum + "(" + startTotalBoxNum + ")";
                        canvas.drawText(text, xRight - (xRight - xLEFT) / 2, h_margin + allRows * h_space - (h_margin +
                                allRows * h_space - (h_margin + (allRows - leftNumBox[i]) * h_space)) / 2 + (rect
                                .height()) / 2, paint_text);
                    } else {
                        text = boxNum + "";
                        canvas.drawText(text, xRight - (xRight - xLEFT) / 2, h_margin + allRows * h_space - (h_margin +
                                allRows * h_space - (h_margin + (allRows - leftNumBox[i]) * h_space)) / 2 + (rect
                                .height()) / 2, paint_text);
                    }
                }
            }
            //显示总格口号
            if (isShowTotalBoxNum)
                startTotalBoxNum += 1;
        }
    }

    /**
     * 功能模块：均分客户界面空间操作
     */
    public void equalDistribution() {
        //计算柜子整体的间隔
        int height = 0;
        // Spacing = usable height / total row units. For a 400-pixel canvas (h_margin 5) and left
        // heights {1,1,2}, h_space_left = 390 / 4 = 97.5.
        if (leftBoxList != null && leftBoxList.length > 0) {
            for (int temp : leftBoxList) {
                height += temp;
            }
            h_space_left = (canvasHeigth - 2 * h_margin) / (height * 1.0f);
        }
        // A column with no array keeps its previous spacing here; refreshDeskType is what zeroes
        // it.
        height = 0;
        if (rightBoxList != null && rightBoxList.length > 0) {
            for (int temp : rightBoxList) {
                height += temp;
            }
            h_space_right = (canvasHeigth - 2 * h_margin) / (height * 1.0f);
        }
    }

    /**
     * 功能模块：判断点击发生在那个格口中
     */
    public int getVerticalPosition(float clickY, int[] counts) {
        // Walks the running bottom edges of the boxes. With h_margin 10, spacing 20 and heights
        // {1,2,1}, the edges are 30, 70 and 90, so a click at y = 50 gives position 2.
        int allY = 0, position = 0;
        // Choosing the spacing relies on the caller passing the field array itself, since only
        // rightBoxList by reference selects h_space_right.
        float h_space = counts == rightBoxList ? h_space_right : h_space_left;
        for (int i = 0; i < counts.length; i++) {
            allY += counts[i];
            // Returns the 1-based index of the first box whose bottom edge lies below clickY, or 0
            // when the click is below every box. Rows are scaled by the spacing of the column
            // passed in.
            if ((h_margin + allY * h_space) > clickY) {
                position = i + 1;
                break;
            }
        }
        return position;
    }

    /**
     * 功能模块：高度为12的柜子点击监听位置判断
     */
    public void num12MainDeskClick(float x, float y) {
        // In mode 1, h_margin still includes the image height from the last draw, so presses on
        // the image fall outside the box area and are ignored.
        if (x < x_margin || x > canvasWith - x_margin || y < h_margin) {
            return;
        }
        if (x >= x_margin && x <= x_margin + x_space) {
            int position = getVerticalPosition(y, leftBoxList);
            throw new NullPointerException();
        } else if (x > x_margin + x_space && x < canvasWith - x_margin) {
            // Right-column positions are offset by the left column's box count, matching the
            // numbers drawn in that column.
            int position = leftBoxList.length + getVerticalPosition(y, rightBoxList);
            throw new NullPointerException();
        }
    }

    /**
     * 功能模块：高度为20的柜子的点击监听
     */
    public void num20MainDeskClick(float x, float y) {
        // Presses outside the outer frame, including the top and bottom margins, are ignored.
        if (x < x_margin || x > canvasWith - x_margin || y < h_margin || y > canvasHeigth -  h_margin) {
            return;
        }
        if (x >= x_margin && x <= x_margin + x_space) {
            // Positions count entries of leftBoxList from 1, including the two entries the image
            // covers.
            int position = getVerticalPosition(y, leftBoxList);
            //分析是否打开了主屏主题
            if (position <= 2 || position >= 6) {
                throw new NullPointerException();
            }
        } else if (x > x_margin + x_space && x < canvasWith - x_margin) {
            int position = leftBoxList.length + getVerticalPosition(y, rightBoxList);
            throw new NullPointerException();
        }
    }

    /**
     * 功能模块：常规的点击监听
     */
    public void commonDeskClick(float x, float y) {
        if (x < x_margin || x > canvasWith - x_margin || y < h_margin || y > canvasHeigth -
                h_margin) {
            return;
        }
        // Mirrors drawCommonDesk: with only one column spaced, x is ignored and the y position is
        // looked up in whichever column has an array.
        if (h_space_left <= 0 || h_space_right <= 0) {
            //在值为差异或者缺省的情况下，直接读取关键数据
            int position = 0;
            if (leftBoxList != null) {
                position = getVerticalPosition(y, leftBoxList);
            }
            if (position <= 0 && rightBoxList != null) {
                position = getVerticalPosition(y, rightBoxList);
            }
            if (position > 0) {
                throw new NullPointerException();
            }
        } else {
            // Presses exactly on the middle divider count as the left column.
            if (x >= x_margin && x <= x_margin + x_space) {
                int position = getVerticalPosition(y, leftBoxList);
                throw new NullPointerException();
            } else if (x > x_margin + x_space && x < canvasWith - x_margin) {
                int position = leftBoxList.length + getVerticalPosition(y, rightBoxList);
                throw new NullPointerException();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the initial press is handled, dispatched by the same mode split as onDraw, and the
        // geometry it uses is whatever the last draw computed.
        if (isNeedClick && event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            switch (mode) {
                default:
                    commonDeskClick(x, y);
                    break;
                case 1:
                    num12MainDeskClick(x, y);
                    break;
                case 2:
                    num20MainDeskClick(x, y);
                    break;
            }
        }
        // The result of View's own touch handling is returned, so this view reports a press as
        // consumed only when View would.
        return super.onTouchEvent(event);
    }

}
