/*
 * Shows new-game entries in a list. convert calls bindGame, which fills the row through
 * bindGameCard and then passes the row and item to the optional clickHandler. bindGameCard lives
 * in the companion object, so it can be called without an adapter instance. It loads the banner
 * icon named inside the item's image JSON, sets the name and intro, and formats the listing time.
 * When a row is recycled, its avatar drawable is cleared.
 */
package com.yy.mobile.plugin.dreamertabs.ui.gamelists

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.yy.common.Image.ImageConfig
import com.yy.common.Image.ImageManager
import com.yy.core.cloudgame.bean.GameCenterNewGameBean
import com.yy.mobile.image.RecycleImageView
import com.yy.mobile.plugin.dreamertabs.R

import java.text.SimpleDateFormat
import java.util.Locale

import org.json.JSONObject

class NewGameListAdapter(list: List<GameCenterNewGameBean>? = null, delegate: ((BaseViewHolder, GameCenterNewGameBean) -> Unit)? = null) :
        BaseQuickAdapter<GameCenterNewGameBean, BaseViewHolder>(R.layout.tabs_item_all_game_info, list) {
    var gameList = list
    /**
     * Called on every bind with the row and its item; it can be replaced at any time, and null
     * skips it.
     */
    var clickHandler = delegate
    override fun convert(helper: BaseViewHolder, item: GameCenterNewGameBean) {
        bindGame(helper, item)
    }

    protected fun bindGame(helper: BaseViewHolder, entity: GameCenterNewGameBean) {
        bindGameCard(helper, entity)
        clickHandler?.invoke(helper, entity)
    }


    /**
     * Clearing the avatar here keeps a reused row from showing the previous game's image before
     * its new image loads.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        clearAvatar(holder)
    }

    //清除头像。
    fun clearAvatar(helper: BaseViewHolder) {
        helper.getView<RecycleImageView>(R.id.iv_avatar)?.setImageDrawable(null)


    }

    companion object {
        fun bindGameCard(helper: BaseViewHolder, entity: GameCenterNewGameBean) {
            helper.getView<RecycleImageView>(R.id.iv_avatar).setDetachResetDrawableFlag(false)
            val image: String = entity.image
            // image must be JSON text holding a string "bannerIcon"; otherwise the parse or the
            // cast throws.
            val obj = JSONObject(image)
            val imagePic = obj.get("bannerIcon") as String
            ImageManager.instance().loadImageWithFlag(imagePic, helper.getView(R.id.iv_avatar), ImageConfig.defaultConfig(), R.drawable.default_portrait, false)
            helper.setText(R.id.tv_game_name, entity.name)
            helper.setText(R.id.tv_game_descr, entity.intro)
            // appUpTime is in seconds and is scaled by 1000 to milliseconds. Only positive values
            // set the time text.
            if (entity.appUpTime > 0) {
                val sdf = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                var time = sdf.format(1000 * entity.appUpTime)
                // Drop leading zeros of month and day
                // The fixed indexes assume a four-digit year. Once the month's zero is removed,
                // the day shifts from index 8 to 7, so "yyyy.0M.0d" becomes "yyyy.M.d".
                if(time[5] == '0'){
                    // Both month and day padded: "yyyy.05.07" becomes "yyyy.5.07", then
                    // "yyyy.5.7".
                    time = time.removeRange(5,6)

                    if(time[7] == '0'){
                        time = time.removeRange(7,8)
                    }
                }else{
                    // Month already two digits: "yyyy.12.05" becomes "yyyy.12.5".
                    if(time[8] == '0'){
                        time = time.removeRange(8,9)
                    }
                }
                helper.getView<TextView>(R.id.tv_game_time).text = time + "上架"
            }

        }
    }
}
