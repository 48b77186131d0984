/*
 * Receives the dialog's choice, which may be null, clears the selecting flag, logs it and resumes
 * the waiting coroutine with it.
 */
package com.brirafen.couriers.view.work.activity.deliver

import com.brirafen.courier.db.bean.MultiplePackagesInfo
import com.brirafen.couriers.utils.LogUtils3
import kotlin.coroutines.resume

class PackageSelectionHandler(
    private val activity: CourierHttpDeliverPhoneActivityV2,
    private val data: PackageListEvent,
) : Function1<MultiplePackagesInfo?, Unit> {

    override fun invoke(result: MultiplePackagesInfo?) {
        activity.orderEditInfo.setSelectingPackage(false)
        LogUtils3.debugTagged("send_multi_chose", "选择了项目: $result")
        // A continuation can be resumed only once; a second call throws IllegalStateException.
        data.continuation.resume(result)
    }

}
