/*
 * Shows a pull-to-refresh list of express companies loaded by StationListPresenter and returns the
 * tapped company to the caller. setItems replaces companyList wholesale and redraws; a tap packs
 * that row's name, id and send fee into a result intent and closes the screen. The station id read
 * from the intent is exposed through getId.
 */
package com.brirafen.couriers.view.work.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirafen.courier.databinding.ActivityStationExCompanyBinding
import com.brirafen.courier.db.entity.ExpressCompany
import com.brirafen.couriers.adapter.StationExpressCompanyAdpater
import com.brirafen.couriers.control.presenter.StationListPresenter
import com.brirafen.couriers.view.base.BaseManyActivity
import app.callback.ListView2

class StationExCompanyActivity : BaseManyActivity<ActivityStationExCompanyBinding, ListView2, StationListPresenter>(), ListView2 {

  /**
   * Shared with the adapter by reference, so it is cleared and refilled in place rather than
   * reassigned.
   */
  private val companyList = ArrayList<ExpressCompany>()
  private lateinit var adapter: StationExpressCompanyAdpater
  private var stationId: String = ""

  override fun createContentBinding(): ActivityStationExCompanyBinding {
    return ActivityStationExCompanyBinding.inflate(layoutInflater)
  }

  override fun createPresenter(): StationListPresenter {
    return StationListPresenter(mContext)
  }

  override fun initExtras() {
    // toString on a missing extra yields the text "null" rather than an empty string, so stationId
    // is never null.
    stationId = intent.getStringExtra("station_id").toString()
    contentBinding.recyclerView.layoutManager = LinearLayoutManager(mContext)
    adapter = StationExpressCompanyAdpater(mContext, companyList)
    contentBinding.recyclerView.adapter = adapter
    contentBinding.refreshLayout.setOnRefreshListener {
      presenter.loadStationList()
    }
    adapter.setOnItemClickListener { view, position ->
      val intent = Intent()
      // The position indexes companyList directly, which matches the adapter because both hold the
      // same list.
      intent.putExtra("express_name", companyList[position].expressName)
      intent.putExtra("express_id", companyList[position].expressId)
      // The fee is sent as a string, so the caller must parse it back if it needs a number.
      intent.putExtra("express_price",companyList[position].sendFee.toString())
      setResult(8245, intent)
      finish()
    }
    presenter.loadStationList()
  }

  /**
   * The unchecked cast assumes the presenter delivers ExpressCompany items; a null data argument
   * would fail here before the refresh spinner is stopped.
   */
  override fun setItems(data: MutableList<Any?>?) {
    @Suppress("UNCHECKED_CAST") val list = data as List<ExpressCompany>
    contentBinding.refreshLayout.finishRefresh()
    companyList.clear()
    companyList.addAll(list)
    adapter.notifyDataSetChanged()
  }


  override fun getTitleText(): String = "选择快递公司"
  override fun getId(): String {
    return stationId
  }

  companion object

}
