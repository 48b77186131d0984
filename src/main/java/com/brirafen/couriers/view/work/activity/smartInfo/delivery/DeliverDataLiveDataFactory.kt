/*
 * Each invoke returns a new MutableLiveData for DeliverData, starting with no value until one is
 * set or posted.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery

import androidx.lifecycle.MutableLiveData
import com.brirafen.courier.db.bean.deliver.DeliverData

/** 创建 deliverDataLiveData 所用的 MutableLiveData */
internal object DeliverDataLiveDataFactory : () -> MutableLiveData<DeliverData> {
    override fun invoke() = MutableLiveData<DeliverData>()
}
