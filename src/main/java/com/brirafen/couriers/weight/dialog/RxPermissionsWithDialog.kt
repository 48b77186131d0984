/*
 * Collects the permissions to ask for with withPermissions, then each subscribe overload passes
 * the activity, permissions and message to PermissionInfoDialog and forwards its granted flag to
 * an RxJava Observer or Consumer.
 */
package com.brirafen.couriers.weight.dialog

import androidx.fragment.app.FragmentActivity
import io.reactivex.Observer
import io.reactivex.functions.Consumer

class RxPermissionsWithDialog(
    targetActivity: FragmentActivity,
    private var message: String?
) {
    private var activity: FragmentActivity
    /**
     * Stays null until withPermissions is called, and holds the vararg array as given.
     */
    private var permissions: Array<out String>? = null

    init {
        activity = targetActivity;
    }

    constructor(targetActivity: FragmentActivity) : this(targetActivity, "")

    fun withPermissions(vararg permissions: String): RxPermissionsWithDialog {
        this.permissions = permissions
        return this
    }

    fun subscribe(observer: Observer<Boolean>) {
        val caches = permissions;
        // When no permissions were set, the result is reported as granted at once, without asking.
        if (caches == null) {
            observer.onNext(true)
            return
        }

        PermissionInfoDialog.requestPermissionsWithMessage(activity, caches, message) { granted ->
            observer.onNext(granted)
        }
    }

    fun subscribe(onNext: Consumer<in Boolean>?) {
        val caches = permissions;
        if (caches == null) {
            onNext?.accept(true)
            return
        }

        PermissionInfoDialog.requestPermissionsWithMessage(activity, caches, message) { granted ->
            onNext?.accept(granted)
        }
    }

}
