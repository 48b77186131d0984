/*
 * Draws an EditText whose background is a single GradientDrawable, repainted whenever focus
 * changes. The base corner radii, fill, stroke colour and stroke width come from the
 * RoundedBackground delegate's getters, after the delegate has read the layout attributes.
 * Optional focused fill and stroke colours and a hint colour are read as raw strings from the app
 * namespace and turned into colour ints by parseColor. For each colour, applyFocusState picks the
 * focused override when the view has focus and that override is non-zero, and the delegate's value
 * otherwise.
 */
package com.brirafen.couriers.widget.round

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

/**
 * 可复用的圆角 EditText。
 *
 * - 支持圆角参数（layout XML 设置）。
 * - 支持可选的 `focusedFillColor`（聚焦时的填充色）。
 *
 * 这是一个最小化实现：不使用 Material 控件，仅使用 GradientDrawable。
 */
class RoundedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val delegate = RoundedBackground(this)
    /**
     * This one drawable instance is reused: applyFocusState mutates it rather than replacing the
     * background.
     */
    private val bgDrawable = GradientDrawable()

    /**
     * A value of 0 means no override, so the delegate's colour is used even while focused.
     */
    private var focusedFillColor: Int = 0
    private var focusedStrokeColor: Int = 0

    init {
        delegate.readAttributes(context, attrs)
        readCustomAttrs(context, attrs)
        isFocusableInTouchMode = true
        isFocusable = true
        gravity = android.view.Gravity.START or android.view.Gravity.CENTER_VERTICAL
        // The background and padding set here replace any given in XML. For example, 12dp comes to
        // 24px at density 2. Vertical padding is zero, so CENTER_VERTICAL gravity alone positions
        // the text.
        val hPadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12f,
            resources.displayMetrics
        ).toInt()
        setPadding(hPadding, 0, hPadding, 0)
        bgDrawable.shape = GradientDrawable.RECTANGLE
        background = bgDrawable
        // Applied once as unfocused, so the view is drawn with the delegate's colours before any
        // focus event.
        applyFocusState(false)
    }

    /** 先按 #hex 解析；以 @ 开头时先按数字资源 ID 解析，失败再按资源名查找；无法解析时返回 0。 */
    private fun parseColor(context: Context, value: String): Int {
        // 支持：@ 资源引用、#RRGGBB / #AARRGGBB 字面量
        if (value.startsWith("#")) {
            // A malformed hex string makes Color.parseColor throw, and that becomes 0 here.
            return try {
                Color.parseColor(value)
            } catch (e: Exception) {
                0
            }
        }

        if (value.startsWith("@")) {
            val withoutAt = value.substring(1)
            // A compiled layout stores a resource reference as @ followed by the decimal resource
            // id, so the numeric form is tried first. An id of 0, or one that fails to resolve,
            // falls through to the name lookup.
            val id = withoutAt.toIntOrNull()
            if (id != null) {
                val color = if (id != 0) {
                    try {
                        ContextCompat.getColor(context, id)
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
                if (color != null) {
                    return color
                }
            }
            return try {
                // getIdentifier gets the whole text after @ as the name, with no separate type or
                // package, and a result of 0 becomes a 0 colour.
                val resId = context.resources.getIdentifier(withoutAt, null, null)
                if (resId != 0) ContextCompat.getColor(context, resId) else 0
            } catch (e: Exception) {
                0
            }
        }
        // Any other text, including a colour name without #, gives 0, which callers treat as
        // unset.
        return 0
    }

    /**
     * 读取 layout 中定义的自定义属性。
     *
     * - `rl_focusedFillColor`：可选色值，例如 `#2196F3` 或 `@color/xxx`
     * - `rl_focusedStrokeColor`：聚焦时的边框色
     * - `rl_hintColor`：提示文字颜色
     */
    private fun readCustomAttrs(context: Context, attrs: AttributeSet?) {
        if (attrs == null) return
        // Attributes are read by name from the res-auto namespace rather than through a styleable,
        // so each value arrives as the raw string that parseColor expects.
        val ns = "http://schemas.android.com/apk/res-auto"
        val fillRaw = attrs.getAttributeValue(ns, "rl_focusedFillColor")
        if (fillRaw != null) {
            focusedFillColor = parseColor(context, fillRaw)
        }
        val strokeRaw = attrs.getAttributeValue(ns, "rl_focusedStrokeColor")
        if (strokeRaw != null) {
            focusedStrokeColor = parseColor(context, strokeRaw)
        }
        val hintRaw = attrs.getAttributeValue(ns, "rl_hintColor")
        if (hintRaw != null) {
            val parsed = parseColor(context, hintRaw)
            // The hint colour changes only when parsing gave a non-zero colour, so an unparsable
            // value leaves the existing hint colour in place.
            if (parsed != 0) {
                setHintTextColor(parsed)
            }
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        applyFocusState(focused)
    }

    private fun applyFocusState(focused: Boolean) {
        val fill = if (focused && focusedFillColor != 0) {
            focusedFillColor
        } else {
            delegate.getFillColor()
        }
        val stroke = if (focused && focusedStrokeColor != 0) {
            focusedStrokeColor
        } else {
            delegate.getStrokeColor()
        }
        // The radii are reapplied on each call, so the drawable always reflects the delegate's
        // current values.
        bgDrawable.cornerRadii = delegate.getRadii()
        bgDrawable.setColor(fill)
        // The stroke width is truncated to whole pixels, so 1.5 becomes 1. A width of 0 or less
        // clears the stroke with setStroke(0, 0).
        if (delegate.getStrokeWidth() > 0f) {
            bgDrawable.setStroke(delegate.getStrokeWidth().toInt(), stroke)
        } else {
            bgDrawable.setStroke(0, 0)
        }
    }

    /**
     * 以编程方式设置“聚焦态”的填充色覆盖。
     *
     * - 设置后立即按当前焦点状态重新应用背景。
     */
    fun setFocusedFillColor(color: Int) {
        focusedFillColor = color
        // hasFocus() picks the state: an override set while focused shows at once, and one set
        // while unfocused shows on the next focus gain.
        applyFocusState(hasFocus())
    }

    /**
     * 以编程方式设置“聚焦态”的边框色覆盖。
     *
     * - 设置后立即按当前焦点状态重新应用背景。
     */
    fun setFocusedStrokeColor(color: Int) {
        focusedStrokeColor = color
        applyFocusState(hasFocus())
    }
}
