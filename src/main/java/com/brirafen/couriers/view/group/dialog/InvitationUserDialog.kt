/*
 * Shows a dialog that asks for a phone number, checks it, and hands it to a registered listener
 * before closing. The dialog style is set in onCreate and the layout is inflated in onCreateView.
 * onStart sizes the window, and onViewCreated wires the confirm and close buttons. A number
 * reaches the caller only if one of the two setters has stored a listener before confirm is
 * tapped; without one, a valid number is dropped and the dialog still closes.
 */
package com.brirafen.couriers.view.group.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.brirafen.courier.R
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.setThrottledClickListener
import listener.OnItemResultListener

class InvitationUserDialog : DialogFragment() {

    /**
     * This is kept only as a field and not in arguments, so a fragment that the system recreates
     * starts with it null until a setter runs again.
     */
    private var listener: OnItemResultListener<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.RoundedDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_invitation_team_user, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The window exists only from onStart on. On a 1080-pixel-wide screen, the dialog becomes
        // 972 pixels wide with a height that wraps its content.
        dialog?.window?.let { window ->
            val screenWidth = resources.displayMetrics.widthPixels
            window.setLayout((screenWidth * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val etPhone = view.findViewById<EditText>(R.id.etPhone)
        val tvConfirm: TextView = view.findViewById(R.id.tvConfirm)
        tvConfirm.setThrottledClickListener {
            val phone = etPhone.text.toString()
            // Empty input is ignored without a toast, and the dialog stays open.
            if (phone.isEmpty()) return@setThrottledClickListener
            // An invalid number shows a toast and leaves the dialog open so the user can edit it.
            if (!InputValidator.isPhoneNumber(phone)) {
                ToastUtils.showText("手机号码不正确")
                return@setThrottledClickListener
            }
            // The position is always 0, and the text is passed exactly as typed, without trimming.
            listener?.onItemResult(0, phone)
            dismiss()
        }
        val ivCloseDialog = view.findViewById<ImageView>(R.id.ivCloseDialog)
        ivCloseDialog.setOnClickListener {
            dismiss()
        }
    }

    fun setOnItemResultListener(listener: OnItemResultListener<String>) {
        this.listener = listener
    }

    /**
     * This sets the same field as setOnItemResultListener, but it also accepts null, which clears
     * the listener.
     */
    fun setMOnItemResultListener(listener: OnItemResultListener<String>?) {
        this.listener = listener
    }

    companion object Factory {
        /**
         * The instance gets an empty arguments Bundle.
         */
        fun create(): InvitationUserDialog {
            return InvitationUserDialog().apply {
                arguments = Bundle()
            }
        }
    }
}
