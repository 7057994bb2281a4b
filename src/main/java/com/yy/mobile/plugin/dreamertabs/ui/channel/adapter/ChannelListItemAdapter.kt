/*
 * Binds channel rows through a shared Helper so other code can fill the same row layout. convert
 * passes the row's context as an Activity when it is one and null otherwise. A null activity only
 * skips the custom room-ID font.
 */
package com.yy.mobile.plugin.dreamertabs.ui.channel.adapter

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yy.common.Image.ImageConfig
import com.yy.common.Image.ImageManager
import com.yy.mobile.plugin.dreamertabs.R
import com.yy.mobile.plugin.dreamertabs.core.channel.ChannelListEntity
import com.yy.peiwan.util.StringUtils

/**
 * 频道列表，每行由 helper.bind 绑定
 */
class ChannelListItemAdapter(list: List<ChannelListEntity.ListEntity>?) :
        BaseQuickAdapter<ChannelListEntity.ListEntity, BaseViewHolder>(R.layout.tabs_layout_channel_item, list) {

    override fun convert(holder: BaseViewHolder, item: ChannelListEntity.ListEntity) {
        helper.bind(holder.itemView.context as? Activity, holder, item)
    }

    companion object {
        @JvmField
        val helper = Helper()
    }

    class Helper {
        /**
         * 绑定一行频道：头像、名称、在线人数、游戏名、房间ID；身份图标默认隐藏，由调用方决定是否显示
         */
        fun bind(activity: Activity?, holder: BaseViewHolder, entity: ChannelListEntity.ListEntity) {
            // Reset on every bind because rows are recycled. A caller that wants the icon shows it
            // after bind.
            holder.getView<View>(R.id.iv_identity).visibility = View.GONE
            ImageManager.instance().loadImage(entity.logo, holder.getView(R.id.iv_user), ImageConfig.defaultImageConfig(), R.drawable.default_portrait)
            holder.setText(R.id.tv_name, StringUtils.limitLength(entity.name, 12))
            // psu 35 shows "35在线", and any negative value leaves the field blank.
            holder.setText(R.id.tv_online, if (entity.psu >= 0) "${entity.psu}在线" else "")
            val gameName = entity.gameProps?.name
            // Hidden when gameProps is null or its name is empty.
            holder.getView<View>(R.id.tv_game_bg).visibility = if (StringUtils.isEmpty(gameName)) View.GONE else View.VISIBLE
            holder.setText(R.id.tv_game_bg, gameName)
            // asid 0 falls back to topSid, so asid 0 with topSid 123 shows "ID:123".
            holder.setText(R.id.tv_roomId, "ID:" + (if (entity.asid == 0L) entity.topSid else entity.asid))
            activity?.let {
                // The typeface is read from the activity's assets on each bind.
                holder.getView<TextView>(R.id.tv_roomId).typeface = Typeface.createFromAsset(it.assets, "DINCondensedC.ttf")
            }
        }
    }
}
