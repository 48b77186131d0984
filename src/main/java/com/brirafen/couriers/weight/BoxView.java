/*
 * Draws a two-column grid of cells under a black title bar and toggles a cell's selection when it
 * is touched. setData fills leftList and rightList. Each onDraw reruns initUnit, which sets
 * leftUnit and rightUnit (the pixel height of one size unit per column) from the measured size. It
 * then draws the header, border lines, title and every cell; a cell is its cellType in units tall.
 * The left column may insert a four-unit screen block before its third cell. A down touch goes
 * back through the same unit arithmetic to a list index, changes that cell's status, notifies the
 * listener and redraws.
 */
package com.brirafen.couriers.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.brirafen.courier.R;
import com.brirafen.couriers.bean.BoxInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * All sizes below are raw pixel values, not scaled by screen density; every geometry method
 * derives positions from them plus mWidth and mHeight.
 */
public class BoxView extends View {

    /**
     * Cells of each column in top-to-bottom order. Touch handling changes the status of the same
     * BoxInfoBean objects the caller passed to setData.
     */
    private ArrayList<BoxInfoBean> leftList = new ArrayList<>();
    private ArrayList<BoxInfoBean> rightList = new ArrayList<>();

    private int unitHMargin = 5;
    private int unitWMargin = 5;

    /**
     * Pixel height of one size unit in each column, set by initUnit during drawing. They stay 0
     * until the first draw with data, which makes onTouchPosition ignore touches.
     */
    private double leftUnit = 0;
    private double rightUnit = 0;

    private Paint paintText;
    private Paint paintRact;
    private Paint paintLine;


    /**
     * Canvas of the current onDraw pass. The title and cell labels are drawn through it rather
     * than through a parameter, so those methods rely on onDraw having stored it first.
     */
    private Canvas mCanvas;
    private Context mContext;

    /**
     * 页面通用的宽高数据
     */
    private int mWidth;
    private int mHeight;

    /**
     * 页面布局宽高数据
     */
    private int xMargin = 20;
    /**
     * hMargin is the gap below the title bar and above the bottom cell line, as xMargin is the gap
     * from each side edge to the inner column line.
     */
    private int hMargin = 20;


    /**
     * 页面总体宽度高度布局数据
     */
    private int titleHeight = 80;
    /**
     * centreWidth is the gap between the two columns; titleHeight is the height of the black bar.
     */
    private int centreWidth = 30;

    private int widthUnit = 2;
    /**
     * edgeLineWidth is the outer border stroke and lineWidth the inner and separator stroke. Fills
     * start lineWidth from a line drawn at an offset of half a stroke, so they begin exactly where
     * that stroke ends.
     */
    private int edgeLineWidth = 6;
    private int lineWidth = 4;


    /**
     * 名称属性
     */
    private String strTitle = "副柜01";

    public BoxView(Context context) {
        super(context);
        initBase(context);
    }

    public BoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBase(context);
    }


    /**
     * 绘制格子 边框线条
     */
    private void canvasBaseLine(Canvas canvas) {
        // Outer border lines are moved inward by half the stroke so the whole stroke lies inside
        // the view: with edgeLineWidth 6 the left line sits at x=3 and covers 0 to 6.
        paintLine.setStrokeWidth(edgeLineWidth);
        paintLine.setColor(Color.parseColor("#9B9B9B"));
        // 从左到右
        canvas.drawLine(0 + edgeLineWidth / 2, titleHeight, 0 + edgeLineWidth / 2,
                mHeight, paintLine);
        canvas.drawLine(mWidth - edgeLineWidth / 2, titleHeight, mWidth - edgeLineWidth / 2,
                mHeight, paintLine);

        paintLine.setStrokeWidth(lineWidth);
        // Inner column lines sit at xMargin on each side; the two middle lines bound the centre
        // gap, e.g. mWidth 800 puts them at (800-30-4)/2=383 and (800+30-4)/2=413.
        canvas.drawLine(xMargin + lineWidth / 2, titleHeight,
                xMargin + lineWidth / 2, mHeight, paintLine);
        canvas.drawLine(mWidth - xMargin - lineWidth / 2, titleHeight,
                mWidth - xMargin - lineWidth / 2, mHeight, paintLine);
        canvas.drawLine((mWidth - centreWidth - lineWidth) / 2, titleHeight + hMargin,
                (mWidth - centreWidth - lineWidth) / 2, mHeight - hMargin, paintLine);
        canvas.drawLine((mWidth + centreWidth - lineWidth) / 2, titleHeight + hMargin,
                (mWidth + centreWidth - lineWidth) / 2, mHeight - hMargin, paintLine);
        paintLine.setStrokeWidth(edgeLineWidth);
        // 从上到下
        canvas.drawLine(0, mHeight - edgeLineWidth / 2, mWidth,
                mHeight - edgeLineWidth / 2, paintLine);

        // The stroke is left at lineWidth in grey, and canvasLeftBox and canvasRightBox draw their
        // separators with paintLine as left here.
        paintLine.setStrokeWidth(lineWidth);
        canvas.drawLine(xMargin + lineWidth, titleHeight + hMargin,
                mWidth - xMargin - lineWidth / 2, titleHeight + hMargin, paintLine);
        canvas.drawLine(xMargin + lineWidth, mHeight - hMargin,
                mWidth - xMargin - lineWidth / 2, mHeight - hMargin, paintLine);
    }

    /**
     * 绘制格子 正中间屏幕
     */
    private void canvasCentreScreen(Canvas canvas, int position, int unitStart, int unitSum, boolean isLeft) {
        // Right-column shapes reuse the left-column formulas shifted by halfWidth; with mWidth 800
        // that shift is 400-15+8=393.
        int halfWidth = 0;
        if (!isLeft) {
            halfWidth = mWidth / 2 - centreWidth / 2 + 2 * lineWidth;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#2196f3"));

        // Blue panel covering the four units from unitStart, the same four units initUnit and
        // initBoxView reserve for the screen block.
        Rect checkRect = new Rect();
        checkRect.left = halfWidth + xMargin + lineWidth;
        checkRect.right = halfWidth + (mWidth - centreWidth - lineWidth) / 2 - lineWidth / 2;
        if (isLeft) {
            checkRect.top = (int) (titleHeight + hMargin + lineWidth * 1.5 + leftUnit * unitStart);
            checkRect.bottom = (int) (titleHeight + hMargin + lineWidth / 2
                    + leftUnit * (unitStart + 4));
        } else {
            checkRect.top = (int) (titleHeight + hMargin + 2 * lineWidth + rightUnit * unitStart);
            checkRect.bottom = (int) (titleHeight + hMargin + lineWidth / 2 + rightUnit * (unitStart + 4));
        }
        canvas.drawRect(checkRect, paint);

        // Grey face inset by a sixteenth of the view width, from half a unit to three units down;
        // the grey bar below it spans 3.2 to 3.7 units and is inset by an eighth.
        paint.setColor(Color.parseColor("#9e9e9e"));
        Rect circleRect = new Rect();
        circleRect.left = halfWidth + xMargin + mWidth / 16;
        circleRect.right = halfWidth + (mWidth - centreWidth - lineWidth) / 2 - mWidth / 16;
        if (isLeft) {
            circleRect.top = (int) (titleHeight + hMargin + lineWidth + leftUnit * (unitStart + 0.5));
            circleRect.bottom = (int) (titleHeight + hMargin + lineWidth + leftUnit * (unitStart + 3));
        } else {
            circleRect.top = (int) (titleHeight + hMargin + lineWidth + rightUnit * (unitStart + 0.5));
            circleRect.bottom = (int) (titleHeight + hMargin + lineWidth + rightUnit * (unitStart + 3));
        }
        canvas.drawRect(circleRect, paint);


        Rect lineRect = new Rect();
        lineRect.left = halfWidth + xMargin + mWidth / 8;
        lineRect.right = halfWidth + (mWidth - centreWidth - lineWidth) / 2 - mWidth / 8;
        if (isLeft) {
            lineRect.top = (int) (titleHeight + hMargin + lineWidth + leftUnit * (unitStart + 3.2));
            lineRect.bottom = (int) (titleHeight + hMargin + lineWidth + leftUnit * (unitStart + 3.7));
        } else {
            lineRect.top = (int) (titleHeight + hMargin + lineWidth + rightUnit * (unitStart + 3.2));
            lineRect.bottom = (int) (titleHeight + hMargin + lineWidth + rightUnit * (unitStart + 3.7));
        }
        canvas.drawRect(lineRect, paint);
    }

    /**
     * 绘制格子 最上层的面板数据
     */
    private void canvasHeadView(Canvas canvas) {
        // Black bar across the full width and titleHeight tall, drawn before the title so the
        // white text lands on top of it.
        paintRact.setColor(Color.BLACK);
        paintRact.setStyle(Paint.Style.FILL);
        Rect tecRect = new Rect();
        tecRect.left = 0;
        tecRect.top = 0;
        tecRect.right = 0 + mWidth;
        tecRect.bottom = 0 + titleHeight;
        canvas.drawRect(tecRect, paintRact);
    }


    /**
     * 画左侧面板数据
     */
    private void canvasLeftBox(Canvas canvas, int position, int unitPosition, int type) {
        // Separator across the left column at the cell's top edge, unitPosition units below the
        // cell-area top.
        float left = xMargin;
        float top = (int) (titleHeight + hMargin + lineWidth + leftUnit * unitPosition);
        float right = (mWidth - centreWidth - lineWidth) / 2;
        float bottom = top;
        canvas.drawLine(left, top, right, bottom, paintLine);


        Rect rect = new Rect();
        String strContent = "";
        // cellType 1 to 3 map to a size label. Type 0, which is passed for the screen block, and
        // any other value give an empty label.
        switch (type) {
            case 1:
                strContent = "小";
                break;
            case 2:
                strContent = "中";
                break;
            case 3:
                strContent = "大";
                break;
            default:
                strContent = "";
                break;
        }
        paintText.setColor(Color.parseColor("#909090"));
        paintText.setTextSize(32);
        // The size label is right-aligned 20 px inside the column using its measured width; both
        // texts sit on a baseline 40 px below the separator.
        paintText.getTextBounds(strContent, 0, strContent.length(), rect);
        mCanvas.drawText(strContent, right - 20 - rect.width()
                , bottom + 40, paintText);

        String strPosition = "";
        // Numbers below 10 get a leading zero, so 7 shows as 07 and 12 stays 12.
        if (position < 10) {
            strPosition = "0" + position;
        } else {
            strPosition = String.valueOf(position);
        }
        mCanvas.drawText(strPosition, xMargin + 20, bottom + 40, paintText);
    }

    /**
     * 绘制格子 占用
     */
    private void canvasOccupy(Canvas canvas, int position, int unitStart, int unitSum, boolean isLeft) {
        // The fill spans unitSum units from unitStart, pulled in by half a stroke at top and
        // bottom so separators stay visible. For example, leftUnit 38, unitStart 2 and unitSum 3
        // give top 104+76+2=182 and bottom 104+190-2=292.
        int halfWidth = 0;
        if (!isLeft) {
            halfWidth = mWidth / 2 - centreWidth / 2 + 2 * lineWidth;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        paint.setColor(Color.parseColor("#F6BD84"));

        Rect rect = new Rect();
        rect.left = halfWidth + xMargin + lineWidth;
        rect.right = halfWidth + (mWidth - centreWidth - lineWidth) / 2 - lineWidth / 2;
        if (isLeft) {
            rect.top = (int) (titleHeight + hMargin + lineWidth + leftUnit * unitStart + lineWidth / 2);
            rect.bottom = (int) (titleHeight + hMargin + lineWidth + leftUnit * (unitStart + unitSum)
                    - lineWidth / 2);
        } else {
            rect.top = (int) (titleHeight + hMargin + lineWidth + rightUnit * unitStart + lineWidth / 2);
            rect.bottom = (int) (titleHeight + hMargin + lineWidth + rightUnit * (unitStart + unitSum)
                    - lineWidth / 2);
        }
        canvas.drawRect(rect, paint);

    }


    /**
     * 画右侧面板数据
     */
    private void canvasRightBox(Canvas canvas, int position, int unitPosition, int type) {
        // The right column starts at the far side of the centre gap, and its number is drawn 20 px
        // from that edge.
        float left = mWidth / 2 + centreWidth / 2;
        float top = (int) (titleHeight + hMargin + lineWidth + rightUnit * unitPosition);
        float right = mWidth - xMargin;
        float bottom = top;
        canvas.drawLine(left, top, right, bottom, paintLine);


        Rect rect = new Rect();
        String strContent = "";
        switch (type) {
            case 1:
                strContent = "小";
                break;
            case 2:
                strContent = "中";
                break;
            case 3:
                strContent = "大";
                break;
            default:
                strContent = "";
                break;
        }
        paintText.setColor(Color.parseColor("#909090"));
        paintText.setTextSize(32);
        paintText.getTextBounds(strContent, 0, strContent.length(), rect);
        mCanvas.drawText(strContent, right - 20 - rect.width(), bottom + 40, paintText);

        String strPosition = "";
        if (position < 10) {
            strPosition = "0" + position;
        } else {
            strPosition = String.valueOf(position);
        }
        mCanvas.drawText(strPosition, left + 20, bottom + 40, paintText);


    }

    /**
     * 绘制格子 选中
     */
    private void canvasSelect(Canvas canvas, int position, int unitStart, int unitSum, boolean isLeft) {
        // Same geometry as canvasOccupy with a teal fill, followed by an icon.
        int halfWidth = 0;
        if (!isLeft) {
            halfWidth = mWidth / 2 - centreWidth / 2 + 2 * lineWidth;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        paint.setColor(Color.parseColor("#64D4C7"));

        Rect rect = new Rect();
        rect.left = halfWidth + xMargin + lineWidth;
        rect.right = halfWidth + (mWidth - centreWidth - lineWidth) / 2 - lineWidth / 2;
        if (isLeft) {
            rect.top = (int) (titleHeight + hMargin + lineWidth + leftUnit * unitStart + lineWidth / 2);
            rect.bottom = (int) (titleHeight + hMargin + lineWidth + leftUnit * (unitStart + unitSum)
                    - lineWidth / 2);
        } else {
            rect.top = (int) (titleHeight + hMargin + lineWidth + rightUnit * unitStart + lineWidth / 2);
            rect.bottom = (int) (titleHeight + hMargin + lineWidth + rightUnit * (unitStart + unitSum)
                    - lineWidth / 2);
        }
        canvas.drawRect(rect, paint);


        // The icon is decoded from resources on every draw and centred in the cell at its own
        // pixel size; rect2 selects the whole bitmap as the source area.
        Bitmap infoBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_duijie_success);
        Rect rect1 = new Rect();
        rect1.left = rect.left + (rect.right - rect.left) / 2 - infoBitmap.getWidth() / 2;
        rect1.right = rect1.left + infoBitmap.getWidth();
        rect1.top = rect.top + (rect.bottom - rect.top) / 2 - infoBitmap.getHeight() / 2;
        rect1.bottom = rect1.top + infoBitmap.getHeight();

        Rect rect2 = new Rect();
        rect2.left = 0;
        rect2.right = infoBitmap.getWidth();
        rect2.top = 0;
        rect2.bottom = infoBitmap.getHeight();
        canvas.drawBitmap(infoBitmap, rect2, rect1, paint);
    }

    /**
     * Shared by both constructors. The three paints are reused across drawing methods, which set
     * colour, size and stroke before use.
     */
    private void initBase(Context context) {
        mContext = context;
        paintLine = new Paint();
        paintRact = new Paint();
        paintText = new Paint();
        paintLine.setAntiAlias(true);
        paintRact.setAntiAlias(true);
        paintText.setAntiAlias(true);
    }


    /**
     * 初始化布局
     */
    private void initBaseView(Canvas canvas) {
        // Order matters: the header fill must come before the title text, and canvasBaseLine
        // leaves paintLine at the separator stroke.
        canvasHeadView(canvas);
        canvasBaseLine(canvas);
        initCanvasTitle();
    }

    private void initBoxView(Canvas canvas) {
        // No cells are drawn unless both columns have data. initUnit reruns on every pass, so unit
        // heights follow the current size and lists.
        if (leftList == null || leftList.size() == 0 || rightList == null
                || rightList.size() == 0) {
            return;
        }
        initUnit();
        int startUnit = 0;
        // This local counter shadows the leftUnit field and numbers cells on screen. It keeps
        // counting into the right column, so with five left cells the first right cell shows 06.
        int leftUnit = 0;
        boolean isCentreScreen = false;
        for (int index = 0; index < leftList.size(); index++) {
            // When the third left cell has deskAB 2, a four-unit screen block is drawn once before
            // it. index-- makes the next pass handle that same cell normally, and isCentreScreen
            // stops a repeat.
            if (leftList.get(index).getDeskAB() == 2 && index == 2 && !isCentreScreen) {
                canvasLeftBox(canvas, leftUnit, startUnit, 0);
                canvasCentreScreen(canvas, index, startUnit, 4, true);
                startUnit = startUnit + 4;
                isCentreScreen = true;
                index--;
            } else {
                leftUnit++;
                // Status 1 draws the occupied fill and status 2 the selected fill; any other
                // status leaves only separator and labels. The cell's height in units is its
                // cellType.
                switch (leftList.get(index).getCellStatus()) {
                    case 1:
                        canvasOccupy(canvas, leftUnit, startUnit, leftList.get(index).getCellType(), true);
                        break;
                    case 2:
                        canvasSelect(canvas, leftUnit, startUnit, leftList.get(index).getCellType(), true);
                        break;
                }
                canvasLeftBox(canvas, leftUnit, startUnit, leftList.get(index).getCellType());
                startUnit = startUnit + leftList.get(index).getCellType();
            }

        }
        // The right column restarts at the top of its own unit scale.
        startUnit = 0;
        for (int index = 0; index < rightList.size(); index++) {
            leftUnit++;
            switch (rightList.get(index).getCellStatus()) {
                case 1:
                    canvasOccupy(canvas, leftUnit, startUnit, rightList.get(index).getCellType(), false);
                    break;
                case 2:
                    canvasSelect(canvas, leftUnit, startUnit, rightList.get(index).getCellType(), false);
                    break;
            }
            canvasRightBox(canvas, leftUnit, startUnit, rightList.get(index).getCellType());
            startUnit = startUnit + rightList.get(index).getCellType();
        }
    }

    private void initCanvasTitle() {
        if (mCanvas == null) {
            return;
        }
        paintText.setColor(Color.WHITE);
        paintText.setTextSize(42);
        Rect textBean = new Rect();
        paintText.getTextBounds(strTitle, 0, strTitle.length(), textBean);
        mCanvas.drawText(strTitle, mWidth / 2 - textBean.width() / 2
                , titleHeight / 2 + textBean.height() / 2, paintText);
    }

    /**
     * Unit height is the space between the title and the bottom line divided by the total cellType
     * units, as a double. The left total gains 4 when the first left cell has deskAB 2. For
     * example, mHeight 1000 leaves 1000-80-40-6=874, and left types summing to 19 plus 4 give
     * 874/23=38.0.
     */
    private void initUnit() {
        if (leftList.size() == 0 || rightList.size() == 0) {
            return;
        }
        int sum = 0;
        for (int i = 0; i < leftList.size(); i++) {
            sum = sum + leftList.get(i).getCellType();
        }
        if (leftList.get(0).getDeskAB() == 2) {
            sum = sum + 4;
        }
        leftUnit = (mHeight - titleHeight - hMargin * 2 - edgeLineWidth) / (sum + 0.0);
        sum = 0;
        for (int i = 0; i < rightList.size(); i++) {
            sum = sum + rightList.get(i).getCellType();
        }

        rightUnit = (mHeight - titleHeight - hMargin * 2 - edgeLineWidth) / (sum + 0.0);

        widthUnit = (mWidth - xMargin * 2 - unitWMargin * 4) / 2;
    }

    /**
     * Returns the exact size when the parent fixes it, the smaller of 200 and the limit under
     * AT_MOST, and 200 otherwise. For example, AT_MOST 150 gives 150 and AT_MOST 600 gives 200.
     */
    private int measure(int origin) {
        int result = 200;
        int specMode = MeasureSpec.getMode(origin);
        int specSize = MeasureSpec.getSize(origin);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }
        return result;

    }


    /**
     * 记录点击事件的Linsenter
     */
    private OnItemClickListener onItemClickLinsenter;

    /**
     * 监听点击的位置，选中界面数据
     */
    private int onTouchManage(float xDimen, float yDimen) {
        // Touches outside both cell areas return -1: the side margins, the centre gap widened by a
        // stroke on each side, the title and top margin, and the bottom margin.
        if (xDimen < xMargin + edgeLineWidth + lineWidth) {
            return -1;
        }
        if (xDimen > mWidth - (xMargin + edgeLineWidth + lineWidth)) {
            return -1;

        }
        if (xDimen > mWidth / 2 - centreWidth / 2 - lineWidth && xDimen <
                mWidth / 2 + centreWidth / 2 + lineWidth) {
            return -1;
        }
        if (yDimen < titleHeight + hMargin + edgeLineWidth + lineWidth) {
            return -1;
        }
        if (yDimen > mHeight - (hMargin + edgeLineWidth + lineWidth)) {
            return -1;
        }
        // The y passed on is measured from the cell-area top; with the defaults that offset is
        // 80+20+6+4=110.
        int topDimen = titleHeight + hMargin + edgeLineWidth + lineWidth;
        return onTouchPosition(xDimen, yDimen - topDimen);
    }

    /**
     * 监听点击的位置，返回位置参数
     */
    private int onTouchPosition(float xDimen, float yDimen) {
        // A unit of 0 means no draw has run with data yet, so there is no layout to map against.
        if (leftList.isEmpty() || rightList.isEmpty() || leftUnit == 0 || rightUnit == 0) {
            return -1;
        }
        int position;
        int positionIndex = 0;
        if (xDimen < mWidth / 2) {
            // The y offset becomes a 1-based unit number by dividing by the unit height and adding
            // 1 before truncating, with exactly 0 kept at 0. With leftUnit 38, y 50 gives
            // 50/38+1=2.31, so unit 2.
            position = (int) (yDimen / leftUnit != 0 ? yDimen / leftUnit + 1 : yDimen / leftUnit);
            // 未落在任何格子内时沿用单位位置作为下标
            positionIndex = position;
            Log.e("TGA", position + "" + "------------->");
            int leftAll = 0;
            boolean isCentreScreen = false;
            // Cell unit heights are summed until the running total reaches the unit number: types
            // 1 then 2 cover units 1 and 2 to 3, so unit 2 picks index 1. The screen block adds
            // four units once before the third cell, a touch inside it returns -1, and i-- retries
            // the third cell past it.
            for (int i = 0; i < leftList.size(); i++) {
                if (leftList.get(i).getDeskAB() == 2 && i == 2 && !isCentreScreen) {
                    leftAll = leftAll + 4;
                    if (position <= leftAll) {
                        return -1;
                    }
                    i--;
                    isCentreScreen = true;
                } else {
                    if (position <= leftList.get(i).getCellType() + leftAll) {
                        positionIndex = i;
                        break;
                    }
                    leftAll = leftAll + leftList.get(i).getCellType();
                }
            }

            // Occupied cells ignore the touch. A selected cell is cleared to 0 with isCancel true;
            // any other cell becomes 2 with isCancel false. The listener gets the list index on
            // its side, not the displayed number, and invalidate redraws.
            if (leftList.get(positionIndex).getCellStatus() == 1) {
                return -1;
            } else if (leftList.get(positionIndex).getCellStatus() == 2) {
                leftList.get(positionIndex).setCellStatus(0);
                if (onItemClickLinsenter != null) {
                    onItemClickLinsenter.onItemClick(positionIndex, true, true);
                }
            } else {
                leftList.get(positionIndex).setCellStatus(2);
                if (onItemClickLinsenter != null) {
                    onItemClickLinsenter.onItemClick(positionIndex, true, false);
                }
            }
            invalidate();
            return positionIndex;
        } else {
            // Same mapping for the right column, which has no screen block.
            position = (int) (yDimen / rightUnit != 0 ? yDimen / rightUnit + 1 : yDimen / rightUnit);
            positionIndex = position;

            int rightAll = 0;
            for (int i = 0; i < rightList.size(); i++) {
                if (position <= rightList.get(i).getCellType() + rightAll) {
                    positionIndex = i;
                    break;
                }
                rightAll = rightAll + rightList.get(i).getCellType();
            }
            if (rightList.get(positionIndex).getCellStatus() == 1) {
                return -1;
            } else if (rightList.get(positionIndex).getCellStatus() == 2) {
                rightList.get(positionIndex).setCellStatus(0);
                if (onItemClickLinsenter != null) {
                    onItemClickLinsenter.onItemClick(positionIndex, false, true);
                }
            } else {
                rightList.get(positionIndex).setCellStatus(2);
                if (onItemClickLinsenter != null) {
                    onItemClickLinsenter.onItemClick(positionIndex, false, false);
                }
            }
            invalidate();
        }
        return positionIndex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas is stored before drawing because the title and label methods draw through
        // mCanvas.
        mCanvas = canvas;
        initBaseView(canvas);
        initBoxView(canvas);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // mWidth and mHeight are the only size source for drawing and touch arithmetic, so both
        // come from measure.
        mWidth = measure(widthMeasureSpec);
        mHeight = measure(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Selection toggles on the down event alone; move and up do nothing here, and the return
        // value is left to View.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchManage(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The new title is drawn centred in the black bar on the next draw.
     */
    public void setTitle(String strTitle) {
        this.strTitle = strTitle;
        invalidate();
    }

    public void setOnItemClickLinsenter(OnItemClickListener onItemClickLinsenter) {
        this.onItemClickLinsenter = onItemClickLinsenter;
    }


    /**
     * position is the index within that side's list, isLeft names the list, and isCancel is true
     * when a selected cell was cleared.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, boolean isLeft, boolean isCancel);
    }

    /**
     * The call does nothing unless both lists are non-null. Elements are copied into the view's
     * own lists, so later changes to the caller's lists don't reach the view, but the BoxInfoBean
     * objects themselves are shared.
     */
    public void setData(List<BoxInfoBean> left, List<BoxInfoBean> right) {
        if (left != null && right != null) {
            this.leftList.clear();
            this.rightList.clear();
            this.leftList.addAll(left);
            this.rightList.addAll(right);
            invalidate();
        }
    }

}
