/*
 * Draws one storage cabinet as an Android view: a title strip across the top, then columns of
 * boxes whose heights come from one config string per column, with each cell coloured by its
 * matching entry in boxStateList. Config strings come from XML attributes, the vararg constructor
 * or refreshDesk. onLayout records the view size and calls excuteBoxHeight, which works out a
 * height unit per column and then calls excuteBoxLocaion to turn every config character into a
 * BoxSize rectangle in boxList. onDraw walks boxList, painting each background with drawBoxStatus
 * and then its label with drawTextCenter; both look up state by boxNo - 1 and check the enableType
 * bitmask. Taps go through a GestureDetector whose listener hit-tests the title and boxList and
 * reports to the BoxClickCallback, while selectBox keeps at most MAX_CHECK_COUNT states selected.
 */
package com.brirafen.couriers.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import ui.attrs.StyleableAttrs
import callback.BoxClickCallback
import com.brirafen.courier.R
import com.brirafen.couriers.utils.LogUtils3
import java.util.Locale
import java.util.regex.Pattern

/**
 * Layout lists (configList, boxList) and the state list are public and mutable; after changing
 * configList directly, call excuteBoxHeight so boxList matches it, then invalidate to redraw.
 */
class DyDeskBoxView : View {
    // 颜色相关
    /** 底色(普通状态：空闲中) */
    var bgNomal: Drawable? = null
    /** 底色(空开门状态) */
    var bgOpen: Drawable? = null
    /** 底色(占用有包裹) */
    var bgOccupy: Drawable? = null
    /** 底色(占用由本人生成) */
    var bgOccupyMyOrder: Drawable? = null
    /** 底色(锁定状态) */
    var bgLock: Drawable? = null
    /** 底色(锁的图标) */
    var drawableLocked: Drawable? = null
    /** 底色(选中的图标) */
    var drawableChecked: Drawable? = null
    /** 出租状态的叠加图 */
    var drawableRent: Drawable? = null
    /** 协议状态的叠加图 */
    var drawablePact: Drawable? = null
    /** 底色(超期中) */
    var bgOverdue: Drawable? = null
    /** 底色(屏幕那一格) */
    var bgScreen: Drawable? = null
    /** 底色(禁用状态) */
    var bgDisable: Drawable? = null

    // 字体颜色
    var textColorOpen: Int = Color.WHITE
    /** 字体颜色(默认白色)(占用由本人生成) */
    var textColorOccupyIsSelfOrder: Int = Color.WHITE
    /**
     * Per-state label colours; when attributes are present, each one that is missing falls back to
     * textColor.
     */
    var textColorOccupy: Int = Color.WHITE
    var textColorLock: Int = Color.WHITE
    var textColorOverdue: Int = Color.WHITE
    var textColorScreen: Int = Color.WHITE
    var textColorDisable: Int = Color.WHITE
    /** 字体颜色(选中的) */
    var textColorChecked: Int = Color.WHITE
    /** 字体颜色(通用:空闲中) */
    var textColor: Int = Color.WHITE
    /**
     * Label colour for deliverable boxes and for any box whose timerCount is above 1; no attribute
     * sets it, so only code can change it from red.
     */
    var textDelivery: Int = Color.RED
    
    /**
     * Extra height units for merged boxes: 0 gives every box one unit; otherwise a box whose
     * character has value n takes n + boxWeight - 1 units, so digit '3' with weight 1 takes 3
     * units.
     */
    var boxWeight = 0
    /** 配置的格口规则(原始配置, 每个区域) */
    var configList: MutableList<ColumnConfig> = ArrayList()
    /** 实际显示配置信息 */
    var boxList: MutableList<BoxSize> = ArrayList()
    /** 每个格口的状态信息 */
    var boxStateList: MutableList<BoxState> = ArrayList()
    /** 每个格口文字的测量宽度 */
    var textHeightWidth: MutableList<TextHeightWidth> = mutableListOf()
    /** 副柜标题文字颜色 */
    var textTitleColor: Int = 0
    /** 副柜名称 */
    private var titleName: String? = null
    /** 副柜编号 */
    private var titleDeskNo = 1
    /** 副柜标题背景 */
    var bgTitle: Drawable? = null
    /** 副柜不可选背景 */
    var bgTitleDisable: Drawable? = null
    /** 副柜编号行高 */
    private var titleHeight = 50
    /** 副柜是否可选择 */
    var isDeskEnable = true
        set(value) {
            // Redraws so the title switches between bgTitle and bgTitleDisable.
            field = value
            invalidate()
        }
    /**
     * Last laid-out width and height; the 300/500 defaults apply until onLayout runs, and
     * onMeasure also reports these values for wrap_content.
     */
    private var deskWith = 300f
    private var deskHeight = 500
    private var textSize = 10f
    private var titleTextSize = 10f
    private var textTitleSize = 18f
    var deviceId: String? = null
    var workModel = 0
    /**
     * Letter lookup: a letter's value is its index here plus one, ignoring case, so 'a' is 1 and
     * 'C' is 3.
     */
    private val mainDeskConfig = "abcdefghijklmnopqrstuvwxyz"
    /**
     * Label drawn inside screen (letter) cells in place of a box number.
     */
    var screenLabel: String = "屏幕"
    private var lineColor = 0
    private var lineWidth = 1f
    /**
     * Gap between boxes: layout trims half of it at the desk's outer edges, and drawBoxStatus
     * trims half again on every side of each background.
     */
    private var boxPadding = 1f
    /**
     * Shows drawableChecked over the title strip; set it through selectDesk so the view redraws.
     */
    var isDeskSelect = false
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rectPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textBoxPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val boxTimerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Bitmask of states drawn in their own look; the code tests bits 1 (idle), 2 (open), 4
     * (overdue), 8 (lock), 32 (screen), 64 (checked) and 128 (deliverable). A cleared bit gives
     * that state the disabled look, and the default keeps all of them set.
     */
    private var enableType = 0xffffff
    /**
     * Receives (code, number, state): 0 for a single tap on a box, 1 for a double tap on a box, 2
     * for a double tap on the title, 3 for a single tap on the title.
     */
    private var callBack: BoxClickCallback? = null
    private var detector: GestureDetector? = null
    private var myOnGestureListener: GestureListener? = null

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * initTypedArray must run first, because the paints below copy lineColor, lineWidth, textSize
     * and textColor from the values it reads.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initTypedArray(context, attrs)
        linePaint.color = lineColor
        linePaint.strokeWidth = lineWidth
        linePaint.style = Paint.Style.STROKE
        textBoxPaint.style = Paint.Style.FILL
        textBoxPaint.textAlign = Paint.Align.CENTER
        textBoxPaint.textSize = textSize
        textBoxPaint.color = textColor
        rectPaint.style = Paint.Style.FILL
        myOnGestureListener = GestureListener()
        // The listener extends SimpleOnGestureListener, which also implements the double-tap
        // interface, so the detector waits out the double-tap timeout before it confirms a single
        // tap.
        detector = GestureDetector(context, myOnGestureListener!!)
    }

    /**
     * @param stateList 副柜的状态信息
     * @param list 副柜的格口设计
     */
    constructor(context: Context, stateList: MutableList<BoxState>? = null, vararg list: String) : this(context, null, 0) {
        for (item in list) {
            configList.add(ColumnConfig(item))
        }
        if (stateList != null) {
            boxStateList.addAll(stateList)
        }
    }

    fun isTypeEnable(type: Int): Boolean {
        // Any shared bit counts, so a mask that combines several types returns true if even one of
        // them is enabled; a type of 0 always returns false.
        return (type and enableType) > 0
    }

    fun setTypeEnable(type: Int) {
        // Replaces the whole mask rather than adding bits, so pass the OR of every type that
        // should stay active.
        enableType = type
        invalidate()
    }

    /** 常规判断 */
    private fun isCommonChar(str: String?): Boolean {
        // Matches exactly one ASCII letter or digit; callers pass single characters, so any other
        // character in a config string is skipped and takes no space in its column.
        val regEx = "[a-zA-Z0-9]"//定义正则
        val p = Pattern.compile(regEx)
        val m = p.matcher(str)//获取需要查询的字符串
        return m.matches()
    }

    /** 读取配置中自定义的属性 */
    private fun initTypedArray(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            // Without attrs, as for views built in code, nothing here runs and the field defaults
            // stay, including titleHeight 50 rather than the 120 default used below.
            val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.DySmartBoxDesk)
            try {
                workModel = typedArray.getInt(StyleableAttrs.DySmartBoxDesk_workmode, 0)
                textSize = typedArray.getDimension(StyleableAttrs.DySmartBoxDesk_dybox_textSize, 14f)
                titleTextSize = typedArray.getDimension(StyleableAttrs.DySmartBoxDesk_dybox_titleTextSize, 14f)
                // Up to three columns come from attributes, added left, middle, right; an empty
                // string adds no column.
                val config0 = typedArray.getString(StyleableAttrs.DySmartBoxDesk_left_config)
                if (config0 != null && config0.isNotEmpty()) {
                    configList.add(ColumnConfig(config0))
                }
                val config1 = typedArray.getString(StyleableAttrs.DySmartBoxDesk_middle_config)
                if (config1 != null && config1.isNotEmpty()) {
                    configList.add(ColumnConfig(config1))
                }
                val config2 = typedArray.getString(StyleableAttrs.DySmartBoxDesk_right_config)
                if (config2 != null && config2.isNotEmpty()) {
                    configList.add(ColumnConfig(config2))
                }

                val titleName0 = typedArray.getString(StyleableAttrs.DySmartBoxDesk_title)
                if (titleName0 != null) {
                    titleName = titleName0
                }

                titleHeight = typedArray.getDimension(StyleableAttrs.DySmartBoxDesk_titleHeight, 120f).toInt()
                lineColor = typedArray.getColor(StyleableAttrs.DySmartBoxDesk_line_color, ContextCompat.getColor(context, R.color.color_4B96F9))
                lineWidth = typedArray.getDimension(StyleableAttrs.DySmartBoxDesk_line_width, 1f)
                boxPadding = typedArray.getDimension(StyleableAttrs.DySmartBoxDesk_dybox_padding, 0f)

                bgNomal = typedArray.getDrawable(StyleableAttrs.DySmartBoxDesk_dybox_bgNomal)
                bgOpen = typedArray.getDrawable(StyleableAttrs.DySmartBoxDesk_dybox_bgOpen)
                bgOccupy = typedArray.getDrawable(StyleableAttrs.DySmartBoxDesk_dybox_bgOccupy)
                bgOccupyMyOrder = typedArray.getDrawable(StyleableAttrs.DySmartBoxDesk_dybox_bgOccupySelfOrder)
                bgLock = typedArray.getDrawable(StyleableAttrs.DySmartBoxDesk_dybox_bgLock)
                drawableLocked = typedArray.getDrawable(StyleableAttrs.DySmartBoxDesk_dybox_drawableLocked)
                drawableChecked = typedArray.getDrawable(StyleableAttrs.DySmartBoxDesk_dybox_drawableChecked)
                drawableRent = typedArray.getDrawable(StyleableAttrs.DySmartBoxDesk_dybox_drawableRent)
                drawablePact = typedArray.getDrawable(StyleableAttrs.DySmartBoxDesk_dybox_drawablePact)

                bgOverdue = typedArray.getDrawable(StyleableAttrs.DySmartBoxDesk_dybox_bgOverdue)
                bgScreen = typedArray.getDrawable(StyleableAttrs.DySmartBoxDesk_dybox_bgScreen)
                // textColor is read before the state colours because each of them uses it as its
                // fallback.
                textColor = typedArray.getColor(StyleableAttrs.DySmartBoxDesk_text_color, ContextCompat.getColor(context, R.color.black))
                textTitleColor = typedArray.getColor(StyleableAttrs.DySmartBoxDesk_textTitleColor, Color.parseColor("#0081eb"))
                textColorOpen = typedArray.getColor(StyleableAttrs.DySmartBoxDesk_text_color_open, textColor)
                textColorDisable = typedArray.getColor(StyleableAttrs.DySmartBoxDesk_text_color_disable, textColor)
                textColorOccupy = typedArray.getColor(StyleableAttrs.DySmartBoxDesk_text_color_occupy, textColor)
                textColorOccupyIsSelfOrder = typedArray.getColor(StyleableAttrs.DySmartBoxDesk_text_color_occupy_self_order, textColor)
                textColorLock = typedArray.getColor(StyleableAttrs.DySmartBoxDesk_text_color_lock, textColor)
                textColorOverdue = typedArray.getColor(StyleableAttrs.DySmartBoxDesk_text_color_overdue, textColor)
                textColorScreen = typedArray.getColor(StyleableAttrs.DySmartBoxDesk_text_color_screen, textColor)
                textColorChecked = typedArray.getColor(StyleableAttrs.DySmartBoxDesk_text_color_checked, textColor)
                boxWeight = typedArray.getInt(StyleableAttrs.DySmartBoxDesk_dybox_box_weight, 0)

                textTitleSize = typedArray.getDimension(StyleableAttrs.DySmartBoxDesk_textTitleSize, 18f)
                bgTitle = typedArray.getDrawable(StyleableAttrs.DySmartBoxDesk_dybox_dybox_bgTitle)
                bgTitleDisable = typedArray.getDrawable(StyleableAttrs.DySmartBoxDesk_dybox_dybox_bgTitle_disable)
                enableType = typedArray.getInt(StyleableAttrs.DySmartBoxDesk_dybox_enableType, 0xffffff)
                bgDisable = typedArray.getDrawable(StyleableAttrs.DySmartBoxDesk_dybox_bgDisable)
            } catch (e: Exception) {
                throw e
            } finally {
                // Recycling happens in finally, so it runs whether reading succeeds or throws.
                typedArray.recycle() //获取资源后一定要回收
            }
        }
    }

    /** 根据配置重新定位每个格口的位置 */
    private fun excuteBoxLocaion() {
        // Reads heightUnit from each ColumnConfig, so excuteBoxHeight must have run for the
        // current size first; columns split the width evenly, for example 300 px and 3 columns
        // give 100 px each.
        val tempList = configList
        val boxWidth = deskWith / tempList.size
        // Counts digit boxes across all columns in order; letters do not advance it, so a screen
        // cell carries the count of the box before it, or 0 when it comes first.
        var boxTempNo = 0
        boxList.clear()
        tempList.forEachIndexed { i, tempItem ->
            var top = titleHeight + boxPadding / 2
            val boxNumber = tempItem.boxConfig.length
            val boxHeight = if (boxNumber > 0) (deskHeight - titleHeight) / boxNumber else 0//每一格的高度
            val sizeList = ArrayList<BoxSize>()// 临时存放连续的屏幕格(用于合并)
            tempItem.boxConfig.forEachIndexed { _, char ->
                if (isCommonChar(char.toString())) {// 普通色块
                    val boxNo = if (char.isDigit()) {// 普通色块(数字)
                        // The digit itself, not the running count, becomes the cell's size value.
                        boxTempNo++
                        char.toString().toInt()
                    } else {// 普通色块(字母)
                        val num = mainDeskConfig.indexOf(char.toString().lowercase(Locale.ROOT)) + 1//是字母
                        num
                    }
                    val top1 = top
                    // Example: heightUnit 100 and boxWeight 0 make each box 100 tall; with
                    // boxWeight 1, digit '2' spans 2 units, which is 200.
                    top += (if (boxWeight == 0) {// 是不是连格
                        1
                    } else {
                        boxNo + boxWeight - 1
                    }) * tempItem.heightUnit // 实际应该占用的格口数量
                    // Outer edges are pulled in by half the padding; inner edges sit exactly on
                    // the column boundaries.
                    val left2 = if (i == 0) boxPadding / 2 else i * boxWidth
                    val right2 = if (i == tempList.size - 1) deskWith - boxPadding / 2 else (i + 1) * boxWidth
                    // Letters become screen cells (isMain true); digits become regular boxes.
                    val boxItem = BoxSize(boxTempNo, left2.toInt(), right2.toInt(), top1.toInt(), top.toInt(), boxNo, i, isMain = !char.isDigit())
                    try {
                        // The cell name comes from the state at index boxTempNo - 1 and is copied
                        // only here, so states set through refreshBoxListState show new names only
                        // after the next layout pass; a failed lookup is swallowed and leaves the
                        // name unset.
                        if (boxStateList.isNotEmpty() && boxTempNo - 1 < boxStateList.size && boxTempNo - 1 >= 0) {
                            boxItem.NewCellName = boxStateList[boxTempNo - 1].NewCellName
                        }
                    } catch (e: Exception) {
                    }
                    boxList.add(boxItem)

                    // Consecutive screen cells in one column are collected. From the third one on,
                    // all of them stretch from the first one's top to the current bottom, so a run
                    // of two stays as two separate cells.
                    if (!char.isDigit()) {// 屏幕格
                        sizeList.add(boxItem)
                        if (sizeList.size > 2) {// 连续的屏幕格超过2个时合并成一个区域
                            sizeList.forEach {
                                it.top = sizeList[0].top
                                it.bottom = boxItem.bottom
                            }
                        }
                    } else {
                        // A digit box ends the run, so screen cells separated by a box are never
                        // merged.
                        sizeList.clear()
                    }
                }
            }
        }
    }

    /** 重新计算每个格口的长度 */
    fun excuteBoxHeight() {
        // For each column, counts the boxes and their total weighted units, then divides the free
        // height by those units.
        configList.forEachIndexed { index, tempItem ->
            var boxNum = 0//实际的格口数量
            var boxNumInForGroup = 0//按连格计算后占用的单位总数
            tempItem.boxConfig.forEachIndexed { _, char ->
                if (isCommonChar(char.toString())) {// 普通色块
                    boxNum++
                    var boxNumTemp = 1
                    if (char.isDigit()) {// 普通色块(数字)
                        if (boxWeight != 0) {// 是连格
                            // Example: boxWeight 1 and digit '3' add 3 units, while boxWeight 0
                            // adds 1 unit per box whatever the digit.
                            boxNumTemp = char.toString().toInt() + (boxWeight - 1)
                        }
                    } else if (boxWeight != 0) {// 普通色块(字母)
                        boxNumTemp = mainDeskConfig.indexOf(char.toString().lowercase(Locale.ROOT)) + 1 + boxWeight - 1
                    }
                    boxNumInForGroup += boxNumTemp
                }
            }
            // Example: height 500, title 120, padding 0 and column "12" with boxWeight 1 give 3
            // units, so heightUnit is about 126.7; with boxWeight 0 it is 190.
            val boxHeight = if (boxNum > 0) {
                (deskHeight - titleHeight - boxPadding) / boxNumInForGroup
            } else {
                0f
            }
            // excuteBoxLocaion, called next, needs these values for every column.
            configList[index].boxNum = boxNum
            configList[index].heightUnit = boxHeight
        }
        excuteBoxLocaion()
    }

    /** 绘制格口内容 */
    private fun drawTextCenter(canvas: Canvas, item: BoxSize, textPaint: TextPaint) {
        val rect = RectF(item.left.toFloat(), item.top.toFloat(), item.right.toFloat(), item.bottom.toFloat())
        val fontMetrics = textPaint.fontMetrics
        val top = fontMetrics.top
        val bottom = fontMetrics.bottom
        // Baseline that centres the glyph box vertically: for example, font top -10 and bottom 3
        // put it 3.5 px below the centre.
        val baseLineY = rect.centerY() + (bottom - top) / 2 - bottom
        // State is matched by boxNo - 1; a box without a matching entry uses the plain textColor.
        val boxState = if (item.boxNo - 1 >= 0 && item.boxNo - 1 < boxStateList.size) {
            boxStateList[item.boxNo - 1]
        } else {
            null
        }
        if (boxState != null) {
            // Priority for regular boxes: selected, then locked or failed (only when bgLock
            // exists), then open door, then occupied (own order, countdown, overdue), then the
            // idle cases; each branch uses textColorDisable when its enableType bit is off.
            if (!item.isMain) {
                if (boxState.isSelect) {
                    if (isTypeEnable(64)) {
                        textPaint.color = textColorChecked
                    } else {
                        textPaint.color = textColorDisable
                    }
                } else {
                    if (bgLock != null && (boxState.locked == 1 || boxState.failed == 1)) {
                        textPaint.color = textColorDisable
                    } else {
                        if (boxState.opened == 0) {// 空开门
                            if (isTypeEnable(2)) {
                                textPaint.color = textColorOpen
                            } else {
                                textPaint.color = textColorDisable
                            }
                        } else {
                            // Occupied labels check occupy alone; a box with statusType 5 and
                            // occupy not 1 reaches the statusType branch further down.
                            if (boxState.occupy == 1) {// 占用
                                if (boxState.occupyIsSelfOrder) {// 占用由本人生成
                                    if (boxState.delivery == 1) {// 待取件
                                        textPaint.color = textDelivery
                                    } else {
                                        // A countdown above 1 second takes the delivery colour
                                        // over the occupied colour.
                                        if (boxState.timerCount > 1) {// 倒计时
                                            textPaint.color = textDelivery
                                        } else {// 占用
                                            textPaint.color = textColorOccupyIsSelfOrder
                                        }
                                    }
                                } else {
                                    if (boxState.timerCount > 1) {// 倒计时
                                        textPaint.color = textDelivery
                                    } else {// 占用
                                        if (isTypeEnable(4)) {// 独立的超期状态
                                            if (boxState.overdue) {// 独立的超期状态
                                                textPaint.color = textColorOverdue
                                            } else {
                                                textPaint.color = textColorOccupy
                                            }
                                        } else {
                                            textPaint.color = textColorDisable
                                        }
                                    }
                                }
                            } else {//  空闲
                                if (boxState.delivery == 1) {// 可取件
                                    if (isTypeEnable(128)) {// 可取件
                                        textPaint.color = textDelivery
                                    } else {
                                        textPaint.color = textColorDisable
                                    }
                                } else if (boxState.rentStatus == 1) {
                                    textPaint.color = textColor
                                } else if (boxState.pactStatus == 1) {
                                    textPaint.color = textColor
                                } else if (boxState.statusType == 5) {
                                    if (boxState.timerCount > 1) {// 倒计时
                                        textPaint.color = textDelivery
                                    } else {
                                        textPaint.color = textColorDisable
                                    }
                                } else if (boxState.statusType == 4) {
                                    textPaint.color = textColorDisable
                                } else {// 空闲
                                    if (isTypeEnable(1)) {// 空闲
                                        textPaint.color = textColor
                                    } else {
                                        textPaint.color = textColorDisable
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                if (isTypeEnable(32)) {
                    textPaint.color = textColorScreen
                } else {
                    textPaint.color = textColorDisable
                }
            }
        } else {
            textPaint.color = textColor
        }
        val boxname: String
        // Screen cells show screenLabel and apply the screen colour again, overriding whatever the
        // state branches chose.
        if (item.isMain) {
            boxname = screenLabel
            if (isTypeEnable(32)) {
                textPaint.color = textColorScreen
            } else {
                textPaint.color = textColorDisable
            }
        } else {
            // Size label from the cell's boxHight value: 1 small, 2 medium, 3 large, 4 extra
            // large, any other value extra small.
            val boxSize = when (item.boxHight) {
                1 -> "小"
                2 -> "中"
                3 -> "大"
                4 -> "超大"
                else -> {
                    "超小"
                }
            }
            // Any positive timerCount appends the remaining seconds, such as "(12s)", although the
            // countdown colour above needs timerCount above 1.
            boxname = if (boxState != null && boxState.timerCount > 0) {
                //倒计时
                item.getBoxNoText() + boxSize + item.getCellLabel() + "(" + boxState.timerCount + "s" + ")"
            } else {
                item.getBoxNoText() + boxSize + item.getCellLabel()
            }
            // Records each regular box's measured label width using textBoxPaint, the same paint
            // onDraw passes in; onDraw clears the list each frame, so it reflects only the latest
            // draw.
            textHeightWidth.add(TextHeightWidth(item.boxNo, textBoxPaint.measureText(boxname), item.getBoxNoText()))

        }
        // A box without a cell name gets one centred line; a named box wraps its label into a
        // StaticLayout as wide as the box.
        if (item.NewCellName.isNullOrEmpty()) {
            // 旧风格(居中显示)
            textPaint.textAlign = Paint.Align.CENTER
            canvas.drawText(boxname, rect.centerX(), baseLineY, textPaint)
        } else {
            //新风格(多行布局)
            textPaint.textAlign = Paint.Align.LEFT
            val boxWidth = rect.width().toInt()

            val staticLayout = StaticLayout.Builder
                .obtain(boxname, 0, boxname.length, textPaint, boxWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(0f, 1f)
                .setIncludePad(false)
                .build()
            val wrapWidth = (0 until staticLayout.lineCount)
                .map { index -> staticLayout.getLineWidth(index) }
                .maxOrNull() ?: 0f
            // Example: in a 100 px box whose widest line is 60 px, the text starts at left + 20.
            val offsetX = rect.left + (rect.width() - wrapWidth) / 2f
            val offsetY = rect.top + (rect.height() - staticLayout.height) / 2f


            //绘制多行布局
            canvas.save()
            canvas.translate(offsetX, offsetY)
            staticLayout.draw(canvas)
            canvas.restore()
        }
    }

    /** 绘制副柜标题 */
    private fun drawTitleTextCenter(canvas: Canvas, text: String, left: Int, right: Int, top: Int, bottom: Int, textPaint: Paint) {
        val rect = RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
        val fontMetrics = textPaint.fontMetrics
        val fontTop = fontMetrics.top
        val fontBottom = fontMetrics.bottom
        val baseLineY = rect.centerY() + (fontBottom - fontTop) / 2 - fontBottom
        val disabledBgTitle = bgTitleDisable
        // The disabled background is used only when the desk is disabled and a disabled drawable
        // exists; otherwise the normal title look is drawn even for a disabled desk.
        if (!isDeskEnable && disabledBgTitle != null) {
            disabledBgTitle.setBounds(left, top, right, bottom)
            disabledBgTitle.draw(canvas)
            // Sets the colour on the shared textBoxPaint; box labels overwrite it before they are
            // drawn.
            textPaint.color = textColorDisable
        } else {
            bgTitle?.setBounds(left, top, right, bottom)
            bgTitle?.draw(canvas)
            textPaint.color = textTitleColor
        }
        textPaint.textAlign = Paint.Align.CENTER
        canvas.drawText(text, rect.centerX(), baseLineY, textPaint)
        // The checked overlay is drawn last, over both the title background and its text.
        if (isDeskSelect) {
            drawableChecked?.setBounds(left, top, right, bottom)
            drawableChecked?.draw(canvas)
        }
    }

    private fun drwaRect(canvas: Canvas, item: BoxSize, color: Int) {
        rectPaint.color = color
        canvas.drawRect((item.left + 1).toFloat(), (item.top + 1).toFloat(), (item.right - 1).toFloat(), (item.bottom - 1).toFloat(), rectPaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val itemDrawable = getBackground()
        itemDrawable?.draw(canvas)
        // A title height of 0 hides the title strip; the paint switches to titleTextSize for the
        // title and then back for box labels.
        if (titleHeight > 0) {
            textBoxPaint.textSize = titleTextSize
            drawTitleTextCenter(canvas, titleName ?: "副柜", 0, deskWith.toInt(), 0, titleHeight, textBoxPaint)
            textBoxPaint.textSize = textSize
        }
        // Emptied each frame because drawTextCenter appends one entry per regular box.
        textHeightWidth.clear()
        // Each box gets its background first and its label second, so the text sits on top of its
        // own cell.
        boxList.forEachIndexed { index, it ->
            val item = it
            // 绘制这个格口的状态
            drawBoxStatus(canvas, item)
            drawTextCenter(canvas, item, textBoxPaint)
        }
    }

    /** 根据配置构造布局 */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Every layout pass recomputes all box rectangles from the real size; a refreshDesk call
        // made before the first layout uses the 300×500 defaults until this runs.
        deskWith = width.toFloat()
        deskHeight = height
        excuteBoxHeight()
    }

    /** wrap_content 时使用当前副柜的宽高(未设置时用默认值) */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        var heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        // Only AT_MOST (wrap_content) uses the stored size; EXACTLY and UNSPECIFIED keep the spec
        // size. The zero checks fall back to 300/500 if an earlier layout had zero size.
        if (widthMode == View.MeasureSpec.AT_MOST) {
            widthSize = if (deskWith == 0f) 300 else deskWith.toInt()
        }
        if (heightMode == View.MeasureSpec.AT_MOST) {
            heightSize = if (deskHeight == 0) 500 else deskHeight
        }
        setMeasuredDimension(widthSize, heightSize)
    }

    /** 清空原有状态更新副柜的格口状态
     * @param list 格口的数据集
     * */
    fun refreshBoxListState(list: List<BoxState>? = null) {
        LogUtils3.debugTagged("multi_update", "更新副柜状态信息")
        // Replaces all states; a null list clears them, after which every regular box is drawn
        // with no background and plain textColor. Layout is not recomputed, so cell names in
        // boxList keep their old values.
        boxStateList.clear()
        if (list != null) {
            boxStateList.addAll(list)
        }
        invalidate()
    }

    /** 重新刷新副柜内容
     * @param titleDeskNo 副柜编号
     * @param titleName 副柜名称
     * @param deviceId 副柜编号(用于识别)
     * @param list 副柜的格口设计
     * @param stateList 副柜的格口状态数组
     * */
    fun refreshDesk(titleDeskNo: Int = 1, titleName: String? = null, deviceId: String? = null, list: List<String>, stateList: List<BoxState>? = null) {
        // Replaces title, id, columns and states, then recomputes rectangles with the current
        // deskWith/deskHeight and redraws; it does not request a new measure, so the view keeps
        // its size.
        this.titleName = titleName
        this.titleDeskNo = titleDeskNo
        this.deviceId = deviceId
        configList.clear()
        list.forEach {
            configList.add(ColumnConfig(it))
        }
        boxStateList.clear()
        if (stateList != null) {
            boxStateList.addAll(stateList)
        }
        excuteBoxHeight()
        invalidate()
    }

    /** 绘制格子的状态色块 */
    private fun drawBoxStatus(canvas: Canvas, item: BoxSize) {
        // Backgrounds are inset by half the padding on every side, inside the layout rectangle.
        val left = (item.left + boxPadding / 2).toInt()
        val right = (item.right - boxPadding / 2).toInt()
        val top = (item.top + boxPadding / 2).toInt()
        val bottom = (item.bottom - boxPadding / 2).toInt()
        if (item.isMain) {// 显示器那一格
            if (isTypeEnable(32)) {
                bgScreen?.setBounds(left, top, right, bottom)
                bgScreen?.draw(canvas)
            } else {
                bgDisable?.setBounds(left, top, right, bottom)
                bgDisable?.draw(canvas)
            }
        } else {
            // A regular box without a matching state gets no background and no overlays.
            if (item.boxNo - 1 >= 0 && item.boxNo - 1 < boxStateList.size) {
                val boxState = boxStateList[item.boxNo - 1]
                // Priority: open door, then lock or failure (skipped for the user's own order),
                // then occupied or statusType 5, then deliverable, then idle.
                if (boxState.opened == 0) {// 空开门
                    if (isTypeEnable(2)) {
                        bgOpen?.setBounds(left, top, right, bottom)
                        bgOpen?.draw(canvas)
                    } else {
                        bgDisable?.setBounds(left, top, right, bottom)
                        bgDisable?.draw(canvas)
                    }
                } else {
                    // Locked or failed boxes get the lock look only when bgLock is set; otherwise
                    // they fall through to the occupancy checks.
                    if (bgLock != null && (boxState.locked == 1 || boxState.failed == 1) && !boxState.occupyIsSelfOrder) {// 锁定状态
                        if (isTypeEnable(8)) {
                            bgLock?.setBounds(left, top, right, bottom)
                            bgLock?.draw(canvas)
                        } else {
                            bgDisable?.setBounds(left, top, right, bottom)
                            bgDisable?.draw(canvas)
                        }
                    } else {
                        if (boxState.occupy == 1 || boxState.statusType == 5) {// 占用状态
                            // Own orders and active countdowns use the own-order background even
                            // when the overdue or occupied bits are off.
                            if (boxState.occupyIsSelfOrder || boxState.timerCount > 1) {// 占用由本人生成
                                bgOccupyMyOrder?.setBounds(left, top, right, bottom)
                                bgOccupyMyOrder?.draw(canvas)
                            } else {// 走了超期
                                if (isTypeEnable(4)) {// 独立的超期状态
                                    if (boxState.overdue) {// 独立的超期状态
                                        bgOverdue?.setBounds(left, top, right, bottom)
                                        bgOverdue?.draw(canvas)
                                    } else {
                                        bgOccupy?.setBounds(left, top, right, bottom)
                                        bgOccupy?.draw(canvas)
                                    }
                                } else {
                                    bgDisable?.setBounds(left, top, right, bottom)
                                    bgDisable?.draw(canvas)
                                }
                            }
                        } else {
                            // Deliverable boxes that are not occupied share the own-order
                            // background.
                            if (boxState.delivery == 1) {// 可取件
                                bgOccupyMyOrder?.setBounds(left, top, right, bottom)
                                bgOccupyMyOrder?.draw(canvas)
                            } else {// 空闲状态
                                if (isTypeEnable(1)) {// 空闲
                                    bgNomal?.setBounds(left, top, right, bottom)
                                    bgNomal?.draw(canvas)
                                } else {
                                    bgDisable?.setBounds(left, top, right, bottom)
                                    bgDisable?.draw(canvas)
                                }
                            }
                        }
                    }
                }
                // Overlays stack in the order rent, pact, checked, on top of whichever background
                // was chosen; the checked overlay also needs bit 64.
                if (boxState.rentStatus == 1) {
                    drawableRent?.setBounds(left, top, right, bottom)
                    drawableRent?.draw(canvas)
                }
                if (boxState.pactStatus == 1) {
                    drawablePact?.setBounds(left, top, right, bottom)
                    drawablePact?.draw(canvas)
                }
                if (boxState.isSelect) {
                    if (isTypeEnable(64)) {
                        drawableChecked?.setBounds(left, top, right, bottom)
                        drawableChecked?.draw(canvas)
                    }
                }
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every touch event goes to the detector; onDown returning true lets it claim the gesture,
        // so later events keep arriving.
        return detector?.onTouchEvent(event) ?: false
    }

    fun addItemClickListener(listener: BoxClickCallback) {
        // Only one listener is kept; a later call replaces the earlier one.
        callBack = listener
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * Fires after the double-tap timeout, so a double tap goes to onDoubleTap instead of this
         * method.
         */
        override fun onSingleTapConfirmed(motionEvent: MotionEvent): Boolean {
            if (callBack != null) {
                if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                    val x = motionEvent.x
                    val y = motionEvent.y
                    // The title strip is hit-tested first; a title tap reports titleDeskNo with no
                    // state.
                    if (x < deskWith && y <= titleHeight) {
                        callBack?.invoke(3, titleDeskNo, null)
                        return super.onSingleTapConfirmed(motionEvent)
                    }
                    for (box in boxList) {
                        // Comparisons are strict, so a tap exactly on a box edge matches no box.
                        // The first hit ends the scan, and a screen cell takes the tap without
                        // calling back.
                        if (x > box.left && x < box.right) {
                            if (y > box.top && y < box.bottom) {
                                if (callBack != null && !box.isMain) {
                                    // The state argument is null when no state exists at boxNo -
                                    // 1.
                                    callBack?.invoke(0, box.boxNo, boxStateList.getOrNull(box.boxNo - 1))
                                }
                                break
                            }
                        }
                    }
                }
            }
            return super.onSingleTapConfirmed(motionEvent)
        }

        /**
         * Uses the same hit test as onSingleTapConfirmed but reports code 2 for the title and 1
         * for boxes.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (callBack != null) {
                if (e.action == MotionEvent.ACTION_DOWN) {
                    val x = e.x
                    val y = e.y
                    if (x < deskWith && y <= titleHeight) {
                        callBack?.invoke(2, titleDeskNo, null)
                        return super.onDoubleTap(e)
                    }
                    for (box in boxList) {
                        if (x > box.left && x < box.right) {
                            if (y > box.top && y < box.bottom) {
                                if (callBack != null && !box.isMain) {
                                    callBack?.invoke(1, box.boxNo, boxStateList.getOrNull(box.boxNo - 1))
                                }
                                break
                            }
                        }
                    }
                }
            } else {
                // Without a callback this calls onSingleTapConfirmed, which also checks callBack
                // and so takes no action.
                onSingleTapConfirmed(e)
                return super.onSingleTapConfirmed(e)
            }
            return super.onDoubleTap(e)
        }

        override fun onDown(e: MotionEvent): Boolean {
            // Returning true here is what lets the detector go on to report taps and double taps.
            return true
        }
    }

    /** 是否选择副柜
     * @param isDeskSelect true选中,false不选中
     * */
    fun selectDesk(isDeskSelect: Boolean) {
        // Only toggles the title overlay; box selection lives separately in the BoxState entries.
        this.isDeskSelect = isDeskSelect
        invalidate()
    }

    /** 获取选中的格口 */
    fun getSelectBoxs(): ArrayList<BoxState> {
        // Collects selected states in list order into a new list whose elements are the same
        // objects held in boxStateList.
        val boxstates = ArrayList<BoxState>()
        boxStateList.forEach {
            if (it.isSelect) {
                boxstates.add(it)
            }
        }
        return boxstates
    }

    /** 切换选中状态
     * @param boxState 格口状态
     * */
    fun changeSelectBox(boxState: BoxState) {
        // Toggles without invalidate, so the caller must redraw, and without the MAX_CHECK_COUNT
        // limit that selectBox enforces.
        boxState.isSelect = !boxState.isSelect
    }

    fun selectBox(boxState: BoxState) {
        // With a limit of 1, selecting a new box first clears the earlier one: if box 2 is
        // selected, selectBox on box 5 leaves only box 5 selected.
        val maxSelectCount = MAX_CHECK_COUNT
        if (maxSelectCount <= 0) {
            return
        }
        val selectBoxs = getSelectBoxs()
        if (selectBoxs.size >= maxSelectCount) {
            // Only the first selected entry is cleared. Reselecting the box that is already
            // selected clears it and sets it again, so it stays selected.
            selectBoxs[0].isSelect = false
        }
        boxState.isSelect = true
        invalidate()
    }

    /**点选每一个格口*/
    fun selectBox(i: Int) {
        // i is a zero-based index into boxStateList; values out of range are ignored.
        if (boxStateList.size > i) {
            selectBox(boxStateList[i])
        }
    }

    fun isLayoutReady(): Boolean {
        // True once columns exist and excuteBoxHeight has produced at least one rectangle.
        return configList.isNotEmpty() && boxList.isNotEmpty()
    }

    companion object {
        /**
         * Maximum number of boxes that selectBox keeps selected at once.
         */
        private const val MAX_CHECK_COUNT = 1
    }
}
