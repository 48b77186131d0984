/*
 * Each invoke returns a new MutableLiveData for an OpenBoxModel, left unset until a value is
 * posted or set.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery

import androidx.lifecycle.MutableLiveData
import com.brirafen.courier.db.bean.deliver.OpenBoxModel

/** 创建 confirmOrderLiveData 所用的 MutableLiveData */
internal object ConfirmOrderLiveDataFactory : () -> MutableLiveData<OpenBoxModel> {
    override fun invoke() = MutableLiveData<OpenBoxModel>()
}
