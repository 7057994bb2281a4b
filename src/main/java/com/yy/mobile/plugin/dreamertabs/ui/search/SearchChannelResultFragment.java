/*
 * Shows the channel results page of the search screen. On creation it fills the list from results
 * SearchActivity has already cached. It then listens on RxBus for both channel and combined
 * results, so the list shows the channel module of whichever arrived last. handleChannels switches
 * between the empty view and the list, and the static openChannel is shared with the combined
 * page.
 */
package com.yy.mobile.plugin.dreamertabs.ui.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.dreamertabs.R;
import com.yy.mobile.plugin.dreamertabs.core.search.adapter.SearchChannelResultAdapter;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchChannelResult;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchNormalResult;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchResultBase;
import com.yy.mobile.plugin.dreamertabs.ui.channel.Utils;
import com.yy.peiwan.baseui.BasePagerFragment;

import java.util.Collections;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 搜索界面，房间/频道
 */
public class SearchChannelResultFragment extends BasePagerFragment {

    View emptyView;//数据为空
    private SearchChannelResultAdapter channelAdapter;

    public static SearchChannelResultFragment newInstance() {
        return new SearchChannelResultFragment();
    }

    //设置频道列表，通用搜索结果中的频道也由此显示
    private void handleChannels(SearchResultBase.ResultModule<SearchResultBase.ChannelResult> channels) {
        // Emptiness comes from numFound, not docs, so a module with numFound 0 clears the list
        // even if docs holds rows.
        if (channels == null || channels.numFound == 0) {
            emptyView.setVisibility(View.VISIBLE);
            channelAdapter.setChannels(Collections.emptyList());
            return;
        }
        emptyView.setVisibility(View.GONE);
        channelAdapter.setChannels(channels.docs);
    }

    /**
     * sid goes in as both topSid and subSid, with templateId 0.
     */
    static void openChannel(View view, SearchResultBase.ChannelResult channel) {
        Utils.navigator.openChannel(view.getContext(), channel.sid, channel.sid, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tabs_fragment_search_result, container, false);
        emptyView = rootView.findViewById(R.id.empty_ll);
        RecyclerView channelRecyclerView = rootView.findViewById(R.id.rv_result);
        channelRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Clicks use the page's root view for the Context.
        channelAdapter = new SearchChannelResultAdapter(getContext(), (pos, channel) -> openChannel(rootView, channel));
        channelRecyclerView.setAdapter(channelAdapter);
        // The host must be SearchActivity, because the cached fields are read straight off it.
        SearchActivity searchActivity = (SearchActivity) getActivity();
        if (searchActivity != null) {
            // Channel results go in first and combined ones second. When both are cached, the
            // combined result's channels are what stays shown.
            if (searchActivity.channelResult != null) {
                handleChannels(searchActivity.channelResult.response.channel);
            }
            if (searchActivity.normalResult != null) {
                handleChannels(searchActivity.normalResult.response.channel);
            }
        }
        // Each later post of either type replaces the list.
        addDisposable(RxBus.getDefault().toObservable(SearchNormalResult.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleChannels(result.response.channel)));
        addDisposable(RxBus.getDefault().toObservable(SearchChannelResult.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleChannels(result.response.channel)));
        return rootView;
    }
}
