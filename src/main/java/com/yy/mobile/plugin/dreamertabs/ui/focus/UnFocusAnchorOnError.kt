/*
 * Handles the error of an unfollow request as an Rx Consumer: accept forwards to onError, which
 * logs the anchor's uid with the throwable and shows a failure toast.
 */
package com.yy.mobile.plugin.dreamertabs.ui.focus

import com.yy.core.focus.bean.MyFocusAnchorInfo
import com.yy.mobile.util.log.Logger
import com.yy.peiwan.baseui.widget.toast.CommonToast

import io.reactivex.functions.Consumer

class UnFocusAnchorOnError(private val info: MyFocusAnchorInfo) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        onError(t)
    }
    fun onError(e: Throwable) {
        Logger.error("MyFocusAnchorList","unFocusAnchor uid = ${info.uid} onError",e)
        CommonToast.show("取消关注主播失败")
    }
}
