/*
 * Shows the user's followed anchors in a paged list inside a pull-to-refresh layout, and lets each
 * row open a live channel or user page, unfollow the anchor, or switch its live notifications. The
 * refresh layout calls onRefresh and onLoadMore, which ask IFocusCore for pages of 20 with the
 * jiaoyou app key. Results come back on the main thread, update the adapter and pageIndex, and end
 * in finishRefresh. The more button on a row opens a menu whose choices, some after a confirm
 * dialog, call IFocusCore and then change the tapped MyFocusAnchorInfo or remove it from the
 * adapter. Every request is registered with addDisposable.
 */
package com.yy.mobile.plugin.dreamertabs.ui.focus

import android.graphics.Typeface
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.yy.common.ui.widget.NavigatorBar
import com.yy.core.IPluginChannelCore
import com.yy.core.channel.eventargs.ChannelUnFocusUserEventArgs
import com.yy.core.focus.IFocusCore
import com.yy.core.focus.bean.CloseLiveNotifyResult
import com.yy.core.focus.bean.MyFocusAnchorInfo
import com.yy.core.focus.bean.OpenLiveNotifyResult
import com.yy.core.focus.bean.QueryMyFocusListResult
import com.yy.core.focus.bean.UnFocusAnchorResult
import com.yy.core.hiido.HeartStatistics
import com.yy.mobile.PluginBus
import com.yy.mobile.plugin.dreamertabs.R
import com.yy.mobile.util.log.Logger
import com.yy.mobile.ylink.bridge.CoreApiManager
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi
import com.yy.peiwan.baseui.BaseActivity
import com.yy.peiwan.baseui.widget.dialog.ButtonItem
import com.yy.peiwan.baseui.widget.dialog.DialogManager
import com.yy.peiwan.baseui.widget.toast.CommonToast
import com.yymobile.core.CoreFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import tv.athena.util.CollectionUtils

class MyFocusAnchorListActivity : BaseActivity(), OnLoadMoreListener, OnRefreshListener {
    companion object {
        /**
         * Log tag shared by every Logger call in this activity.
         */
        const val TAG = "MyFocusAnchorList"
        /**
         * Used as the app key for every list query, and compared with an item's appkey to choose
         * how a live channel is joined.
         */
        const val APPKEY_JIAOYOU = "jiaoyou"
    }

    private var navigatorBar: NavigatorBar? = null
    /**
     * Assigned in initViews from onCreate, so onResume and every callback that touches it run only
     * after onCreate has finished.
     */
    private lateinit var adapter: MyFocusListAdapter
    /**
     * Number of the last page known to be followed by more. Refresh resets it to 1, and load-more
     * asks for pageIndex + 1, so after a refresh the first load-more asks for page 2.
     */
    private var pageIndex = 1
    /**
     * One listener handles taps on the logo, the nickname and the more button of every row, using
     * the view id to tell them apart.
     */
    private val itemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
        override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
            Logger.info(TAG, "onItemChildClick view = $view, position = $position")
            // The nullable cast means a missing item makes every branch below do nothing.
            val itemInfo = adapter.getItem(position) as MyFocusAnchorInfo?
            when (view.id) {
                R.id.iv_focus_anchor_logo,
                R.id.tv_focus_anchor_nick -> {
                    // A liveStatus of 1 joins the channel and 0 opens the user page. Any other
                    // value, or a null item, does nothing.
                    if (itemInfo != null && itemInfo.liveStatus == 1) {
                        // Called before either join call, so both join paths run after the same
                        // setChnEnt(10).
                        HeartStatistics.instance().setChnEnt(10)

                        // Items with the jiaoyou app key join through joinChannelWithType with
                        // type 3. Every other app key uses plain joinChannel with the same top and
                        // sub ids.
                        when (itemInfo.appkey) {
                            APPKEY_JIAOYOU -> {
                                CoreFactory.getCore(IPluginChannelCore::class.java)
                                        .joinChannelWithType(getContext(), itemInfo.topSid, itemInfo.subSid, 3)
                            }
                            else -> {
                                CoreFactory.getCore(IPluginChannelCore::class.java)
                                        .joinChannel(getContext(), itemInfo.topSid, itemInfo.subSid)
                            }
                        }
                    } else if (itemInfo != null && itemInfo.liveStatus == 0) {
                        // Opens the anchor's user page by uid through the NavigationUtilApi
                        // bridge.
                        CoreApiManager.getInstance().getApi(NavigationUtilApi::class.java)
                                .toUserPage(this@MyFocusAnchorListActivity, itemInfo.uid)
                    }
                }
                // The menu needs the item itself, because its actions change or remove that
                // instance.
                R.id.iv_focus_anchor_more_func -> {
                    if (itemInfo != null) {
                        showItemMenu(itemInfo)
                    }
                }
            }
        }
    }

    /**
     * The content view must be set before any findViewById. initViews must run before fmh() so the
     * adapter exists and both listeners are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tabs_activity_my_focus_anchor_list)
        // Hands the status layout to BaseActivity, which the showContent, showNoData and showError
        // calls later in this activity act on.
        setBaseView(findViewById(R.id.status_layout))
        initViews()
        findViewById<SmartRefreshLayout>(R.id.my_focus_list_refresh_layout).fmh()
    }

    override fun onResume() {
        super.onResume()
        // fmh() is called again only while the list is empty, so returning to a filled list keeps
        // its rows.
        if (CollectionUtils.isEmpty(adapter.data)) {
            findViewById<SmartRefreshLayout>(R.id.my_focus_list_refresh_layout).fmh()
        }
    }

    private fun initViews() {
        navigatorBar = findViewById(R.id.my_focus_list_action_bar)
        // Only the title's typeface is changed. The safe calls skip this if the bar or its title
        // view is missing.
        navigatorBar?.titleTv?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        adapter = MyFocusListAdapter()
        adapter.setOnItemChildClickListener(itemChildClickListener)
        findViewById<RecyclerView>(R.id.my_focus_list).adapter = adapter
        findViewById<RecyclerView>(R.id.my_focus_list).layoutManager = LinearLayoutManager(getContext())
        // Both fkq(true) and fkp(true) are called before the listeners are attached. onRefresh and
        // onLoadMore then route back into this activity.
        findViewById<SmartRefreshLayout>(R.id.my_focus_list_refresh_layout).run {
            fkq(true)
            fkp(true)
            setOnRefreshListener(this@MyFocusAnchorListActivity)
            setOnLoadMoreListener(this@MyFocusAnchorListActivity)
        }
    }

    /**
     * Builds a two-button menu: unfollow, then a notification toggle whose label depends on the
     * current acceptNotify.
     */
    private fun showItemMenu(info: MyFocusAnchorInfo) {
        val menuItems = mutableListOf<ButtonItem>()

        val unFocusButton = ButtonItem(getString(R.string.tabs_str_un_focus_anchor), object : ButtonItem.OnClickListener {
            override fun onClick() {
                showUnFocusConfirm(info)
            }
        })
        menuItems.add(unFocusButton)

        // Read once when the menu is built. The toggle click uses this captured value, so its
        // direction stays the one the label showed.
        val acceptNotify = info.acceptNotify
        val openCloseNotify = if (acceptNotify) getString(R.string.tabs_str_close_live_notify) else getString(R.string.tabs_str_open_live_notify)
        val openCloseLiveNotify = ButtonItem(openCloseNotify, object : ButtonItem.OnClickListener {
            override fun onClick() {
                // true leads to a confirm dialog before closing; false opens notifications right
                // away.
                openOrCloseLiveNotify(acceptNotify, info)
            }
        })
        menuItems.add(openCloseLiveNotify)

        // The cancel text is passed with the menu items.
        dialogManager.showButtonMenu(menuItems, getString(R.string.str_cancel))
    }

    private fun closeLiveNotify(info: MyFocusAnchorInfo) {
        // The request runs on the io scheduler. The result is handled on the main thread because
        // it changes info and shows toasts.
        addDisposable(CoreFactory.getCore(IFocusCore::class.java).closeLiveNotify(info.uid, info.appkey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<CloseLiveNotifyResult> {
                    override fun accept(result: CloseLiveNotifyResult) {
                        // result 0 means success. Any other code shows the server's msg and leaves
                        // acceptNotify as it was.
                        Logger.info(TAG, "closeLiveNotify uid = ${info.uid}, appkey = ${info.appkey} result = ${result.result}")
                        if (result.result != 0) {
                            CommonToast.show(result.msg)
                        } else {
                            // Changes the same instance the menu was built from, so the next menu
                            // for this row offers opening notifications again.
                            info.acceptNotify = false
                        }
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable?) {
                        Logger.error(TAG, "closeLiveNotify uid = ${info.uid}, appkey = ${info.appkey} onError", t)
                        CommonToast.show("服务器异常，关闭开播提示失败")
                    }
                }))
    }

    /**
     * Closing notifications needs a confirm dialog. Cancel does nothing.
     */
    private fun showCloseLiveNotifyConfirm(info: MyFocusAnchorInfo) {
        dialogManager.showOkCancelDialog(getString(R.string.tabs_str_close_live_notify_confirm), true, object : DialogManager.OkCancelDialogListener {
            override fun onOk() {
                closeLiveNotify(info)
            }

            override fun onCancel() {}
        })
    }

    private fun openOrCloseLiveNotify(acceptNotify: Boolean, info: MyFocusAnchorInfo) {
        if (acceptNotify) {
            showCloseLiveNotifyConfirm(info)
        } else {
            // Opening notifications has no confirm step and follows the same result rule as
            // closing: 0 sets acceptNotify, other codes show msg.
            addDisposable(CoreFactory.getCore(IFocusCore::class.java).openLiveNotify(info.uid, info.appkey)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Consumer<OpenLiveNotifyResult> {
                        override fun accept(result: OpenLiveNotifyResult) {
                            Logger.info(TAG, "openLiveNotify uid = ${info.uid}, appkey = ${info.appkey} result = ${result.result}")
                            if (result.result != 0) {
                                CommonToast.show(result.msg)
                            } else {
                                // Makes the next menu for this row show the close label.
                                info.acceptNotify = true
                            }
                        }
                    }, object : Consumer<Throwable> {
                        override fun accept(t: Throwable?) {
                            Logger.error(TAG, "openLiveNotify uid = ${info.uid}, appkey = ${info.appkey} onError", t)
                            CommonToast.show("服务器异常，开启开播提示失败")
                        }
                    }))
        }
    }

    /**
     * Unfollowing needs a confirm. Cancel leaves the row untouched.
     */
    private fun showUnFocusConfirm(anchorInfo: MyFocusAnchorInfo) {
        dialogManager.showOkCancelDialog(getString(R.string.tabs_str_un_focus_anchor_confirm), true, object : DialogManager.OkCancelDialogListener {
            override fun onOk() {
                unFocusAnchor(anchorInfo)
            }

            override fun onCancel() {}
        })
    }

    /**
     * Errors are handled by UnFocusAnchorOnError with the same item. In the success path only
     * result 0 changes anything.
     */
    private fun unFocusAnchor(anchorInfo: MyFocusAnchorInfo) {
        addDisposable(CoreFactory.getCore(IFocusCore::class.java)
                .unFocusAnchor(anchorInfo.uid, anchorInfo.appkey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<UnFocusAnchorResult> {
                    override fun accept(result: UnFocusAnchorResult) {
                        Logger.info(TAG, "unFocusAnchor result = ${result.result}")
                        when (result.result) {
                            0 -> {
                                // Posts the unfollowed uid on PluginBus before the local list is
                                // updated.
                                PluginBus.instance().post(ChannelUnFocusUserEventArgs(anchorInfo.uid))
                                // remove relies on MyFocusAnchorInfo's equals to find the row.
                                // notifyDataSetChanged then redraws the whole list.
                                adapter.data.remove(anchorInfo)
                                adapter.notifyDataSetChanged()
                                // Removing the last row switches to the empty state without a new
                                // query.
                                if (CollectionUtils.isEmpty(adapter.data)) {
                                    showNoData()
                                }
                            }
                        }
                    }
                }, UnFocusAnchorOnError(anchorInfo)))
    }

    private fun refreshMyFocusList() {
        // Reset before the query, so a refresh always asks for page 1 of 20.
        pageIndex = 1
        addDisposable(CoreFactory.getCore(IFocusCore::class.java).queryMyFocusList(APPKEY_JIAOYOU, pageIndex, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<QueryMyFocusListResult> {
                    override fun accept(result: QueryMyFocusListResult) {
                        Logger.info(TAG, StringBuilder()
                                .append("refreshMyFocusList result = ")
                                .append(result.result)
                                .append(", msg = ").append(result.msg).append(", ")
                                .append("focusListSize = ").append(result.users?.size).toString())
                        // Only result 0 changes the view. On a non-zero result the current rows
                        // and state stay as they are.
                        when (result.result) {
                            0 -> {
                                // setNewData replaces all rows, so rows added by earlier
                                // load-mores are dropped.
                                if (!CollectionUtils.isEmpty(result.users)) {
                                    showContent()
                                    adapter.setNewData(result.users)
                                } else {
                                    showNoData()
                                }
                            }
                        }
                        // For a refresh, finishRefresh ignores its second argument and always
                        // calls flw().
                        finishRefresh(false, true)
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable?) {
                        Logger.error(TAG, "refreshMyFocusList onError", t)
                        // The refresh animation is ended before the error view is shown.
                        finishRefresh(false, true)
                        showError()
                    }
                }))
    }

    private fun loadMoreMyFocusList() {
        // Asks for the next page without changing pageIndex. pageIndex moves only after a
        // successful reply that says more pages follow.
        addDisposable(CoreFactory.getCore(IFocusCore::class.java).queryMyFocusList(APPKEY_JIAOYOU, pageIndex + 1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<QueryMyFocusListResult> {
                    override fun accept(result: QueryMyFocusListResult) {
                        Logger.info(TAG, StringBuilder()
                                .append("loadMoreMyFocusList result = ")
                                .append(result.result)
                                .append(", msg = ").append(result.msg).append(", ")
                                .append("focusListSize = ").append(result.users?.size).toString())
                        when (result.result) {
                            0 -> {
                                // addData appends after the existing rows. An empty page adds
                                // nothing but still goes through the hasMore check.
                                if (!CollectionUtils.isEmpty(result.users)) {
                                    adapter.addData(result.users)
                                }
                                // Example: after a refresh pageIndex is 1, this call asked for
                                // page 2, and hasMore true makes pageIndex 2, so the next
                                // load-more asks for page 3. With hasMore false, pageIndex stays 1
                                // and the toast is shown.
                                if (result.hasMore) {
                                    pageIndex++
                                } else {
                                    CommonToast.show("没有更多数据了")
                                }
                            }
                        }
                        // The server's hasMore picks the finish call. False takes the other branch
                        // in finishRefresh, where the "no more data" toast has already been shown.
                        // A non-zero result loaded nothing, so load-more stays open.
                        finishRefresh(true, result.hasMore || result.result != 0)
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable?) {
                        Logger.error(TAG, "loadMoreMyFocusList onError", t)
                        // A failed request is treated as if more data may follow, so finishRefresh
                        // calls flx() rather than fmf().
                        finishRefresh(true, true)
                        showError()
                    }
                }))
    }

    /**
     * Chooses the call that ends the current gesture: flw() after a refresh, flx() after a
     * load-more with more data, fmf() after a load-more without. The safe calls skip the step if
     * the layout is not found.
     */
    private fun finishRefresh(isLoadMore: Boolean, hasMore: Boolean) {
        if (isLoadMore) {
            if (hasMore) {
                findViewById<SmartRefreshLayout>(R.id.my_focus_list_refresh_layout)?.flx()
            } else {
                findViewById<SmartRefreshLayout>(R.id.my_focus_list_refresh_layout)?.fmf()
            }
        } else {
            findViewById<SmartRefreshLayout>(R.id.my_focus_list_refresh_layout)?.flw()
        }
    }

    /**
     * Called by the refresh layout when the user pulls to load more.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadMoreMyFocusList()
    }

    /**
     * Called by the refresh layout for pull-to-refresh.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshMyFocusList()
    }
}
