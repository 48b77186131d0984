/*
 * Keeps a target view above the soft keyboard by animating the translationY of a content view
 * instead of letting the window resize. Setup switches the window to adjust-nothing mode and
 * creates a KeyboardPopupWindow, whose listener feeds each reported height into onKeyboardChange;
 * that computes an offset and posts it through the handler to animateTranslation. withButton must
 * be called before start, because start posts to the target view and measures its screen position
 * before the watcher is shown. keyboardShown lives in the companion object, so every instance
 * shares it.
 */
package app.keyboard

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.brirafen.couriers.utils.KeyboardUtils
import com.brirafen.couriers.utils.LogUtils3

class KeyboardAdjuster(activity: Activity?) {

    private var activity: Activity? = activity
    private var targetView: View? = null
    private var contentView: ViewGroup? = null
    private var watcher: KeyboardPopupWindow? = null
    private var visibleBottom = 0
    private var buttonY = 0
    private var listening = false
    private var animatorSet = AnimatorSet()
    /**
     * Handler() binds to the looper of the thread that builds the adjuster, so each offset sent by
     * sendMargin is animated there, one message at a time.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            animateTranslation(msg.arg1)
        }
    }

    init {
        setup()
    }

    private fun resetWatcher() {
        // Destroys any previous watcher first, so each adjuster holds at most one.
        watcher?.let {
            it.destroy()
            watcher = null
        }
        watcher = KeyboardPopupWindow(activity)
    }

    private fun screenTop(view: View?): Int {
        val loc = IntArray(2)
        // getLocationOnScreen fills [x, y]; only y is returned. A null view throws here.
        view!!.getLocationOnScreen(loc)
        return loc[1]
    }

    private fun setup() {
        // Adjust-nothing leaves the window size unchanged when the keyboard opens, so all movement
        // comes from the translation below.
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // Uses the first child of the activity's content frame by default; withContent can replace
        // it later.
        contentView = (activity!!.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup
        keyboardShown = false
        savedMargin = 0
        resetWatcher()
    }

    private fun sendMargin(n: Int) {
        val msg = Message()
        msg.arg1 = n
        handler.sendMessage(msg)
    }

    fun getScreenHeight(context: Context?): Int {
        val manager = context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        manager.defaultDisplay.getSize(point)
        return point.y
    }

    fun reset() {
        sendMargin(0)
        // visibleBottom is not cleared here, so a repeat of the last reported height is still
        // ignored afterwards.
        keyboardShown = false
    }

    fun release() {
        // After release the activity is null, and getScreenHeight or setup would throw on the next
        // use.
        stop()
        activity = null
    }

    fun start() {
        resetWatcher()
        listening = true
        watcher!!.setListener { keyboardVisibleHeightIn: Int, showingHeightIn: Int ->
            onKeyboardChange(
                this,
                keyboardVisibleHeightIn,
                showingHeightIn
            )
        }
        // Posting defers measuring until the target view is laid out, so its screen position is
        // valid.
        targetView!!.post { measureButton(this) }
    }

    fun withButton(view: View?): KeyboardAdjuster {
        targetView = view
        return this
    }

    fun withContent(view: ViewGroup?): KeyboardAdjuster {
        contentView = view
        return this
    }

    fun animateTranslation(n: Int) {
        val current = contentView!!.translationY
        val animator = ObjectAnimator.ofFloat(contentView, "translationY", current, n.toFloat())
        // Cancelling the previous set stops two animations from fighting; the new one starts from
        // the current translationY, not from zero.
        animatorSet.cancel()
        animatorSet = AnimatorSet()
        animatorSet.play(animator)
        animatorSet.duration = 200
        animatorSet.start()
    }

    fun stop() {
        listening = false
        keyboardShown = false
        KeyboardUtils.hideKeyboard(activity)
        // Zeroing visibleBottom makes sure the next reported height is not dropped as a duplicate.
        visibleBottom = 0
        sendMargin(0)
        watcher?.apply {
            setListener(null)
            close()
        }
    }

    companion object {
        private var keyboardShown = false
        private var savedMargin = 0
        private fun onKeyboardChange(adjuster: KeyboardAdjuster, height: Int, state: Int) {
            // A callback that carries the hidden state constant is ignored before any state
            // changes.
            if (state == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                return
            }
            if (!adjuster.listening) {
                return
            }
            // A repeated height is dropped, so the same offset is not sent twice.
            if (adjuster.visibleBottom == height) {
                return
            }
            adjuster.visibleBottom = height
            // A height of zero or less counts as the keyboard being gone; the view slides back
            // only if an offset is currently applied.
            if (height <= 0) {
                if (keyboardShown) {
                    adjuster.sendMargin(0)
                    keyboardShown = false
                }
                return
            }
            val screenHeight = adjuster.getScreenHeight(adjuster.activity)
            // Example: screen 2000, height 1200 gives keyboardHeight 800.
            val keyboardHeight = screenHeight - adjuster.visibleBottom
            // With buttonY 1500 and a view height of 100, 800 is not greater than 1600, so the
            // code goes on; a keyboardHeight of 1700 would reset to 0.
            if (keyboardHeight > adjuster.buttonY + adjuster.targetView!!.height) {
                if (keyboardShown) {
                    adjuster.sendMargin(0)
                    keyboardShown = false
                }
                return
            }
            // With the numbers above, the margin is 800 - 1600 = -800, so the content moves up by
            // 800 pixels.
            val margin = keyboardHeight - (adjuster.buttonY + adjuster.targetView!!.height)
            LogUtils3.d(
                "keyboard",
                "margin:" + margin + "; btnViewY:" + adjuster.buttonY + "; viewHeight:" + adjuster.targetView!!.height
            )
            adjuster.sendMargin(margin)
            keyboardShown = true
        }

        private fun measureButton(adjuster: KeyboardAdjuster) {
            adjuster.buttonY = adjuster.screenTop(adjuster.targetView)
            // The watcher is shown only after buttonY is set, so the first callback sees a
            // measured position.
            adjuster.watcher!!.show()
        }
    }
}
