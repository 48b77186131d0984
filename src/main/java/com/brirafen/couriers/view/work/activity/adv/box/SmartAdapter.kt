/*
 * Shows up to three sections (search, follow and nearby) in one RecyclerView, each as a title row
 * followed by its boxes while expanded; an empty list shows no section at all. getItemCount,
 * getItemViewType and getItemAt each recompute section offsets from the three lists and the
 * expanded flags, so they agree only while all three read the same state. replaceData and
 * appendData fill a list chosen by identity and track a page number per section. Binding the last
 * row of a section while its page is above 1 asks that section's listener for more. Title clicks
 * toggle folding, and item clicks report the bound box.
 */
package com.brirafen.couriers.view.work.activity.adv.box

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brirafen.courier.databinding.ItemSmartsearchBinding
import com.brirafen.courier.databinding.ItemSmartsearchTitleBinding
import com.brirafen.couriers.bean.SmartBox
import com.brirafen.couriers.utils.NumberFormatUtils

class SmartAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var followLoadMoreListener: LoadMoreListener? = null
    /**
     * Called for the nearby section when its last row is bound.
     */
    private var oftenLoadMoreListener: LoadMoreListener? = null
    private var searchLoadMoreListener: LoadMoreListener? = null
    private var smartSelectListener: SmartBoxSelectListener? = null

    val searchList = ArrayList<SmartBox>()
    val nearbyList = ArrayList<SmartBox>()
    val followList = ArrayList<SmartBox>()

    /**
     * Per-section page state: 1 after replaceData, the given refreshPage after a non-empty append,
     * and -1 after an empty or null one; load-more only fires while it is above 1.
     */
    private var searchPage = 1
    private var nearbyPage = 1
    private var followPage = 1

    /**
     * All sections start expanded; a title click flips one, and a collapsed section keeps only its
     * title row.
     */
    private var searchExpanded = true
    private var nearbyExpanded = true
    private var followExpanded = true

    /**
     * SEARCH, FOLLOW and NEARBY mark title rows; the other three mark box rows inside the matching
     * section.
     */
    object HeadType{
        const val SEARCH = 1
        const val SEARCH_FIRST=11
        const val NEARBY_FIRST=31
        const val NEARBY=3
        const val FOLLOW=2
        const val FOLLOW_FIRST=21
    }


    /**
     * Rows run search, then follow, then nearby. total first becomes the nearby title position,
     * then is reduced to the follow title position, then to 0 for the search title, and the
     * position is matched against each boundary from the end. Example: search has 2 boxes
     * expanded, follow 3 collapsed, nearby 4. total is 3 + 1 = 4, so position 4 is NEARBY, 5 is
     * NEARBY_FIRST, 3 is FOLLOW and 2 is SEARCH_FIRST.
     */
    override fun getItemViewType(position: Int): Int {
        var total = 0
        if (searchList.size > 0) {
            if (searchExpanded) {
                total += searchList.size
            }
            total++  //加一个标题
        }

        if (followList.size > 0) {
            if (followExpanded) {
                total += followList.size
            }
            total++  //加一个标题
        }

        // nearbyExpanded is not checked here because getItemCount leaves no rows past the nearby
        // title while that section is collapsed.
        if (nearbyList.size > 0) {
            if (position == total) {
                return HeadType.NEARBY
            } else if (position > total) {
                return HeadType.NEARBY_FIRST
            }
        }
        if (followList.size > 0) {
            total -= if (followExpanded) {
                followList.size + 1
            } else {
                1
            }
            if (position == total) {
                return HeadType.FOLLOW
            } else if (position > total) {
                return HeadType.FOLLOW_FIRST
            }
        }
        if (searchList.size > 0) {
            total -= if (searchExpanded) {
                searchList.size + 1
            } else {
                1
            }
            if (position == total) {
                return HeadType.SEARCH
            } else {
                return HeadType.SEARCH_FIRST
            }
        }
        // Reached only when all three lists are empty, where getItemCount is 0.
        return HeadType.SEARCH
    }

    /**
     * Mirrors getItemViewType and returns null for title rows. The index is the position minus the
     * section's title position minus one; in the example above, position 5 gives nearbyList[0] and
     * position 2 gives searchList[1].
     */
    fun getItemAt(position: Int): SmartBox? {
        var total = 0
        if (searchList.size > 0) {
            if (searchExpanded) {
                total += searchList.size
            }
            total++  //加一个标题
        }

        if (followList.size > 0) {
            if (followExpanded) {
                total += followList.size
            }
            total++  //加一个标题
        }

        if (nearbyList.size > 0) {
            if (position == total) {
                return null
            } else if (position > total) {
                return nearbyList.get(position - total - 1)
            }
        }
        if (followList.size > 0) {
            total -= if (followExpanded) {
                followList.size + 1
            } else {
                1
            }
            if (position == total) {
                return null
            } else if (position > total) {
                return followList.get(position - total - 1)
            }
        }
        if (searchList.size > 0) {
            total -= if (searchExpanded) {
                searchList.size + 1
            } else {
                1
            }
            if (position == total) {
                return null
            } else {
                return searchList.get(position - total - 1)
            }
        }
        return null
    }

    /**
     * Each non-empty section adds one title row plus its size when expanded, so the example above
     * has 3 + 1 + 5 = 9 rows.
     */
    override fun getItemCount(): Int {
        var total = 0
        if (searchList.size > 0) {
            if (searchExpanded) {
                total += searchList.size
            }
            total++  //加一个标题
        }
        if (followList.size > 0) {
            if (followExpanded) {
                total += followList.size
            }
            total++  //加一个标题
        }

        if (nearbyList.size > 0) {
            if (nearbyExpanded) {
                total += nearbyList.size
            }
            total++  //加一个标题
        }


        return total
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Title rows only set text: tvRight shows a fold or open label for follow and nearby and
        // is hidden for search.
        when (val itemViewType = this.getItemViewType(position)) {
            HeadType.SEARCH -> {//搜索
                val th = holder as TitleHolder
                th.binding.tvLeft.text = "\u641c\u7d22\u67dc\u673a"
                th.binding.tvRight.visibility = View.GONE
            }

            HeadType.FOLLOW -> { //关注\u3010\u6298\u53e0\u65f6\u4e3a \u6253\u5f00\u3011
                val th = holder as TitleHolder
                th.binding.tvLeft.text = "\u5173\u6ce8\u67dc\u673a"
                th.binding.tvRight.visibility = View.VISIBLE
                th.binding.tvRight.text = if (followExpanded) "\u6298\u53e0" else "\u6253\u5f00"
            }

            HeadType.NEARBY -> { //附近【折叠时为 打开】
                val th = holder as TitleHolder
                th.binding.tvLeft.text = "\u9644\u8fd1\u67dc\u673a"
                th.binding.tvRight.visibility = View.VISIBLE
                th.binding.tvRight.text = if (nearbyExpanded) "\u6298\u53e0" else "\u6253\u5f00"
            }

            else -> {
                // The holder stores the bound box so its click listener reports the row it
                // currently shows; a null lookup is shown as error text and skips load-more.
                val smartBox = getItemAt(position)
                val ih = holder as ItemHolder
                ih.itemPosition = position
                ih.smartBox = smartBox
                if (smartBox == null) {
                    ih.binding.tvLeft.text = "error"
                    ih.binding.tvRight.text = "error"
                    return
                }

                ih.binding.tvLeft.text =
                    if (smartBox.isStationType) "${smartBox.stationName}${smartBox.customerSN}号柜"
                    else "${smartBox.stationName}"

                // Distances of 1000 or more are divided by 1000 and labelled km, so 1500 is
                // formatted from 1500 / 1000; smaller values stay in m.
                if (smartBox.distance >= 1000) {
                    var sd = smartBox.distance / 1000
                    ih.binding.tvRight.text = NumberFormatUtils.formatTwoDecimals(sd) + " km"
                } else {
                    ih.binding.tvRight.text =
                        NumberFormatUtils.formatTwoDecimals(smartBox.distance) + " m"
                }
                // Load-more fires, with the current page, when the page is above 1 and the bound
                // box equals the last element of its list. Equality uses equals, so an equal box
                // earlier in the list also triggers it.
                when (itemViewType) {
                    HeadType.SEARCH_FIRST -> {
                        if (searchPage > 1) { //有可确定还有下一页
                            if (smartBox == searchList[searchList.size - 1]) { //滚动到最后一项，则加载下一页数据
                                searchLoadMoreListener?.onLoadMore(searchPage)
                            }
                        }
                    }

                    HeadType.FOLLOW_FIRST -> {
                        if (followPage > 1) { //有可确定还有下一页
                            if (smartBox == followList[followList.size - 1]) { //滚动到最后一项，则加载下一页数据
                                followLoadMoreListener?.onLoadMore(followPage)
                            }
                        }
                    }

                    HeadType.NEARBY_FIRST -> {
                        if (nearbyPage > 1) { //有可确定还有下一页
                            // The nearby section reports through oftenLoadMoreListener.
                            if (smartBox == nearbyList[nearbyList.size - 1]) { //滚动到最后一项，则加载下一页数据
                                oftenLoadMoreListener?.onLoadMore(nearbyPage)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            HeadType.SEARCH, HeadType.FOLLOW, HeadType.NEARBY -> {
                var holder = TitleHolder(
                    ItemSmartsearchTitleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
                // viewType is captured when the holder is created, so each title holder always
                // toggles the same section; notifyDataSetChanged then rebuilds all rows because
                // the offsets shift.
                holder.binding.root.setOnClickListener {
                    when (viewType) {
                        HeadType.SEARCH -> {
                            searchExpanded = !searchExpanded
                        }
                        HeadType.FOLLOW -> {
                            followExpanded = !followExpanded
                        }
                        HeadType.NEARBY -> {
                            nearbyExpanded = !nearbyExpanded
                        }
                    }
                    this.notifyDataSetChanged()
                }
                holder
            }
            else -> {
                var holder = ItemHolder(
                    ItemSmartsearchBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
                // Uses the box from the last bind; nothing is reported for rows whose lookup gave
                // null.
                holder.binding.root.setOnClickListener {
                    if (smartSelectListener != null && holder.smartBox != null) {
                        smartSelectListener!!.onSmartBoxSelected(holder.smartBox!!)
                    }
                }
                holder
            }
        }

    }

    fun setOnFollowDataLoadMoreListener(listener: LoadMoreListener?) {
        followLoadMoreListener = listener
    }

    fun setOnOftenDataLoadMoreListener(listener: LoadMoreListener?) {
        oftenLoadMoreListener = listener
    }

    fun setOnSearchDataLoadMoreListener(listener: LoadMoreListener?) {
        searchLoadMoreListener = listener
    }

    fun setOnSmartSelectListener(listener: SmartBoxSelectListener?) {
        smartSelectListener = listener
    }

    /**
     * The target section is chosen by reference identity, so a list other than the three is still
     * appended but records no page. Example: appending 10 boxes with refreshPage 2 sets the page
     * to 2, while appending an empty list sets it to -1 and stops further load-more.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun appendData(
        data: ArrayList<SmartBox>,
        list: List<SmartBox>?,
        refreshPage: Int
    ) {
        if (data === searchList) {
            searchPage = if (list == null || list.isEmpty()) {
                -1
            } else {
                refreshPage
            }
        } else if (data === nearbyList) {
            nearbyPage = if (list == null || list.isEmpty()) {
                -1
            } else {
                refreshPage
            }
        } else if (data === followList) {
            followPage = if (list == null || list.isEmpty()) {
                -1
            } else {
                refreshPage
            }
        }
        // Locks on the list itself; notifyDataSetChanged runs after the lock is released.
        synchronized(data) {
            if (list == null) return@synchronized
            data.addAll(list)
        }
        this.notifyDataSetChanged()
    }

    /**
     * Resets the section's page to 1, so load-more stays off until appendData records a higher
     * page; a null list leaves the section empty, which removes its title.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun replaceData(
        data: ArrayList<SmartBox>,
        list: List<SmartBox>?
    ) {
        if (data === searchList) {
            searchPage = 1
        } else if (data === nearbyList) {
            nearbyPage = 1
        } else if (data === followList) {
            followPage = 1
        }
        synchronized(data) {
            data.clear()
            if (list == null) return@synchronized
            data.addAll(list)
        }
        this.notifyDataSetChanged()
    }

    inner class ItemHolder(var binding: ItemSmartsearchBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        /**
         * Set on each bind and read by the click listener.
         */
        var smartBox: SmartBox? = null
        var itemPosition: Int = 0
    }

    inner class TitleHolder(var binding: ItemSmartsearchTitleBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * onLoadMore receives the section's page value as it was stored when the last row was bound.
     */
    interface LoadMoreListener {
        fun onLoadMore(refreshPage: Int)
    }

    /**
     * Invoked by the item click listener with the tapped row's box.
     */
    interface SmartBoxSelectListener {
        fun onSmartBoxSelected(smartBox: SmartBox)
    }
}
