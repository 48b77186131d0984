/*
 * Holds the filter state of the station statistics screen as an observable object, so bound views
 * refresh whenever a setter runs. Each bindable setter stores its value and then notifies its own
 * property id. loading is LiveData, and tabIndex is a plain field that sends no notification.
 */
package com.brirafen.couriers.view.work.activity.stationstat

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData

import com.brirafen.courier.db.entity.ExpressCompany
import com.brirafen.couriers.bean.StationBean
import com.brirafen.couriers.utils.TimeUtils

class StationStatEditInfo : BaseObservable() {
    // Numbers passed to notifyPropertyChanged are the generated data binding property ids
    @get:Bindable
    var station: StationBean? = null
        set(station) {
            field = station
            notifyPropertyChanged(16)
        }

    @get:Bindable
    var expressCompany: ExpressCompany? = null
        set(expressCompany) {
            field = expressCompany
            notifyPropertyChanged(13)
        }

    @get:Bindable
    var queryType = 1
        set(queryType) {
            field = queryType
            notifyPropertyChanged(15)
        }

    @get:Bindable
    var date: String = TimeUtils.getTodayDate()
        set(date) {
            field = date
            notifyPropertyChanged(14)
        }

    val loading: MutableLiveData<Boolean> = MutableLiveData()
    var tabIndex = 1
}
