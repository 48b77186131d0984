/*
 * Shows one meal package passed in as JSON under the "data" extra and lists its scopes page by
 * page. The JSON is parsed and bound to the layout. When the package has an id, the view model's
 * paging flow for that id is collected into MealScopePagingAdapter.
 */
package com.brirafen.couriers.view.work.activity.meal

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.brirafen.courier.databinding.ActivityBuyPackageInfoBinding
import com.brirafen.couriers.bean.MyMealPackageBean
import com.brirafen.couriers.utils.GsonUtils
import com.brirafen.couriers.view.base.mvvm.BaseManyMVVMActivity
import com.brirafen.couriers.view.work.activity.meal.buy.MealScopePagingAdapter
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class BuyPackageInfoActivity : BaseManyMVVMActivity<MealPackageViewModel, ActivityBuyPackageInfoBinding>() {
    override fun initViews() {
        val data = intent.getStringExtra("data")
        // Without the extra there is nothing to show, so the screen closes before any view setup.
        if (data.isNullOrEmpty()){
            finish();
            return;
        }
        val mealPackage = GsonUtils.fromJson(data,MyMealPackageBean::class.java)
        // If parsing yields null, the info binding stays unset, but the list is still attached and
        // simply has no query.
        mealPackage?.let {
            dataBinding.info = mealPackage
        }
        dataBinding.recycleView.layoutManager = LinearLayoutManager(this)
        dataBinding.recycleView.setHasFixedSize(true)
        dataBinding.recycleView.adapter = adapter
        val id = mealPackage?.PackageId
        // Scopes are queried only for a non-empty PackageId, so the `!!` on the next line cannot
        // fail.
        if (!TextUtils.isEmpty(id)){
            queryMealScopes(id!!)
        }
    }

    override fun getTitleText(): String {
        return "套餐详情";
    }

    val adapter = MealScopePagingAdapter()
    private fun queryMealScopes(id:String){
       // Collection runs in lifecycleScope, so it stops when the activity is destroyed. Each
       // emitted PagingData replaces the adapter's content.
       lifecycleScope.launch {
           viewModel!!.requestUseSpaceForFlow(id).collect(){
               adapter.submitData(it)
           }
       }
    }
}
