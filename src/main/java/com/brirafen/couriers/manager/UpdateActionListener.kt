/*
 * Routes the update dialog's button presses to UpdateManager: the positive button closes the
 * dialog and turns prompts off, and the negative button sends a service command chosen by page and
 * progress.
 */
package com.brirafen.couriers.manager

import com.brirafen.couriers.bean.UpdateBean
import com.brirafen.couriers.widget.dialog.UpdateDialog

class UpdateActionListener(
    private val bean: UpdateBean,
    private val manager: UpdateManager,
    private val dialog: UpdateDialog
) : UpdateDialog.UpdateListener {

    override fun onPositive() {
        if (manager.version!!.updateMode != 2) {
            manager.setPromptEnabled(false)
            dialog.dismiss()
        }
    }

    override fun onNegative() {
        if (bean.page == 0) {
            when (bean.updatePro) {
                100 -> {
                    // When the permission is missing, checkInstallPermission shows its own
                    // settings dialog and returns false, so no command is sent.
                    if (manager.checkInstallPermission()) manager.sendUpdateCommand(
                        14, false
                    )
                }
                101 -> manager.sendUpdateCommand(12, false)
            }
        } else manager.sendUpdateCommand(12, manager.promptEnabled)
    }

}
