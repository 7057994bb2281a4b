/*
 * Shows a list of recommended rooms in a RecyclerView, one row per entry with avatar, online
 * count, game label, room ID and name. setRecommendations stores the list and redraws every row.
 * onBindViewHolder passes each row to bindItem, and onViewRecycled passes it to recycleViewHolder.
 * Row taps go to itemClickListener with that row's entry. The typeface is loaded once when the
 * adapter is built and is applied on every bind.
 */
package com.yy.mobile.plugin.dreamertabs.core.search.adapter

import android.content.Context
import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.yy.common.Image.ImageConfig
import com.yy.common.Image.ImageManager
import com.yy.common.recyle.RecycleViewAdapterCompat
import com.yy.mobile.image.CircleImageView
import com.yy.mobile.plugin.dreamertabs.R
import com.yy.mobile.plugin.dreamertabs.core.channel.RecommendListEntity
import com.yy.peiwan.util.StringUtils

class RecommendInfoAdapter(var context: Context?) : RecycleViewAdapterCompat<RecommendInfoAdapter.ViewHolder>() {
    var itemClickListener: ((RecommendListEntity.RecommendEntity) -> Unit)? = null

    var typeface: Typeface? = null

    init {
        if (typeface == null) {
            // The field initializer above runs before this block, so typeface is still null here
            // and the font is always loaded from the context's assets at construction.
            typeface = Typeface.createFromAsset(context?.assets, "DINCondensedC.ttf")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        bindItem(holder as RecycleViewAdapterCompat.ViewHolder, position)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        recycleViewHolder(holder as RecycleViewAdapterCompat.ViewHolder)
    }

    private var recommendations: MutableList<RecommendListEntity.RecommendEntity>? = null

    fun setRecommendations(recommendations: List<RecommendListEntity.RecommendEntity>?) {
        // The caller's list is kept by reference, not copied, and notifyDataSetChanged rebinds all
        // rows.
        this.recommendations = recommendations as MutableList<RecommendListEntity.RecommendEntity>?
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A null list shows no rows, so bindItem is only reached once a list has been set.
        return recommendations?.size ?: 0
    }

    override fun inflateItemView(parent: ViewGroup?, viewType: Int): View {
        return LayoutInflater.from(parent?.context).inflate(R.layout.tabs_layout_channel_item, parent, false)
    }

    fun bindItem(rvHolder: RecycleViewAdapterCompat.ViewHolder, position: Int) {
        val item = recommendations?.get(position);
        val ivIdentity: ImageView = rvHolder.get(R.id.iv_identity) as ImageView
        // The identity badge is hidden on every bind.
        ivIdentity.visibility = View.GONE
        //原header icon
        val avatar = item?.getLogo()

        (rvHolder.get(R.id.iv_user) as CircleImageView).setDetachResetDrawableFlag(false)
        // The avatar load runs even when item is null, with default_portrait as the fallback
        // image.
        ImageManager.getInstance().loadImage(avatar, rvHolder.get(R.id.iv_user) as ImageView, ImageConfig.defaultImageConfig(), R.drawable.default_portrait, false)

        // Examples: psu 0 shows "0在线" and psu -1 shows blank text. When asid is 0, topSid is
        // shown, so asid 0 with topSid 123 gives "ID:123". Otherwise asid is shown.
        if (null != item) {
            //人数
            if (item.getPsu() >= 0) {
                (rvHolder.get(R.id.tv_online) as TextView).text = item.getPsu().toString() +"在线"
            } else {
                (rvHolder.get(R.id.tv_online) as TextView).text = ""
            }
            //游戏名称
            if (!StringUtils.isEmpty(item.getGameName())) {
                (rvHolder.get(R.id.tv_game_bg) as TextView).visibility = View.VISIBLE
                (rvHolder.get(R.id.tv_game_bg) as TextView).text = item.getGameName()
            } else {
                (rvHolder.get(R.id.tv_game_bg) as TextView).visibility = View.GONE
            }
            //房间ID
            if (item.getAsid().toInt() == 0) {
                (rvHolder.get(R.id.tv_roomId) as TextView).text = "ID:" +(item.getTopSid()).toString()
            } else {
                (rvHolder.get(R.id.tv_roomId) as TextView).text = "ID:" + (item.getAsid()).toString()
            }
            //房间名称  标题
            (rvHolder.get(R.id.tv_name) as TextView).text = StringUtils.limitLength(item.getName(), 12)
            // Only the room ID text gets the custom font.
            if (typeface != null) {
                (rvHolder.get(R.id.tv_roomId) as TextView).typeface = typeface
            }

        }
        // A new listener replaces the old one on each bind, so a reused view reports its current
        // row's item. itemClickListener is read at tap time, so it can be set after binding.
        rvHolder.itemView.setOnClickListener {
            if (item!=null) {
                itemClickListener?.invoke(item)
            }

        }
    }

    fun recycleViewHolder(holder: RecycleViewAdapterCompat.ViewHolder) {
        super.onViewRecycled(holder)
        // Clearing the avatar keeps a reused row from showing the previous image before the next
        // load finishes.
        val avatarView = holder.get(R.id.iv_user)
        if (null != avatarView) {
            (avatarView as CircleImageView).setImageDrawable(null)
        }
    }

    class ViewHolder : RecycleViewAdapterCompat.ViewHolder {
        private var data: Any? = null

        constructor(itemView: View) : super(itemView)

        fun setData(data: Any) {
            this.data = data
        }

    }


}
