/*
 * Parses the station list passed in an Intent, then queries order statistics using the filters
 * held in viewState and publishes the rows through LiveData. loadStations fills the station and
 * company pickers, including a synthetic all-stations entry. queryStatistics reads the date,
 * station and company from viewState, turns a month into a day range, and sends the request. Both
 * the success and the error path post a list that ends in a total row and clear the loading flag.
 */
package com.brirafen.couriers.view.work.activity.stationstat

import android.content.Context
import android.content.Intent

import androidx.lifecycle.MutableLiveData

import com.brirafen.courier.db.entity.ExpressCompany
import com.brirafen.courier.net.HttpApiHelper
import com.brirafen.couriers.bean.StationBean
import com.brirafen.couriers.bean.StationStatBean
import com.brirafen.couriers.utils.GsonUtils
import com.brirafen.couriers.utils.RequestParams
import com.brirafen.couriers.view.base.mvvm.BaseViewModel
import com.brirafen.couriers.view.base.mvvm.StatusInfo
import com.brirafen.dynetlib.http.subscriber.BaseHttpSubscriber

import java.text.SimpleDateFormat
import java.util.Calendar

import request.RequestBodyBuilder

class StationStatViewModel : BaseViewModel() {
    val stationList: MutableLiveData<List<StationBean?>?> = MutableLiveData()
    val companyList: MutableLiveData<List<ExpressCompany?>?> = MutableLiveData()
    val statList: MutableLiveData<List<StationStatBean>?> = MutableLiveData()
    val viewState: StationStatEditInfo by lazy {
        StationStatEditInfo()
    }

    /**
     * Returns a new list of the input rows followed by one total row whose counts and fees are
     * sums, so rows with InCount 3 and 5 give a total of 8. Null input yields only the total row.
     */
    private fun addTotalRow(list: List<StationStatBean>?): List<StationStatBean> {
        val totalList: MutableList<StationStatBean> = ArrayList()
        val total = StationStatBean()
        total.StationName = "总计"
        total.ExpressName = "总计"
        if (list != null) {
            for (bean in list) {
                total.InCount += bean.InCount
                total.OutCount += bean.OutCount
                total.SumFee += bean.SumFee
                total.SendFee += bean.SendFee
            }
            totalList.addAll(list)
        }
        totalList.add(total)
        return totalList
    }

    /**
     * Keeps the first bean seen for each StationId and adds later beans into it, so input beans
     * are mutated. For example, two rows for one station with SumFee 100 and 50 become one row
     * with 150. The output follows HashMap order, not input order.
     */
    private fun mergeByStationId(list: List<StationStatBean>?): List<StationStatBean> {
        if (list.isNullOrEmpty()) return ArrayList()
        val map = HashMap<String, StationStatBean>()
        for (b in list) {
            val sid = b.StationId
            val existing = map[sid]
            if (existing != null) {
                existing.InCount += b.InCount
                existing.OutCount += b.OutCount
                existing.SendFee += b.SendFee
                existing.SumFee += b.SumFee
            } else {
                map[sid] = b
            }
        }
        return map.values.toList()
    }

    /**
     * Returns false if parsing or any later step throws. In that case no LiveData is posted.
     */
    fun loadStations(intent: Intent): Boolean {
        try {
            val stationListValues = intent.getStringExtra("stations")
            val stationStatList = ArrayList<StationBean>()
            val beans = GsonUtils.fromJsonList(stationListValues, StationBean::class.java) as List<StationBean>?
            if (beans != null) {
                stationStatList.addAll(beans)
            }
            val stations = ArrayList<StationBean>()
            // The synthetic entry uses id "0", the same id that queryStatistics sends when nothing
            // is selected.
            val allStation = StationBean()
            allStation.stationId = "0"
            allStation.stationName = "全部"
            allStation.stationSendFeeApplyInfoList = emptyList()
            val companyMap = HashMap<String, ExpressCompany>()
            for (station in stationStatList) {
                for (company in station.stationSendFeeApplyInfoList) {
                    // Companies are deduplicated by expressId, and a later station's entry
                    // replaces an earlier one.
                    companyMap[company.expressId] = company
                }
            }
            allStation.stationSendFeeApplyInfoList = companyMap.values.toList()
            stations.add(0, allStation)
            stations.addAll(stationStatList)
            // postValue lets this run off the main thread.
            stationList.postValue(stations)
            companyList.postValue(allStation.stationSendFeeApplyInfoList)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    suspend fun queryStatistics(context: Context) {
        viewState.loading.postValue(true)
        var startDate = viewState.date
        var endDate = viewState.date
        // A value like "yyyy-MM" has only two parts, so the range becomes the first through the
        // last day of that month.
        val dateList = startDate.split("-")
        if (dateList.size < 3) {
            val yFormat = SimpleDateFormat("yyyy-MM")
            val dFormat = SimpleDateFormat("yyyy-MM-dd")
            val calendar = Calendar.getInstance()
            calendar.time = yFormat.parse(startDate)
            calendar[Calendar.DAY_OF_MONTH] = 1
            startDate = dFormat.format(calendar.time)
            // roll wraps within the month without changing it, so in a 30-day month day 1 rolls
            // back to day 30.
            calendar.roll(Calendar.DAY_OF_MONTH, -1)
            endDate = dFormat.format(calendar.time)
        }

        // The common header map is reused as the request body parameters.
        val params: MutableMap<String, String?> = RequestParams.getCommonHeaders(context) as HashMap<String, String?>
        // "0" is sent when no company or station is chosen.
        params["ExpressId"] = viewState.expressCompany?.expressId ?: "0"
        params["StartTime"] = startDate
        params["EndTime"] = endDate
        params["StationId"] = viewState.station?.stationId ?: "0"
        HttpApiHelper.commitHttpRequest(
            HttpApiHelper.instance.getAppApiService()
                .getStationOrderStat(RequestBodyBuilder.build(params, RequestParams.getAppChannel()))
        ).subscribe(object : BaseHttpSubscriber<List<StationStatBean>>() {
            // Merging happens only when viewState.station is null.
            override fun onSuccess(data: List<StationStatBean>?) {
                // 如果选择的是全部站点（station == null），对站点进行合并处理
                val processed = if (viewState.station == null) mergeByStationId(data) else data

                // 添加总计行
                val finalDatas = addTotalRow(processed)
                statList.postValue(finalDatas)
                viewState.loading.postValue(false)
            }

            override fun onError(code: Int, errorMsg: String) {
                messageLiveData.postValue(StatusInfo("TYPE_ACTION_MESSAGE", errorMsg))
                // On failure the list still gets a lone total row with no rows summed into it.
                val empty = ArrayList<StationStatBean>()
                val total = StationStatBean()
                total.StationName = "总计"
                total.ExpressName = "总计"
                empty.add(total)
                statList.postValue(empty)
                viewState.loading.postValue(false)
            }
        })
    }
}
