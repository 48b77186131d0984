/*
 * Lets the user find a box either from a default list or by keyword search, and returns the chosen
 * station to the caller as the activity result. onCreate restores saved search keywords from
 * preferences, asks for location permission and starts location updates once permission is
 * granted. initViews places a search bar in the title area and shows the default list fragment. A
 * search records the keyword, swaps in the search fragment and passes it the keyword with the
 * current latitude and longitude, while clearing the text swaps the default list back. A
 * SelectBoxEvent received over EventBus ends the activity with stationID and stationName extras.
 */
package com.brirafen.couriers.view.work.activity.adv.box

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirafen.courier.MyApplication
import com.brirafen.courier.R
import com.brirafen.courier.databinding.ActivityBoxSelectBinding
import com.brirafen.courier.databinding.ViewSearchBoxBinding
import com.brirafen.couriers.utils.EmptyObserver
import com.brirafen.couriers.utils.GsonUtils
import com.brirafen.couriers.utils.InputValidator
import com.brirafen.couriers.utils.LocationHelper
import com.brirafen.couriers.utils.PrefsUtils
import com.brirafen.couriers.utils.ToastUtils
import com.brirafen.couriers.utils.expand.launchInScope
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.weight.dialog.RxPermissionsWithDialog
import com.google.gson.Gson
import event.SearchKeyEvent
import event.SelectBoxEvent
import kotlin.collections.lastIndex
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@Suppress("DEPRECATION")
class BoxSelectActivity : BaseManyMVVMActivity<BoxSelectViewModel, ActivityBoxSelectBinding>() {
    lateinit var searchBinding: ViewSearchBoxBinding
    /**
     * Newest keyword first, capped at ten entries when a keyword is added. It is stored as a JSON
     * string list under the preference key "LeaseBoxSearchActivity" and shown by historyAdapter.
     */
    private val searchHistory = ArrayList<String>()
    private var historyAdapter = HistoryTagAdapter()
    var normalBoxFragment = NomalBoxFragment()
        private set
    var searchBoxFragment = SearchBoxFragment()
        private set
    /**
     * Location is started only after permission is granted in onCreate. Its latitude and longitude
     * are read again on every search.
     */
    var locationHelper = LocationHelper(MyApplication.getApplication()).apply {
        setOnRequestLocationListener(object : LocationHelper.LocationListener2 {
            override fun onLocationUpdate(): Boolean {
                return true
            }
        })
    }
        private set

    override fun getTitleText(): String = "选择副柜"
    /**
     * Uses replace, so fl_container holds one fragment at a time. The same two fragment instances
     * are reused on every switch.
     */
    fun switchFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
    }

    /**
     * A first back press with text only clears the field, which also restores the default list
     * through the text watcher. Back leaves the screen only when the field is already empty.
     */
    override fun onBackPressed() {
        val text = searchBinding.etSearchContent.text.toString()
        if (text.isNotEmpty()) {
            searchBinding.etSearchContent.setText("")
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        //load history
        val queryContentHistory = PrefsUtils.getString(activityContext, "LeaseBoxSearchActivity", "")
        // The saved value is the JSON list written by the search button.
        if (InputValidator.isNotEmpty(queryContentHistory)) {
            searchHistory.addAll(GsonUtils.parseList(queryContentHistory, String::class.java) as List<String>)
        }
        lifecycleScope.launchInScope {
            historyAdapter.setItems(searchHistory)
        }
        val rxPermissions = RxPermissionsWithDialog(this)
        rxPermissions.withPermissions(
            *arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
        ).subscribe(object : EmptyObserver<Boolean>() {
            // On denial, location never starts and only a toast is shown. Searches still run with
            // whatever coordinates locationHelper holds.
            override fun onNext(granted: Boolean) {
                if (granted) {
                    locationHelper.startLocation()
                } else {
                    ToastUtils.showTextWithContext(this@BoxSelectActivity, getString(R.string.location_permission_tip))
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the EventBus.getDefault().register(this) call in onCreate.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread for any SelectBoxEvent posted while this activity is registered. It
     * replies RESULT_OK and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectEvent(event: SelectBoxEvent) {
        val intent = Intent()
        intent.putExtra("stationID", event.stationId)
        intent.putExtra("stationName", event.stationName)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun initViews() {
        // The search bar replaces the base title and the right button inside the title view.
        searchBinding = ViewSearchBoxBinding.inflate(LayoutInflater.from(this))
        titleBinding?.llBasetitle?.visibility = View.GONE
        titleBinding?.llTitleview?.visibility = View.VISIBLE
        titleBinding?.llTitleview?.addView(searchBinding.root)
        titleBinding?.llRightbtn?.visibility = View.GONE
        searchBinding.etSearchContent.setHint("请搜索快递柜名称")
        searchBinding.btnSearch.setOnClickListener {
            val keywords = searchBinding.etSearchContent.text.toString()
            if (TextUtils.isEmpty(keywords)) {
                showMessage(0, "请输入需要查询的内容")
                return@setOnClickListener
            }
            // A repeated keyword is neither moved to the front nor saved again. A new keyword goes
            // to index 0. For example, with ten entries, adding "k" makes eleven, and the oldest,
            // last entry is dropped before the list is saved.
            if (!searchHistory.contains(keywords)) {
                searchHistory.add(0, keywords)
                if (searchHistory.size > 10) {
                    searchHistory.removeAt(searchHistory.lastIndex)
                }
                PrefsUtils.putString(activityContext, "LeaseBoxSearchActivity", Gson().toJson(searchHistory))
            }
            // The history is refreshed first, then the search fragment is shown and given the
            // keyword and coordinates.
            lifecycleScope.launchInScope {
                historyAdapter.setItems(searchHistory)
                switchFragment(searchBoxFragment)
                searchBoxFragment.searchEvent(SearchKeyEvent(keywords, locationHelper.latitude, locationHelper.longitude))
            }
        }

        dataBinding.rlSearchdatas.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        dataBinding.rlSearchdatas.adapter = historyAdapter
        // Tapping a history tag fills the field and reruns the search through the button's click
        // handler.
        historyAdapter.setOnItemClick { item, position ->
            searchBinding.etSearchContent.setText(item)
            searchBinding.btnSearch.performClick()
        }
        searchBinding.etSearchContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This also fires when onBackPressed clears the field, so emptying the text always
                // returns to the default list.
                if (TextUtils.isEmpty(s)) {
                    switchFragment(normalBoxFragment)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // The default list is the initial content.
        switchFragment(normalBoxFragment)
    }
}
