/*
 * Wraps a page-number callback as a PagingSource with 1-based Int keys. Any exception becomes
 * LoadResult.Error, so paging shows an error state rather than crashing.
 */
package com.brirafen.couriers.widget.adapter.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

class QuickPagingSource<T : Any>(private val loadCallback: suspend (Int) -> List<T>) :
    PagingSource<Int, T>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        return try {
            // The first load and every refresh start at page 1, because getRefreshKey returns
            // null.
            val page = params.key ?: 1
            val data = loadCallback.invoke(page)
            // For example, page 3 gives prevKey 2 and, when data is non-empty, nextKey 4.
            // params.loadSize is never passed to the callback.
            val prevKey = if (page > 1) page - 1 else null
            // a further page is requested only when this one returned items
            val nextKey =
                if (data.isNotEmpty()) page + 1 else null

            LoadResult.Page(
                data = data,
                prevKey = prevKey, // 上一页的页码
                nextKey = nextKey // 下一页的页码
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        return null
    }
}
