/*
 * Binds each followed anchor to one row of a list. The adapter starts with an empty list, and
 * convert hands every row to renderAnchor. renderAnchor registers child clicks for the avatar,
 * nickname and more-function views, then fills the avatar, nickname, live indicator and gender
 * icon from the item.
 */
package com.yy.mobile.plugin.dreamertabs.ui.focus

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.yy.common.Image.ImageConfig
import com.yy.common.Image.ImageManager
import com.yy.core.focus.bean.MyFocusAnchorInfo
import com.yy.mobile.plugin.dreamertabs.R

class MyFocusListAdapter : BaseQuickAdapter<MyFocusAnchorInfo, BaseViewHolder>(R.layout.tabs_layout_item_my_focus, emptyList()) {

    override fun convert(helper: BaseViewHolder, info: MyFocusAnchorInfo?) {
        renderAnchor(helper, info)
    }

    /**
     * 刷新已经关注的列表数据
     */
    protected fun renderAnchor(helper: BaseViewHolder, info: MyFocusAnchorInfo?) {
        // The click listeners are registered before the null check, so even a row with a null item
        // still reports child clicks.
        helper.addOnClickListener(R.id.iv_focus_anchor_logo, R.id.tv_focus_anchor_nick, R.id.iv_focus_anchor_more_func)
        info?.let {
            ImageManager.instance().loadImage(it.avatar, helper.getView(R.id.iv_focus_anchor_logo), ImageConfig.defaultConfig(), R.drawable.default_portrait)
            helper.getView<TextView>(R.id.tv_focus_anchor_nick).text = it.nick
            helper.let {
                val svg = it.getView<SVGAImageView>(R.id.svg_in_living_status)
                // A liveStatus of 1 shows the SVGA view and starts its animation. Any other value
                // hides it and stops the animation, so a reused row does not keep playing an
                // earlier anchor's animation.
                svg.visibility = if (info.liveStatus == 1) View.VISIBLE else View.GONE
                if (info.liveStatus == 1) {
                    svg.startAnimation()
                } else {
                    svg.stopAnimation()

                }
                val sexView = it.getView<ImageView>(R.id.iv_focus_anchor_sex)
                // A gender of 1 selects the male icon, and every other value, including 0, selects
                // the female icon.
                sexView.setImageResource(if (info.gender == 1) R.drawable.icon_male else R.drawable.icon_female)
            }
        }

    }

}
