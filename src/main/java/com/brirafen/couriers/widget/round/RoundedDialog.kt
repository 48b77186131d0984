/*
 * Shows a rounded message dialog whose content is fixed by an immutable Config that the nested
 * Builder assembles from its setter calls. Nothing is drawn until the first show() triggers
 * onCreate. That call inflates the layout, looks up the child views, walks the Config to reveal
 * only the parts that have content and wire the click handlers, and then sizes the window.
 * bindConfig only ever sets views to VISIBLE and never hides them. Button clicks call dismiss
 * before the caller's listener, and both dismiss and the back key honour the isForce flag, which
 * keeps the dialog on screen.
 */
package com.brirafen.couriers.widget.round

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDialog

import com.brirafen.courier.R

/**
 * 项目统一的圆角消息弹窗。
 *
 * 使用示例：
 * ```
 * RoundedDialog.Builder(context)
 *     .setTitle("提示")
 *     .setMessage("是否要下班?")
 *     .setNegativeButton("取消")
 *     .setPositiveButton("确认") { dialog ->
 *         // 点击按钮时弹窗先关闭，再回调此监听
 *     }
 *     .create()
 *     .show()
 * ```
 */
class RoundedDialog(context: Context, private val config: Config) :
    AppCompatDialog(context, R.style.RoundedDialogTheme) {

    /**
     * Immutable snapshot of everything the dialog shows. A null field means "leave that part as
     * inflated", so a null title or button text keeps that view untouched by bindConfig.
     */
    data class Config(
        val iconDrawable: Drawable?,
        val iconResId: Int?,
        val titleText: CharSequence?,
        val messageText: CharSequence?,
        val customView: View?,
        val showDivider: Boolean,
        val showClose: Boolean,
        val positiveText: CharSequence?,
        val positiveListener: ((RoundedDialog) -> Unit)?,
        val positiveFillColor: Int?,
        val positivePressedColor: Int?,
        val positiveTextColor: Int?,
        val negativeText: CharSequence?,
        val negativeListener: ((RoundedDialog) -> Unit)?,
        val negativeFillColor: Int?,
        val negativePressedColor: Int?,
        val negativeTextColor: Int?,
        val buttonGravity: Int,
        val isForce: Boolean,
        val forceToast: CharSequence?,
        val secureScreen: Boolean,
    )

    /**
     * All view references stay null until bindViews runs inside onCreate, and every later access
     * uses ?., so a view id absent from the layout leaves that part unconfigured instead of
     * throwing.
     */
    private var closeButton: ImageView? = null
    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var dividerView: View? = null
    private var contentScroll: ScrollView? = null
    private var messageView: TextView? = null
    private var customContainer: FrameLayout? = null
    private var progressLayout: LinearLayout? = null
    private var progressBar: ProgressBar? = null
    private var progressText: TextView? = null
    private var progressStatusText: TextView? = null
    private var buttonsLayout: LinearLayout? = null
    private var positiveButton: RoundedTextView? = null
    private var negativeButton: RoundedTextView? = null
    /**
     * True only when the Config carries a custom view; it is reassigned on every bindConfig pass.
     */
    private var hasCustomView = false
    /**
     * Bound to the main looper; anything posted to it is cleared when the window detaches.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Neither an outside touch nor the standard cancel path closes the dialog, so closing goes
     * through dismiss, which the close and action buttons call.
     */
    init {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * Runs on the first show(), and the order matters. bindConfig needs the references that
     * bindViews finds, and both need setContentView to have inflated the layout first. The window
     * is sized last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_rounded)
        bindViews()
        bindConfig()
        applyWindowLayout()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // With isForce set, the back key is consumed here and never reaches the base handling. The
        // user sees the configured toast text, or the built-in fallback when forceToast is null.
        if (keyCode == KeyEvent.KEYCODE_BACK && config.isForce) {
            Toast.makeText(context, config.forceToast ?: "请先完成此操作", Toast.LENGTH_SHORT).show()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun dismiss() {
        // In force mode dismiss returns without doing anything, so neither the close and action
        // buttons nor outside callers can close the dialog this way.
        if (config.isForce) {
            return
        }
        // Any exception thrown by the base dismiss is caught here and not passed on to the caller.
        try {
            super.dismiss()
        } catch (ex: Exception) {

        }
    }

    /** 将所有控件引用绑定到视图。 */
    private fun bindViews() {
        closeButton = findViewById(R.id.iv_close)
        iconView = findViewById(R.id.iv_icon)
        titleView = findViewById(R.id.tv_title)
        dividerView = findViewById(R.id.v_divider)
        contentScroll = findViewById(R.id.sv_content)
        messageView = findViewById(R.id.tv_message)
        customContainer = findViewById(R.id.fl_custom)
        progressLayout = findViewById(R.id.ll_progress)
        progressBar = findViewById(R.id.progress_bar)
        progressText = findViewById(R.id.tv_progress)
        progressStatusText = findViewById(R.id.tv_progress_status)
        buttonsLayout = findViewById(R.id.ll_buttons)
        positiveButton = findViewById(R.id.btn_positive)
        negativeButton = findViewById(R.id.btn_negative)
    }

    /** 根据当前配置显示/隐藏各视图并绑定事件。 */
    private fun bindConfig() {
        val cfg = config

        if (cfg.showClose) {
            closeButton?.visibility = View.VISIBLE
            closeButton?.setOnClickListener(View.OnClickListener { dismissDialog(this, it) })
        }

        // The icon view turns visible when either source is set. If both are set, setImageResource
        // runs second and its image is the one shown.
        if (cfg.iconDrawable != null || cfg.iconResId != null) {
            iconView?.visibility = View.VISIBLE
            cfg.iconDrawable?.let { iconView?.setImageDrawable(it) }
            cfg.iconResId?.let { iconView?.setImageResource(it) }
        }

        if (cfg.titleText != null) {
            titleView?.visibility = View.VISIBLE
            titleView?.setText(cfg.titleText)
        }

        val hasTitleOrIcon = cfg.titleText != null || cfg.iconDrawable != null || cfg.iconResId != null
        val hasContent = cfg.messageText != null || cfg.customView != null
        // The divider only shows for a title or icon plus message or custom view, unless showDivider
        // forces it.
        if ((hasTitleOrIcon && hasContent) || cfg.showDivider) {
            dividerView?.visibility = View.VISIBLE
        }

        if (cfg.messageText != null) {
            messageView?.visibility = View.VISIBLE
            messageView?.setText(cfg.messageText)
        }

        if (cfg.customView != null) {
            hasCustomView = true
            customContainer?.visibility = View.VISIBLE
            // The view is added with width MATCH_PARENT (-1) and height WRAP_CONTENT (-2). It must
            // not already have a parent, or addView throws IllegalStateException.
            customContainer?.addView(cfg.customView, ViewGroup.LayoutParams(-1, -2))
        } else {
            hasCustomView = false
        }

        if (cfg.positiveText != null) {
            positiveButton?.visibility = View.VISIBLE
            positiveButton?.setText(cfg.positiveText)
            // Colour overrides are applied only for the fields that are non-null; otherwise the
            // RoundedTextView keeps whatever colours it already has.
            positiveButton?.setOnClickListener(View.OnClickListener { onPositiveClick(this, cfg, it) })
            cfg.positiveFillColor?.let { positiveButton?.setFillColor(it) }
            cfg.positivePressedColor?.let { positiveButton?.setPressedFillColor(it) }
            cfg.positiveTextColor?.let { positiveButton?.setTextColor(it) }
        }
        if (cfg.negativeText != null) {
            negativeButton?.visibility = View.VISIBLE
            negativeButton?.setText(cfg.negativeText)
            negativeButton?.setOnClickListener(View.OnClickListener { onNegativeClick(this, cfg, it) })
            cfg.negativeFillColor?.let { negativeButton?.setFillColor(it) }
            cfg.negativePressedColor?.let { negativeButton?.setPressedFillColor(it) }
            cfg.negativeTextColor?.let { negativeButton?.setTextColor(it) }
        }

        // 对齐方式不是默认的居中时，才应用到按钮布局。
        if (cfg.buttonGravity != Gravity.CENTER) {
            buttonsLayout?.gravity = cfg.buttonGravity
        }
    }

    /** 关闭/退出按钮点击回调：直接关闭弹窗。 */
    private fun dismissDialog(dialog: RoundedDialog, view: View) {
        // Used by the close button, and subject to the same force-mode rule as every other dismiss
        // call.
        dialog.dismiss()
    }

    /** 正按钮点击回调：先关闭弹窗，再执行监听。 */
    private fun onPositiveClick(dialog: RoundedDialog, cfg: Config, view: View) {
        // In force mode this dismiss is a no-op, so the dialog is still on screen while the
        // positive listener runs.
        dialog.dismiss()
        cfg.positiveListener?.invoke(dialog)
    }

    /** 负按钮点击回调：先关闭弹窗，再执行监听。 */
    private fun onNegativeClick(dialog: RoundedDialog, cfg: Config, view: View) {
        dialog.dismiss()
        cfg.negativeListener?.invoke(dialog)
    }

    /** 设置窗口尺寸、背景以及安全模式。 */
    private fun applyWindowLayout() {
        window?.let { win ->
            val dm = win.context.resources.displayMetrics
            // Width is 85% of the screen width, capped at 400dp converted to pixels. On a
            // 1080px-wide screen at density 3, 918px is below the 1200px cap and is used. On a
            // 2560px screen at density 2, 2176px exceeds the 800px cap, so 800px wins. Height
            // wraps the content.
            val maxWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 400f, dm).toInt()
            val width = (dm.widthPixels * 0.85).toInt()
            win.setLayout(width.coerceAtMost(maxWidth), FrameLayout.LayoutParams.WRAP_CONTENT)
            // With a transparent window background, only the inflated layout's own background is
            // drawn around the content.
            win.setBackgroundDrawableResource(android.R.color.transparent)
            if (config.secureScreen) {
                // FLAG_SECURE keeps the dialog's window out of screenshots and off non-secure
                // displays.
                win.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
    }

    companion object {}

    /** 构造器（Builder）：用于构建弹窗配置。 */
    class Builder(private val context: Context) {

        /**
         * These defaults describe an empty dialog: nothing set, no divider or close button,
         * centred buttons, and force and secure modes off.
         */
        private var iconDrawable: Drawable? = null
        private var iconResId: Int? = null
        private var titleText: CharSequence? = null
        private var messageText: CharSequence? = null
        private var customView: View? = null
        private var showDivider: Boolean = false
        private var showClose: Boolean = false
        private var positiveText: CharSequence? = null
        private var positiveListener: ((RoundedDialog) -> Unit)? = null
        private var positiveFillColor: Int? = null
        private var positivePressedColor: Int? = null
        private var positiveTextColor: Int? = null
        private var negativeText: CharSequence? = null
        private var negativeListener: ((RoundedDialog) -> Unit)? = null
        private var negativeFillColor: Int? = null
        private var negativePressedColor: Int? = null
        private var negativeTextColor: Int? = null
        private var buttonGravity: Int = Gravity.CENTER
        private var isForce = false
        private var forceToast: CharSequence? = null
        private var secureScreen = false

        /** 设置标题。 */
        fun setTitle(text: CharSequence?) = apply { this.titleText = text }

        /** 设置正文文案。 */
        fun setMessage(text: CharSequence?) = apply { this.messageText = text }

        /** 配置负按钮与回调。 */
        fun setNegativeButton(
            text: CharSequence?,
            listener: ((RoundedDialog) -> Unit)? = null,
        ) = apply {
            this.negativeText = text
            // The listener defaults to null, so a negative button given only a text just closes
            // the dialog, outside force mode.
            this.negativeListener = listener
        }

        /** 配置正按钮与回调。 */
        fun setPositiveButton(
            text: CharSequence?,
            listener: ((RoundedDialog) -> Unit)?,
        ) = apply {
            // Unlike setNegativeButton, the listener here has no default, so callers must pass one
            // or an explicit null.
            this.positiveText = text
            this.positiveListener = listener
        }

        /** 创建弹窗并立即显示。 */
        fun show(): RoundedDialog = create().also { it.show() }

        /** 返回构建好的弹窗实例。 */
        fun create(): RoundedDialog = RoundedDialog(
            context,
            Config(
                iconDrawable = iconDrawable,
                iconResId = iconResId,
                titleText = titleText,
                messageText = messageText,
                customView = customView,
                showDivider = showDivider,
                showClose = showClose,
                positiveText = positiveText,
                positiveListener = positiveListener,
                positiveFillColor = positiveFillColor,
                positivePressedColor = positivePressedColor,
                positiveTextColor = positiveTextColor,
                negativeText = negativeText,
                negativeListener = negativeListener,
                negativeFillColor = negativeFillColor,
                negativePressedColor = negativePressedColor,
                negativeTextColor = negativeTextColor,
                buttonGravity = buttonGravity,
                isForce = isForce,
                forceToast = forceToast,
                secureScreen = secureScreen,
            ),
        )
    }
}
