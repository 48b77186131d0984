package com.brirafen.couriers.widget.adapter.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

object QuickPagingRepository {

    /**
     * initialLoadSize defaults to pageSize, not Paging's default of three pages.
     */
    fun <T : Any> createQuickDataFlow(
        pageSize: Int = 20,
        initialLoadSize: Int = pageSize,
        loadCallback: suspend (Int) -> List<T>
    ): Flow<PagingData<T>> {
        val pager = Pager(
            config = PagingConfig(pageSize = pageSize, initialLoadSize = initialLoadSize), // 初始加载量
            pagingSourceFactory = { QuickPagingSource(loadCallback) }
        )
        return pager.flow
    }
}
