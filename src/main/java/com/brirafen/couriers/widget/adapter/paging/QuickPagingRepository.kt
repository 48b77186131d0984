/*
 * Builds Pager flows whose pages come from QuickPagingSource. Each page is fetched by passing a
 * 1-based page number to loadCallback.
 */
package com.brirafen.couriers.widget.adapter.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

object QuickPagingRepository {

    fun <T : Any> createQuickDataFlow(
        pageSize: Int = 20,
        initialLoadSize: Int = pageSize,
        loadCallback: suspend (Int) -> List<T>
    ): Flow<PagingData<T>> {
        // The factory builds a fresh source after each invalidation. initialLoadSize defaults to
        // pageSize here, instead of PagingConfig's threefold default.
        val pager = Pager(
            config = PagingConfig(pageSize = pageSize, initialLoadSize = initialLoadSize), // 初始加载量
            pagingSourceFactory = { QuickPagingSource(loadCallback) }
        )
        return pager.flow
    }

    /**
     * 分页数据流: 每页 bacthSize 条, 距末尾 prefetchDistance 条时预取下一页
     */
    fun <T : Any> createDataFlow(
        bacthSize: Int = 20,
        prefetchDistance: Int = bacthSize,
        loadCallback: suspend (Int) -> List<T>
    ): Flow<PagingData<T>> {
        // The initial load uses PagingConfig's default of three times bacthSize, for example 60
        // when bacthSize is 20.
        return Pager(
            config = PagingConfig(pageSize = bacthSize, prefetchDistance = prefetchDistance),
            pagingSourceFactory = { QuickPagingSource(loadCallback) }
        ).flow
    }
}
