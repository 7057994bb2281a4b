/*
 * Builds the channel tab: a ViewPager fed by ChannelFragmentAdapter under one shared
 * SmartRefreshLayout. Its refresh and load-more callbacks go to whichever page is showing at that
 * moment.
 */
package com.yy.mobile.plugin.dreamertabs.ui.channel

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.yy.mobile.plugin.dreamertabs.R
import com.yy.mobile.plugin.dreamertabs.ui.channel.adapter.ChannelFragmentAdapter

/**
 * 频道 tab：热门、我的两页，刷新与加载更多交给当前显示的页
 */
class ChannelTabFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.tabs_fragment_channel_tab, container, false)
        val pager = view.findViewById<ViewPager>(R.id.vp_channel)
        val adapter = ChannelFragmentAdapter(childFragmentManager)
        pager.adapter = adapter
        view.findViewById<SmartRefreshLayout>(R.id.channel_refresh_layout).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Looks up the current page on every call, so the gesture follows swipes. Every page
            // from getItem must implement OnRefreshLoadMoreListener, or this cast throws.
            private fun shown() = adapter.getItem(pager.currentItem) as OnRefreshLoadMoreListener

            // The same layout is passed on so the page can call back on it, as
            // HotChannelListFragment does when its load finishes.
            override fun fyk(refreshLayout: RefreshLayout) = shown().fyk(refreshLayout)

            override fun fyb(refreshLayout: RefreshLayout) = shown().fyb(refreshLayout)
        })
        return view
    }
}
