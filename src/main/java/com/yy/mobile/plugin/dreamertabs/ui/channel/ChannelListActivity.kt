/*
 * Shows one full channel list chosen by the type extra, which picks both the navigator-bar title
 * and the IChannelListService call that supplies up to MAX_COUNT channels. The result is fetched
 * on the io scheduler and handed to the adapter on the main thread. Tapping a row enters that
 * channel through Utils.navigator with its topSid, subSid and templateId.
 */
package com.yy.mobile.plugin.dreamertabs.ui.channel

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.yy.common.ui.widget.NavigatorBar
import com.yy.core.yyp.smart.SmartFlyper
import com.yy.mobile.plugin.dreamertabs.R
import com.yy.mobile.plugin.dreamertabs.core.channel.IChannelListService
import com.yy.mobile.plugin.dreamertabs.ui.channel.adapter.ChannelListItemAdapter
import com.yy.mobile.util.log.Logger
import com.yy.peiwan.baseui.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 最近(0)、我的(1)、收藏(2)频道的完整列表
 */
class ChannelListActivity : BaseActivity() {
    companion object {
        const val EXTRA_TYPE = "type"
        /**
         * This is the count for recent channels and otherwise the size of a single page 1 request.
         * No further pages are loaded.
         */
        const val MAX_COUNT = 100
        /**
         * Indexed by type, so type must be 0, 1 or 2.
         */
        val TITLES = arrayOf(MyChannelListFragment.TAB_FIRST, MyChannelListFragment.TAB_SECOND, MyChannelListFragment.TAB_THIRD)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tabs_activity_channel_list)
        // A missing extra means 0, the recent list.
        val type = intent.getIntExtra(EXTRA_TYPE, 0)
        findViewById<NavigatorBar>(R.id.navigatorBar).titleTv.text = TITLES[type]
        val adapter = ChannelListItemAdapter(null)
        adapter.emptyView = View.inflate(this, R.layout.tabs_empty_view, null)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let { Utils.navigator.openChannel(this, it.topSid, it.subSid, it.templateId) }
        }
        findViewById<RecyclerView>(R.id.rv_channel).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        val service = SmartFlyper.getInstance().getService(IChannelListService::class.java)
        // Types 0 and 1 pick recent and mine, and every other value, including 2, uses
        // getChannels.
        addDisposable(when (type) {
            0 -> service.getRecent(MAX_COUNT)
            1 -> service.getMine(1, MAX_COUNT)
            else -> service.getChannels(1, MAX_COUNT)
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ adapter.setNewData(it.channelList) }, { Logger.error("ChannelListActivity", "load $type $it") }))
    }
}
