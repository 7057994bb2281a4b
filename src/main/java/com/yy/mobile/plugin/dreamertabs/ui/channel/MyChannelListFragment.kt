/*
 * Shows up to three channels for each of three tabs in one RecyclerView, each group under a title
 * row. onViewCreated starts loading the three tabs and wires the adapter. Each tab's request runs
 * on the IO scheduler and stores its channel list in tabDataMap. Every completion, whether it
 * succeeds or fails, rebuilds the whole row list through buildData and hands it to the adapter.
 * fyk clears the stored lists and reloads all tabs against the given RefreshLayout.
 */
package com.yy.mobile.plugin.dreamertabs.ui.channel

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.yy.core.yyp.smart.SmartFlyper
import com.yy.mobile.plugin.dreamertabs.Navigator
import com.yy.mobile.plugin.dreamertabs.R
import com.yy.mobile.plugin.dreamertabs.core.channel.ChannelListEntity
import com.yy.mobile.plugin.dreamertabs.core.channel.IChannelListService
import com.yy.mobile.plugin.dreamertabs.core.channel.VestRole
import com.yy.mobile.plugin.dreamertabs.ui.channel.adapter.ChannelListItemAdapter
import com.yy.mobile.util.log.Logger
import com.yy.peiwan.baseui.BaseMainFragment
import com.yymobile.core.CoreManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyChannelListFragment : BaseMainFragment(), OnRefreshLoadMoreListener {
    companion object {
        const val TAG = "MyChannelListFragment"

        /**
         * These strings serve both as keys in tabDataMap and as the text shown on title rows.
         */
        const val TAB_FIRST = "最近"
        const val TAB_SECOND = "我的"
        const val TAB_THIRD = "收藏"
    }

    /**
     * Holds the latest channel list per tab key; a tab with no key yet has no rows.
     */
    private var tabDataMap = hashMapOf<String, List<ChannelListEntity.ListEntity>>()

    private lateinit var mRecyclerView: RecyclerView
    /**
     * Rows are MultiItem values: title rows carry the tab string as their item, and channel rows
     * carry a ChannelListEntity.ListEntity.
     */
    private lateinit var mAdapter: BaseMultiItemQuickAdapter<MultiItem, BaseViewHolder>
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return RecyclerView(inflater.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The results come back through the main-thread scheduler, so finishFetchData, which reads
        // mAdapter, runs after this method has assigned it below.
        loadAllTabs(null)
        mRecyclerView = view as RecyclerView
        mRecyclerView.itemAnimator = null
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.setHasFixedSize(true)
        mAdapter = object : BaseMultiItemQuickAdapter<MultiItem, BaseViewHolder>(buildData()) {
            init {
                addItemType(MultiItem.TYPE_TITLE, R.layout.tabs_layout_channel_title)
                addItemType(MultiItem.TYPE_ITEM, R.layout.tabs_layout_channel_item)
            }

            override fun convert(holder: BaseViewHolder, item: MultiItem) {
                // A channel row binds through the shared item helper; only rows of the second tab
                // also show a role icon.
                if (item.itemType != MultiItem.TYPE_TITLE) {
                    val iv = holder.getView<ImageView>(R.id.iv_identity)
                    val entity = item.item as ChannelListEntity.ListEntity
                    ChannelListItemAdapter.helper.bind(activity, holder, entity)
                    if (item.tab == TAB_SECOND) {
                        iv.visibility = View.VISIBLE
                        iv.setImageResource(VestRole.iconRes(entity.role))
                    }
                } else {
                    when (item.tab) {
                        TAB_FIRST -> {
                            holder.setImageResource(R.id.iv, R.drawable.tabs_ico_my_visit)
                            holder.setText(R.id.tv_name, TAB_FIRST)
                        }
                        TAB_THIRD -> {
                            holder.setImageResource(R.id.iv, R.drawable.tabs_ico_my_collection)
                            holder.setText(R.id.tv_name, TAB_THIRD)
                        }
                        TAB_SECOND -> {
                            holder.setImageResource(R.id.iv, R.drawable.tabs_ico_my_channel)
                            holder.setText(R.id.tv_name, TAB_SECOND)
                        }
                    }
                }
                // The safe call leaves rows without an iv_more view alone; the index passed on
                // follows the same 0/1/2 ranking that buildData sorts by.
                holder.getView<View>(R.id.iv_more)?.setOnClickListener {
                    Navigator.navigateTo(activity, when (item.tab) {
                        TAB_FIRST -> 0
                        TAB_SECOND -> 1
                        else -> 2
                    })
                }
            }

        }
        mAdapter.setNotDoAnimationCount(10)
        mRecyclerView.adapter = mAdapter
        // Title rows hold a String, so the safe cast lets only channel rows open a channel and
        // report the click.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.getItem(position)?.item?.let {
                (it as? ChannelListEntity.ListEntity)?.let { entity ->
                    Utils.navigator.openChannel(activity, entity.topSid, entity.subSid, entity.templateId)
                    // A missing game property is reported as game id 0.
                    CoreManager.getStatisticCore().reportEvent("10701", "0004", mapOf("sid_game_id" to (entity.gameProps?.id
                            ?: 0L).toString()))
                }
            }
        }
        mAdapter.setEmptyView(View.inflate(activity, R.layout.tabs_empty_view, null))
        CoreManager.getStatisticCore().reportEvent("10701", "0003")
    }

    private fun loadAllTabs(layout: RefreshLayout?) {
        loadTab(TAB_FIRST, layout)
        loadTab(TAB_SECOND, layout)
        loadTab(TAB_THIRD, layout)
    }

    /**
     * Each tab maps to its own service call; any tab other than the first two uses getChannels.
     */
    private fun loadTab(tab: String, layout: RefreshLayout?) {
        SmartFlyper.getInstance().getService(IChannelListService::class.java).let { service ->
            addToDisposables((when (tab) {
                TAB_FIRST -> service.getRecent(3)
                TAB_SECOND -> service.getMine(1, 3)
                else -> service.getChannels(1, 3)
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        Logger.info(TAG, "getDataByTag $tab result $it")
                        Logger.debug(TAG, "getDataByTag $tab size= ${it?.channelList?.size}")
                        // A null channelList leaves any earlier list for this tab in place.
                        it.channelList?.let {
                            tabDataMap[tab] = it
                        }
                        Logger.info(TAG, "getDataByTag ${tabDataMap.keys}")
                        // Each of the three completions rebuilds the list, so rows fill in as the
                        // tabs answer, and the layout calls run once per tab.
                        finishFetchData(layout)
                    }, {
                        Logger.error(TAG, "getDataByTag $tab $it")
                        // The error path also rebuilds and finishes the layout, so a failing tab
                        // still ends the layout state and simply shows no group.
                        finishFetchData(layout)
                    }))
        }
    }

    private fun finishFetchData(layout: RefreshLayout?) {
        Logger.info(TAG, "finishFetchData size=${tabDataMap.keys.size} ")
        mAdapter.setNewData(buildData())
        layout?.let {
            it.flw()
            it.flv()
        }

    }

    /**
     * Builds the flat row list. For example, 5 recent, 2 mine and 0 favourites give a recent title
     * with 3 rows, then a mine title with its 2 rows sorted by role, and nothing for favourites: 7
     * rows in total.
     */
    private fun buildData(): List<MultiItem> {
        val list = arrayListOf<MultiItem>()
        if (tabDataMap.isEmpty()) {
            return list
        }
        // Pairs are ranked 0, 1, 2 by tab, and toMap keeps that order, so groups always appear
        // first, second, third, whatever order the responses arrived in.
        val map = tabDataMap.toList().sortedBy {
            when (it.first) {
                TAB_FIRST -> {
                    0
                }
                TAB_SECOND -> {
                    1
                }
                else -> {
                    2
                }
            }
        }.toMap()
        Logger.info(TAG, "buildData ${map.keys} ")
        map.forEach { (key, entities) ->
            Logger.debug(TAG, "->buildData key=$key,size= ${entities.size}")
            // An empty list adds no title row, so its tab disappears entirely.
            if (entities.isNotEmpty()) {
                list.add(MultiItem(MultiItem.TYPE_TITLE, key, key))
                arrayListOf<MultiItem>().also { temp ->
                    entities.forEachIndexed { index, listEntity ->
                        if (index < 3) {
                            // Only the first three entries are used; second-tab rows go to temp
                            // for sorting, and other tabs append in their received order.
                            if (key == TAB_SECOND) {
                                temp.add(MultiItem(MultiItem.TYPE_ITEM, key, listEntity))
                            } else {
                                list.add(MultiItem(MultiItem.TYPE_ITEM, key, listEntity))
                            }
                        }
                    }
                    // Items of the second tab are ordered by role order, highest first
                    temp.sortWith(Comparator { o1, o2 ->
                        val r1 = (o1.item as ChannelListEntity.ListEntity).role
                        val r2 = (o2.item as ChannelListEntity.ListEntity).role
                        // Subtracting r1's order from r2's puts the higher order first: orders 1
                        // and 3 give 3 - 1 = 2 > 0, so the order-3 entry comes first. For the
                        // other tabs temp stays empty and addAll adds nothing.
                        VestRole.findRole(r2).order - VestRole.findRole(r1).order
                    })
                    list.addAll(temp)
                }
            }
            Logger.info(TAG, "->buildData key=$key,list.size=${list.size}")
        }
        return list
    }

    override fun fyk(refreshLayout: RefreshLayout) {
        // Clearing first drops tabs that return nothing this time; until the responses come back,
        // the next rebuild shows only the tabs that have answered.
        tabDataMap.clear()
        loadAllTabs(refreshLayout)
    }

    override fun fyb(refreshLayout: RefreshLayout) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * mItemType picks the layout registered in the adapter's init, TYPE_TITLE or TYPE_ITEM; tab
     * drives icon, text and navigation.
     */
    class MultiItem(private val mItemType: Int, val tab: String, val item: Any) : MultiItemEntity {
        companion object {
            const val TYPE_TITLE = 0
            const val TYPE_ITEM = 1
        }

        override fun getItemType(): Int = mItemType
    }
}
