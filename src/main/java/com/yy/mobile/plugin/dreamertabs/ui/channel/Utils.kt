/*
 * Keeps one shared ChannelNavigator, whose openChannel logs the ids and asks the host's
 * IPluginChannelCore to enter topSid/subSid. templateId appears only in the log.
 */
package com.yy.mobile.plugin.dreamertabs.ui.channel

import android.content.Context
import com.yy.core.IPluginChannelCore
import com.yy.mobile.util.log.Logger
import com.yymobile.core.CoreManager

object Utils {
    @JvmField
    val navigator = ChannelNavigator()

    /**
     * 经宿主的频道服务进入频道
     */
    class ChannelNavigator {
        fun openChannel(context: Context?, topSid: Long, subSid: Long, templateId: Long) {
            Logger.info("Utils", "openChannel $topSid/$subSid templateId=$templateId")
            CoreManager.getCore(IPluginChannelCore::class.java).toChannel(context, topSid, subSid)
        }
    }
}
