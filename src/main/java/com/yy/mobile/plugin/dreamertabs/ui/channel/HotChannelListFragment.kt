/*
 * Shows live followed anchors in a horizontal row above a vertical list of hot channels loaded
 * PAGE_SIZE at a time. onViewCreated wires both lists, subscribes to unfollow events from
 * PluginBus and starts both loads. fyk repeats both loads from page 1, and fyb asks for page + 1.
 * Only loadChannels moves page, and only after a request succeeds; it reports back to the
 * RefreshLayout it was given.
 */
package com.yy.mobile.plugin.dreamertabs.ui.channel

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.yy.core.channel.eventargs.ChannelUnFocusUserEventArgs
import com.yy.core.focus.IFocusCore
import com.yy.core.yyp.smart.SmartFlyper
import com.yy.mobile.PluginBus
import com.yy.mobile.plugin.dreamertabs.R
import com.yy.mobile.plugin.dreamertabs.core.channel.IChannelListService
import com.yy.mobile.plugin.dreamertabs.ui.channel.adapter.ChannelModuleAdapter2
import com.yy.mobile.plugin.dreamertabs.ui.channel.adapter.ChannelSubHotFocusAdapter
import com.yy.mobile.plugin.dreamertabs.ui.focus.MyFocusAnchorListActivity
import com.yy.mobile.util.log.Logger
import com.yy.peiwan.baseui.BaseMainFragment
import com.yymobile.core.CoreFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 热门：正在直播的关注主播，以及分页加载的热门频道
 */
class HotChannelListFragment : BaseMainFragment(), OnRefreshLoadMoreListener {
    companion object {
        const val TAG = "HotChannelListFragment"
        const val PAGE_SIZE = 10
    }

    /**
     * Holds the last page loaded successfully, and a failed request leaves it alone. After page 2
     * loads and page 3 fails, the next fyb asks for page 3 again.
     */
    private var page = 1
    /**
     * Both lateinit views are assigned in onViewCreated, before any load or subscription can use
     * them.
     */
    private lateinit var focusView: RecyclerView
    private val focusAdapter = ChannelSubHotFocusAdapter()
    private lateinit var channelAdapter: ChannelModuleAdapter2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.tabs_fragment_hot_channel, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        focusView = view.findViewById(R.id.rv_focus)
        focusView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        focusView.adapter = focusAdapter
        channelAdapter = ChannelModuleAdapter2(context, 0)
        view.findViewById<RecyclerView>(R.id.rv_channel).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = channelAdapter
        }
        // 在别处取消关注的主播从列表中移除
        addToDisposables(PluginBus.instance().toObservable(ChannelUnFocusUserEventArgs::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (focusAdapter.removeAnchorByUid(it.uid)) {
                        focusView.visibility = View.GONE
                    }
                })
        // The first load passes no layout because no refresh gesture is in progress.
        loadFocusAnchors()
        loadChannels(null, 1)
    }

    private fun loadFocusAnchors() {
        // Asks for up to 100 followed users under APPKEY_JIAOYOU and keeps those with liveStatus
        // 1. A null users list counts as empty, and having no live anchors hides the row.
        addToDisposables(CoreFactory.getCore(IFocusCore::class.java)
                .queryMyFocusList(MyFocusAnchorListActivity.APPKEY_JIAOYOU, 1, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    val living = result.users.orEmpty().filter { it.liveStatus == 1 }
                    focusAdapter.updateAnchors(living, true)
                    focusView.visibility = if (living.isEmpty()) View.GONE else View.VISIBLE
                }, {
                    Logger.error(TAG, "loadFocusAnchors $it")
                }))
    }

    private fun loadChannels(layout: RefreshLayout?, nextPage: Int) {
        addToDisposables(SmartFlyper.getInstance().getService(IChannelListService::class.java)
                .getHotChannels(nextPage, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val channels = it.list
                    // A full page means more may follow: 10 items keep load-more open and 7 end
                    // it. A last page of exactly 10 costs one more request, which comes back
                    // short.
                    val hasMore = channels.size == PAGE_SIZE
                    page = nextPage
                    // Page 1 replaces the list and calls flw. Later pages append and call flx
                    // while pages are full, and fmf once one comes back short.
                    if (nextPage == 1) {
                        channelAdapter.updateChannels(channels, true)
                        layout?.flw()
                    } else {
                        channelAdapter.appendChannels(channels)
                        if (hasMore) layout?.flx() else layout?.fmf()
                    }
                }, {
                    Logger.error(TAG, "loadChannels $nextPage $it")
                    // Both flw and flx are called because the failed request may have come from
                    // either refresh or load-more.
                    layout?.flw()
                    layout?.flx()
                }))
    }

    override fun fyk(refreshLayout: RefreshLayout) {
        loadFocusAnchors()
        loadChannels(refreshLayout, 1)
    }

    override fun fyb(refreshLayout: RefreshLayout) {
        loadChannels(refreshLayout, page + 1)
    }
}
