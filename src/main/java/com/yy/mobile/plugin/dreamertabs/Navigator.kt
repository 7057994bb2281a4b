/*
 * Starts ChannelListActivity with the list type under EXTRA_TYPE, and a null activity makes the
 * call do nothing.
 */
package com.yy.mobile.plugin.dreamertabs

import android.app.Activity
import android.content.Intent
import com.yy.mobile.plugin.dreamertabs.ui.channel.ChannelListActivity

object Navigator {
    /**
     * 打开完整的频道列表：0 最近，1 我的，2 收藏
     */
    @JvmStatic
    fun navigateTo(activity: Activity?, type: Int) {
        activity?.startActivity(Intent(activity, ChannelListActivity::class.java).putExtra(ChannelListActivity.EXTRA_TYPE, type))
    }
}
