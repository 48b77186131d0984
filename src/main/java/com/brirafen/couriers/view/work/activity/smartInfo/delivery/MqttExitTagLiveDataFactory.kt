/*
 * Each invoke returns a new MutableLiveData holding a Boolean, with no initial value set.
 */
package com.brirafen.couriers.view.work.activity.smartInfo.delivery

import androidx.lifecycle.MutableLiveData

/** 创建 eventMQTTExitTag 所用的 MutableLiveData */
internal object MqttExitTagLiveDataFactory : () -> MutableLiveData<Boolean> {
    override fun invoke() = MutableLiveData<Boolean>()
}
