/*
 * A TextView with a rounded, stroked background that can also show pressed and selected looks.
 * Shape, fill, stroke and pressed colour live in a RoundedBackground filled from the rl_
 * attributes. The selected fill, stroke and text colours are parsed and kept here. applyBackground
 * combines both sources into the background, the text colours and the clipping; it runs at the end
 * of init and after every setter, so the drawables are always rebuilt rather than edited.
 */
package com.brirafen.couriers.widget.round

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

class RoundedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val roundHelper = RoundedBackground(this)

    /**
     * Null means no selected state. readSelectedAttrs leaves these null when the parsed colour is
     * 0.
     */
    private var selectedFillColor: Int? = null
    private var selectedStrokeColor: Int? = null
    private var selectedTextColor: Int? = null

    /**
     * Captured in init after the superclass has applied the XML text attributes. applyBackground
     * re-applies it each time, replacing any text colour set on the view in between.
     */
    private var normalTextColor: Int = 0

    init {
        roundHelper.readAttributes(context, attrs)
        readSelectedAttrs(context, attrs)

        normalTextColor = currentTextColor
        applyBackground()
    }

    private fun applyBackground() {
        val pressedColor = roundHelper.getPressedFillColor()
        val hasSelectedState = selectedFillColor != null

        // A state list is built only when a pressed or selected fill exists. Entries match in
        // order, so pressed and focused win over selected, and the empty set added last is the
        // fallback.
        if (pressedColor != null || hasSelectedState) {
            val states = StateListDrawable()

            if (pressedColor != null) {
                states.addState(
                    intArrayOf(android.R.attr.state_pressed),
                    createStateDrawable(pressedColor)
                )
                states.addState(
                    intArrayOf(android.R.attr.state_focused),
                    createStateDrawable(pressedColor)
                )
            }
            if (selectedFillColor != null) {
                states.addState(
                    intArrayOf(android.R.attr.state_selected),
                    createStateDrawable(
                        selectedFillColor!!,
                        selectedStrokeColor ?: roundHelper.getStrokeColor()
                    )
                )
            }
            states.addState(intArrayOf(), createStateDrawable(roundHelper.getFillColor()))
            background = states

            // Lets the view take touches so that it can enter the pressed state.
            isClickable = true
        } else {
            background = createStateDrawable(roundHelper.getFillColor())
        }
        // The selected text colour applies only together with a selected fill; on its own it is
        // ignored.
        if (selectedFillColor != null && selectedTextColor != null) {
            val textColorList = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                intArrayOf(selectedTextColor!!, normalTextColor)
            )
            setTextColor(textColorList)
        } else {
            setTextColor(normalTextColor)
        }

        val radii = roundHelper.getRadii()
        val isUniformRadius = radii[0] == radii[2] && radii[0] == radii[4] && radii[0] == radii[6]
        // Clipping is on only for positive, equal corners. This class sets no outline provider of
        // its own.
        clipToOutline = roundHelper.getMaxRadius() > 0 && isUniformRadius
    }

    private fun applyRadius(drawable: GradientDrawable) {
        val radii = roundHelper.getRadii()
        // All-zero or negative radii leave the drawable with square corners.
        if (radii.any { it > 0 }) {
            drawable.cornerRadii = radii
        }
    }

    /**
     * The stroke colour defaults to the helper's, and the selected entry passes its own. No stroke
     * is set at width 0 or below, and fractional widths are truncated, so 1.5f draws 1 px.
     */
    private fun createStateDrawable(
        fillColor: Int,
        strokeColor: Int = roundHelper.getStrokeColor()
    ): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            applyRadius(this)
            setColor(fillColor)
            if (roundHelper.getStrokeWidth() > 0) {
                setStroke(roundHelper.getStrokeWidth().toInt(), strokeColor)
            }
        }
    }

    /**
     * A parsed colour of 0 counts as unset, so "#00000000" or an unparsable value leaves the field
     * null.
     */
    private fun readSelectedAttrs(context: Context, attrs: AttributeSet?) {
        if (attrs == null) return

        val namespace = "http://schemas.android.com/apk/res-auto"

        attrs.getAttributeValue(namespace, "rl_selectedFillColor")?.let { value ->
            val color = parseColor(context, value)
            if (color != 0) selectedFillColor = color
        }

        attrs.getAttributeValue(namespace, "rl_selectedStrokeColor")?.let { value ->
            val color = parseColor(context, value)
            if (color != 0) selectedStrokeColor = color
        }

        attrs.getAttributeValue(namespace, "rl_selectedTextColor")?.let { value ->
            val color = parseColor(context, value)
            if (color != 0) selectedTextColor = color
        }
    }

    /**
     * Only "#" literals and "@" references are handled. "?" theme attributes return 0 and are
     * therefore dropped by readSelectedAttrs. A numeric id that is 0 or fails to load falls
     * through the elvis branch to a name lookup.
     */
    private fun parseColor(context: Context, value: String): Int {
        return when {
            value.startsWith("#") -> {
                try { Color.parseColor(value) } catch (_: Exception) { 0 }
            }
            value.startsWith("@") -> {
                val id = value.substring(1)
                id.toIntOrNull()?.let { numId ->
                    if (numId != 0) {
                        try {
                            ContextCompat.getColor(context, numId)
                        } catch (_: Exception) {
                            null
                        }
                    } else null
                } ?: try {
                    val resId = context.resources.getIdentifier(id, null, null)
                    if (resId != 0) ContextCompat.getColor(context, resId) else 0
                } catch (_: Exception) { 0 }
            }
            else -> 0
        }
    }

    fun getFillColor(): Int = roundHelper.getFillColor()
    fun setFillColor(color: Int) {
        roundHelper.setFillColor(color)
        applyBackground()
    }
    fun setPressedFillColor(color: Int?) {
        roundHelper.setPressedFillColor(color)
        applyBackground()
    }
    fun setRadius(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) {
        roundHelper.setRadii(topLeft, topRight, bottomLeft, bottomRight)
        applyBackground()
    }
    fun setRadius(radius: Float) {
        setRadius(radius, radius, radius, radius)
    }
    /**
     * Null removes the selected entry and the selected text colours from the rebuilt background.
     */
    fun setSelectedFillColor(color: Int?) {
        selectedFillColor = color
        applyBackground()
    }

    fun setSelectedStrokeColor(color: Int?) {
        selectedStrokeColor = color
        applyBackground()
    }

    fun setSelectedTextColor(color: Int?) {
        selectedTextColor = color
        applyBackground()
    }
    fun setStroke(width: Float, color: Int) {
        roundHelper.setStrokeWidth(width)
        roundHelper.setStrokeColor(color)
        applyBackground()
    }
}
