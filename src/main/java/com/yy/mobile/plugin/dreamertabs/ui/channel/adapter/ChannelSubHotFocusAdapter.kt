/*
 * Shows followed anchors in a RecyclerView and picks one of three item layouts from the total
 * anchor count. updateAnchors replaces or extends the shared anchors list, sends an exposure
 * statistic for the whole list and then refreshes. removeAnchorByUid drops one entry.
 * getItemViewType rewrites the viewType field on every call, and bindItemView later reads that
 * field to choose its click handling. inflateItemView stores the parent's context in hostContext,
 * which both click handlers pass to joinChannel.
 */
package com.yy.mobile.plugin.dreamertabs.ui.channel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.opensource.svgaplayer.SVGAImageView
import com.yy.common.Image.ImageManager
import com.yy.common.recyle.RecycleViewAdapterCompat
import com.yy.core.IPluginChannelCore
import com.yy.core.auth.IAuthCore
import com.yy.core.focus.bean.MyFocusAnchorInfo
import com.yy.core.hiido.HeartStatistics
import com.yy.hiidostatis.defs.obj.Property
import com.yy.mobile.plugin.dreamertabs.R
import com.yy.mobile.util.log.MLog
import com.yymobile.core.CoreManager

class ChannelSubHotFocusAdapter : RecycleViewAdapterCompat<ChannelSubHotFocusAdapter.ViewHolder>() {

    /**
     * Stays null until the first update, and getItemCount reports 0 while it is null.
     */
    var anchors: MutableList<MyFocusAnchorInfo>? = null

    /**
     * 1为单频道
     * 2为两个或三个频道
     * 3为三个以上频道
     */
    var viewType = 0

    /**
     * Stays null until an item view has been inflated, and is replaced by the parent's context on
     * each inflate.
     */
    var hostContext : Context? = null

    override fun getItemCount(): Int {
        return anchors?.size ?: 0
    }

    fun updateAnchors(anchors: List<MyFocusAnchorInfo>?, refresh: Boolean) {
        if (refresh) {
            // The cast does not copy, so the adapter keeps the caller's list object, and later add
            // or remove calls here change that list. A null argument clears the adapter.
            this.anchors = anchors as MutableList<MyFocusAnchorInfo>?
        } else {
            // When appending, null or empty input leaves the current list untouched, but exposure
            // is still reported and the view is still refreshed.
            if (anchors != null && anchors.isNotEmpty()) {
                if (this.anchors == null) {
                    this.anchors = anchors as MutableList<MyFocusAnchorInfo>
                } else {
                    for (anchor in anchors) {
                        this.anchors?.add(anchor)
                    }
                }
            }
        }
        // Reports every anchor after the change, not only the newly added ones.
        reportExposure(this.anchors)
        notifyDataSetChanged()
    }

    /**
     * 按uid移除主播，列表为空时返回true
     */
    fun removeAnchorByUid(uid: Long): Boolean {
        // Only the first matching uid is removed. Returning right after remove keeps the loop from
        // iterating a modified list. The method returns false when there is no match or the list
        // is null.
        anchors?.apply {
            for (info in this) {
                if (uid == info.uid) {
                    this.remove(info)
                    notifyDataSetChanged()
                    return this.size == 0
                }
            }
        }
        return false
    }

    /**
     * 0008, 曝光上报
     */
    private fun reportExposure(list : List<MyFocusAnchorInfo>?){
        val recommend = StringBuilder()
        val uid = CoreManager.getCore(IAuthCore::class.java).getUserId()
        if (list != null && list.isNotEmpty()) {
            for ((index, value) in list.withIndex()) {
                // For example, the second entry with topSid 100 and uid 5 adds "2_2_100_ _5#", so
                // every entry ends with '#'.
                recommend.append("2_" + (index + 1) + "_" + value.topSid + "_ _" + value.uid + "#")
            }
        } else {
            // A null or empty list is still reported, with a single space.
            recommend.append(" ")
        }
        val property = Property()
        property.putString("exp_list", recommend.toString())
        CoreManager.getStatisticCore().sendEventStatistic(uid, "10701", "0008", property)
    }

    override fun getItemViewType(position: Int): Int {
        // All positions get the same type. With 4 anchors every position returns 3. With 0 items
        // no branch matches, and the previous value is returned.
        if (itemCount == 1) {
            viewType = 1
        } else if (itemCount in 2..3) {
            viewType = 2
        } else if (itemCount > 3) {
            viewType = 3
        }
        return viewType
    }

    override fun inflateItemView(parent: ViewGroup?, viewType: Int): View {
        hostContext = parent?.context
        // The single-item layout is inflated first and replaced for types 2 and 3, so any other
        // type falls back to it.
        var itemView = LayoutInflater.from(parent?.context).inflate(R.layout.tabs_item_sub_hot_focus_one, parent, false)
        if (viewType == 2) {
            itemView = LayoutInflater.from(parent?.context).inflate(R.layout.tabs_item_sub_hot_focus_two, parent, false)
        } else if (viewType == 3) {
            itemView = LayoutInflater.from(parent?.context).inflate(R.layout.tabs_item_sub_hot_focus_three, parent, false)
        }
        return itemView
    }

    override fun bindItemView(holder: RecycleViewAdapterCompat.ViewHolder, position: Int) {
        if (anchors != null) {
            val anchor = anchors?.get(position)
            if (anchor != null) {
                MLog.info("TabChannelFragment", "avatar = " + anchor.avatar)
                ImageManager.instance().loadImage(anchor.avatar, holder.findView(R.id.iv_user) as ImageView?,
                        R.drawable.default_portrait, R.drawable.default_portrait, false)
                val name = holder.findView(R.id.name) as TextView?
                name?.text = anchor.nick
                val svg = holder.findView(R.id.svg) as SVGAImageView?
                svg?.startAnimation(null, true)
                // Reads the field last set by getItemViewType, not the holder's own view type.
                if (viewType == 1) {
                    val see = holder.findView(R.id.tv_see) as TextView?
                    see?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            HeartStatistics.instance().setChnEnt(7)
                            CoreManager.getCore(IPluginChannelCore::class.java).joinChannel(
                                    hostContext, anchor.topSid,anchor.subSid,3)
                        }
                    })
                } else {
                    // Only the last row shows end_padder.
                    if (getItemCount() == position + 1) {
                        (holder.findView(R.id.end_padder))?.visibility = View.VISIBLE
                    } else {
                        (holder.findView(R.id.end_padder))?.visibility = View.GONE
                    }
                    holder.itemView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            HeartStatistics.instance().setChnEnt(7)
                            //0009,关注频道推荐点击上报
                            val property =  Property()
                            val uid = CoreManager.getCore(IAuthCore::class.java).getUserId()
                            property.putString("aid", anchor.uid.toString())
                            property.putString("sid", anchor.topSid.toString())
                            property.putString("ssid", " ")
                            property.putString("prod_id", "2")
                            // The position is 1-based and captured at bind time. Removals call
                            // notifyDataSetChanged, which rebinds the rows and refreshes these
                            // captured values.
                            property.putString("rcmd_pstn_id", (position+1).toString())
                            CoreManager.getStatisticCore().sendEventStatistic(uid, "10701", "0009", property);
                            CoreManager.getCore(IPluginChannelCore::class.java).joinChannel(hostContext, anchor.topSid, anchor.subSid,3);
                        }
                    })
                }
            }
        }
    }

    class ViewHolder(itemView: View) : RecycleViewAdapterCompat.ViewHolder(itemView) {
        private var data: Any? = null
        fun setData(data: Any) {
            this.data = data
        }
    }

}
