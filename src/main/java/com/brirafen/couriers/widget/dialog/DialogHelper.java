/*
 * Holds a static method that takes a balance dialog listener and a checked flag.
 */
package com.brirafen.couriers.widget.dialog;

public abstract class DialogHelper {
    public static void notifyCheckChanged(final BalanceDialog.BalanceDialogListener dialogListener, final boolean b) {
    }
}
