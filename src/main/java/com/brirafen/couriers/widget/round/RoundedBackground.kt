/*
 * Holds the corner radii, fill, stroke and pressed colours for a host view. It turns them into
 * GradientDrawable and StateListDrawable backgrounds, plus an optional rounded outline clip.
 * readAttributes fills the state from res-auto XML attributes through the nested AttributeParser,
 * which accepts literal colours and dimensions, numeric or named resource references and theme
 * attributes. Each setter only records its value and invalidates the host. Nothing is rebuilt
 * until the host calls createDrawable or createStateListDrawable again, so hosts fetch a fresh
 * background after every change.
 */
package com.brirafen.couriers.widget.round

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.content.ContextCompat
import java.util.Locale

class RoundedBackground(
    private val hostView: View
) {

    /**
     * Eight floats in GradientDrawable corner-radii order: one x,y pair per corner, going
     * top-left, top-right, bottom-right, bottom-left. Both values of a pair are always written
     * equal.
     */
    private val radii = FloatArray(8)

    private var fillColor = 0
    private var strokeColor = 0
    private var strokeWidth = 0f
    /**
     * Null means no pressed state, and createStateListDrawable then adds only the fallback entry.
     */
    private var pressedFillColor: Int? = null

    private val parser = AttributeParser()

    /**
     * Returns at once without an attribute set, leaving every colour and radius at 0. A corner
     * falls back to rl_radius when its own attribute is absent: rl_radius="8dp" with
     * rl_radiusTopLeft="0" gives 0 top-left and 8dp in px on the other three. This method only
     * stores values; the caller builds the drawable afterwards.
     */
    fun readAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs == null) return
        val dm = context.resources.displayMetrics
        val globalRadius = parser.readDimenAttr(context, attrs, "rl_radius", 0f, dm)
        val topLeft      = parser.readDimenAttr(context, attrs, "rl_radiusTopLeft", globalRadius, dm)
        val topRight     = parser.readDimenAttr(context, attrs, "rl_radiusTopRight", globalRadius, dm)
        val bottomLeft   = parser.readDimenAttr(context, attrs, "rl_radiusBottomLeft", globalRadius, dm)
        val bottomRight  = parser.readDimenAttr(context, attrs, "rl_radiusBottomRight", globalRadius, dm)
        val fill         = parser.readColorAttr(context, attrs, "rl_fillColor", Color.TRANSPARENT)
        val stroke       = parser.readDimenAttr(context, attrs, "rl_strokeWidth", 0f, dm)
        val strokeClr    = parser.readColorAttr(context, attrs, "rl_strokeColor", Color.TRANSPARENT)
        // The pressed colour is applied only when the attribute is present. A value that is
        // present but cannot be parsed still yields 0, which becomes a transparent pressed colour.
        val pressedClr   = parser.readColorAttr(context, attrs, "rl_pressedFillColor", Int.MIN_VALUE)
        setFillColor(fill)
        setStrokeWidth(stroke)
        setStrokeColor(strokeClr)
        if (attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "rl_pressedFillColor") != null) {
            setPressedFillColor(pressedClr)
        }
        updateRadii(topLeft, topRight, bottomLeft, bottomRight)
    }

    /**
     * The bottom corners are stored right before left, unlike the parameter order. For example,
     * (4, 4, 2, 6) yields [4,4,4,4,6,6,2,2].
     */
    private fun updateRadii(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) {
        radii[0] = topLeft;    radii[1] = topLeft
        radii[2] = topRight;   radii[3] = topRight
        radii[4] = bottomRight;radii[5] = bottomRight
        radii[6] = bottomLeft; radii[7] = bottomLeft
    }

    /**
     * One radius covers all four corners, by default the largest stored one, so corners that
     * differ all get that same clip.
     */
    fun clipOutlineRadius(radius: Float = getMaxRadius()) {
        hostView.outlineProvider = RoundOutlineProvider(radius)
        hostView.clipToOutline = true
    }

    /**
     * The stroke width is truncated to whole pixels, so 2.7f becomes 2. A width of 0 or less sets
     * a zero-width transparent stroke.
     */
    fun createDrawable(fillColor: Int): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            try {
                // Per-corner radii are applied by a reflective call to setCornerRadii(float[])
                // with the live radii array. If the lookup or call throws, the per-corner radii
                // are not applied.
                val method = javaClass.getMethod("setCornerRadii", FloatArray::class.java)
                method.invoke(this, radii)
            } catch (_: Exception) {
                if (getMaxRadius() == 0f) {
                    cornerRadius = 0f
                }
            }
            setColor(fillColor)
            if (strokeWidth > 0) {
                setStroke(strokeWidth.toInt(), strokeColor)
            } else {
                setStroke(0, Color.TRANSPARENT)
            }
        }
    }

    /**
     * A StateListDrawable picks the first entry whose state set matches. The empty set matches
     * every state, so it must be added last as the fallback. Pressed and focused share one
     * drawable.
     */
    fun createStateListDrawable(): StateListDrawable {
        val normalDrawable = createDrawable(fillColor)
        val stateList = StateListDrawable()
        pressedFillColor?.let { pressed ->
            val pressedDrawable = createDrawable(pressed)
            stateList.addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
            stateList.addState(intArrayOf(android.R.attr.state_focused), pressedDrawable)
        }
        stateList.addState(intArrayOf(), normalDrawable)
        return stateList
    }

    /**
     * Returns the backing array itself, so a caller's writes change the radii used by later
     * drawables and by getMaxRadius.
     */
    fun getRadii(): FloatArray   = radii
    fun getFillColor(): Int      = fillColor
    fun getStrokeColor(): Int    = strokeColor
    fun getStrokeWidth(): Float  = strokeWidth
    fun getPressedFillColor(): Int? = pressedFillColor

    /**
     * Starts from 0, so the result is never negative. Radii of (4, 4, 2, 6) give 6, and
     * all-negative radii give 0.
     */
    fun getMaxRadius(): Float {
        var max = 0f
        for (r in radii) if (r > max) max = r
        return max
    }

    fun setFillColor(fillColor: Int) {
        this.fillColor = fillColor
        hostView.invalidate()
    }

    fun setPressedFillColor(color: Int?) {
        this.pressedFillColor = color
        hostView.invalidate()
    }

    fun setStroke(width: Float, color: Int) {
        setStrokeWidth(width)
        setStrokeColor(color)
    }

    fun setStrokeColor(strokeColor: Int) {
        this.strokeColor = strokeColor
        hostView.invalidate()
    }

    fun setStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
        hostView.invalidate()
    }

    fun setRadii(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) {
        updateRadii(topLeft, topRight, bottomLeft, bottomRight)
        hostView.invalidate()
    }

    /**
     * 统一属性值解析工具。
     */
    private class AttributeParser {

        /**
         * 从 [attrs] 解析 dimen 属性。
         *
         * @param context      用于 resources
         * @param attrs        XML 属性集
         * @param name         属性名（不含命名空间前缀）
         * @param defaultValue 属性不存在时的默认值
         * @param dm           DisplayMetrics（用于 dip 换算）
         * @return 解析后的 px 值
         */
        fun readDimenAttr(
            context: Context,
            attrs: AttributeSet,
            name: String,
            defaultValue: Float,
            dm: DisplayMetrics
        ): Float {
            return lookupDimenAttr(context, attrs, name, defaultValue, dm)
        }

        /**
         * 从 [attrs] 解析 color 属性。
         *
         * @return 解析后的颜色值，或 [defaultValue]
         */
        fun readColorAttr(
            context: Context,
            attrs: AttributeSet,
            name: String,
            defaultValue: Int
        ): Int {
            return lookupColorAttr(context, attrs, name, defaultValue)
        }

        /**
         * 解析颜色值字符串，支持 `#RRGGBB` / `#AARRGGBB` / `@resId` / `?attr`。
         *
         * @return 解析后的颜色 int，无法解析返回 0
         */
        fun parseColorValue(context: Context, value: String): Int {
            // Every failure returns 0, which is also a valid fully transparent colour, so callers
            // cannot tell the two apart.
            return when {
                value.startsWith("#") -> {
                    try {
                        Color.parseColor(value)
                    } catch (_: Exception) {
                        0
                    }
                }
                // A numeric id after "@" is tried first. Otherwise the text goes to getIdentifier
                // with no type or package, so it must be fully qualified as package:type/entry.
                value.startsWith("@") -> {
                    val idStr = value.substring(1)
                    idStr.toIntOrNull()?.let { id ->
                        if (id != 0) {
                            try {
                                return ContextCompat.getColor(context, id)
                            } catch (_: Exception) {
                            }
                        }
                    }
                    try {
                        val resId = context.resources.getIdentifier(idStr, null, null)
                        if (resId != 0) {
                            return ContextCompat.getColor(context, resId)
                        }
                    } catch (_: Exception) {
                    }
                    0
                }
                // Only a non-zero numeric attribute id is accepted; a named form such as
                // "?colorPrimary" yields 0.
                value.startsWith("?") -> {
                    val attr = value.substring(1).toIntOrNull()
                    if (attr != null && attr != 0) {
                        return resolveColorTheme(context, attr)
                    }
                    0
                }
                else -> 0
            }
        }

        /**
         * 解析尺寸值字符串，支持 `16dp` / `@dimen/resId` / `?attr`。
         *
         * @return 解析后的 px 值
         */
        fun parseDimenValue(context: Context, value: String, dm: DisplayMetrics): Float {
            return when {
                value.startsWith("@") -> resolveDimenRes(context, value.substring(1))
                value.startsWith("?") -> {
                    val attr = value.substring(1).toIntOrNull()
                    if (attr != null && attr != 0) {
                        resolveDimenTheme(context, attr, dm)
                    } else {
                        0f
                    }
                }
                else -> parseDimenLiteral(value, dm)
            }
        }

        private fun lookupDimenAttr(
            context: Context,
            attrs: AttributeSet,
            name: String,
            defaultValue: Float,
            dm: DisplayMetrics
        ): Float {
            // The default is used only when the attribute is absent. A present value that fails to
            // parse yields 0, not the default.
            val value = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", name)
                ?: return defaultValue
            return parseDimenValue(context, value, dm)
        }

        private fun lookupColorAttr(
            context: Context,
            attrs: AttributeSet,
            name: String,
            defaultValue: Int
        ): Int {
            val value = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", name)
                ?: return defaultValue
            return parseColorValue(context, value)
        }

        /**
         * Splits at the first character that is not a digit, dot or minus. "16dp" splits at index
         * 2 and is converted as dp, while "12" has no unit and stays 12 px. "abc" leaves an empty
         * number and returns 0, as does "1.5.2dp". Units are lowercased, so "16DP" also counts as
         * dp.
         */
        private fun parseDimenLiteral(value: String, dm: DisplayMetrics): Float {
            var numEnd = -1
            for (i in value.indices) {
                val c = value[i]
                if (!c.isDigit() && c != '.' && c != '-') {
                    numEnd = i
                    break
                }
            }
            val numStr = if (numEnd < 0) value else value.substring(0, numEnd)
            val num = numStr.toFloatOrNull() ?: return 0f

            val unit = if (numEnd < 0) "px" else value.substring(numEnd).lowercase(Locale.ROOT)
            return when (unit) {
                "px"        -> num
                "dp", "dip" -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, num, dm)
                "sp"        -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, num, dm)
                "pt"        -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, num, dm)
                "in"        -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_IN, num, dm)
                "mm"        -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, num, dm)
                else        -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, num, dm) // 未知单位按 dp 处理
            }
        }

        /**
         * A non-zero numeric name is read directly, and if that read throws the result is 0 with
         * no name lookup. Other names use the app package as default, so "dimen/spacing" can
         * resolve but a bare "spacing" gives 0.
         */
        private fun resolveDimenRes(context: Context, name: String): Float {
            name.toIntOrNull()?.let { resId ->
                if (resId != 0) {
                    return try {
                        context.resources.getDimension(resId)
                    } catch (_: Exception) {
                        0f
                    }
                }
            }
            return try {
                val resId = context.resources.getIdentifier(
                    name, null, context.packageName
                )
                if (resId != 0) {
                    context.resources.getDimension(resId)
                } else {
                    0f
                }
            } catch (_: Exception) {
                0f
            }
        }

        private fun resolveDimenTheme(
            context: Context,
            attr: Int,
            dm: DisplayMetrics
        ): Float {
            val tv = TypedValue()
            // References are followed during resolution, so a direct dimension is converted with
            // the display metrics and a reference is read from resources. Any other type gives 0.
            if (!context.theme.resolveAttribute(attr, tv, true)) return 0f
            return when (tv.type) {
                TypedValue.TYPE_DIMENSION -> tv.getDimension(dm)
                TypedValue.TYPE_REFERENCE -> try {
                    context.resources.getDimension(tv.resourceId)
                } catch (_: Exception) {
                    0f
                }
                else -> 0f
            }
        }

        private fun resolveColorTheme(context: Context, attr: Int): Int {
            val tv = TypedValue()
            if (!context.theme.resolveAttribute(attr, tv, true)) return 0
            // Inline colour types carry the ARGB value in data and are returned as is. Other
            // types, such as dimensions, yield 0.
            return when (tv.type) {
                TypedValue.TYPE_REFERENCE      -> try {
                    ContextCompat.getColor(context, tv.resourceId)
                } catch (_: Exception) {
                    0
                }
                TypedValue.TYPE_INT_COLOR_ARGB8,
                TypedValue.TYPE_INT_COLOR_RGB8,
                TypedValue.TYPE_INT_COLOR_ARGB4,
                TypedValue.TYPE_INT_COLOR_RGB4 -> tv.data
                else                           -> 0
            }
        }
    }

    private class RoundOutlineProvider(
        private val radius: Float
    ) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The view's size is read each time the outline is requested, so the clip follows
            // layout changes. A negative radius is clamped to 0, giving a plain rectangle.
            val r = radius.coerceAtLeast(0f)
            outline.setRoundRect(0, 0, view.width, view.height, r)
        }
    }
}
