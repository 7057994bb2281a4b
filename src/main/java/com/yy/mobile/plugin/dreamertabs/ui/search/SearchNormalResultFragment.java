/*
 * Shows the combined search page with separate lists for games, channels and users.
 * handleNormalResult fills all three from one SearchNormalResult. It uses the result
 * SearchActivity has cached first, then each one posted on RxBus. A game tap joins the cloud-game
 * queue, while channel and user taps reuse the static helpers of the channel and user result
 * pages.
 */
package com.yy.mobile.plugin.dreamertabs.ui.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.core.cloudgame.ICloudGameQueueCore;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.dreamertabs.R;
import com.yy.mobile.plugin.dreamertabs.core.search.adapter.SearchChannelResultAdapter;
import com.yy.mobile.plugin.dreamertabs.core.search.adapter.SearchGameResultAdapter;
import com.yy.mobile.plugin.dreamertabs.core.search.adapter.SearchUserResultAdapter;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchNormalResult;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchResultBase;
import com.yy.peiwan.baseui.BasePagerFragment;
import com.yymobile.core.CoreFactory;

import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 搜索界面，综合：通用搜索结果中的游戏、频道、用户
 */
public class SearchNormalResultFragment extends BasePagerFragment {

    View emptyView;//数据为空
    private SearchGameResultAdapter gameAdapter;
    private SearchChannelResultAdapter channelAdapter;
    private SearchUserResultAdapter userAdapter;

    public static SearchNormalResultFragment newInstance() {
        return new SearchNormalResultFragment();
    }

    /**
     * Turns a missing module or missing docs into an empty list, so the adapters and the empty
     * check never see null.
     */
    private static <T> List<T> docs(SearchResultBase.ResultModule<T> module) {
        return module == null || module.docs == null ? Collections.<T>emptyList() : module.docs;
    }

    private void handleNormalResult(SearchNormalResult result) {
        List<SearchResultBase.GameResult> games = docs(result.response.game);
        List<SearchResultBase.ChannelResult> channels = docs(result.response.channel);
        List<SearchResultBase.UserResult> users = docs(result.response.user);
        // The empty view appears only when all three lists are empty, so no games, two channels
        // and no users keeps it hidden.
        emptyView.setVisibility(games.isEmpty() && channels.isEmpty() && users.isEmpty() ? View.VISIBLE : View.GONE);
        gameAdapter.setGames(games);
        channelAdapter.setChannels(channels);
        userAdapter.setUsers(users);
    }

    /**
     * Shared setup for the three result lists.
     */
    private void list(View rootView, int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = rootView.findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tabs_fragment_search_normal_result, container, false);
        emptyView = rootView.findViewById(R.id.empty_ll);
        gameAdapter = new SearchGameResultAdapter(getContext(), (pos, game) ->
                CoreFactory.getCore(ICloudGameQueueCore.class).joinQueue(game.gameId, game.gameName, 0, 0L, 0L, 2));
        channelAdapter = new SearchChannelResultAdapter(getContext(), (pos, channel) ->
                SearchChannelResultFragment.openChannel(rootView, channel));
        userAdapter = new SearchUserResultAdapter(getContext(), (pos, user) ->
                SearchUserResultFragment.openUserPage(rootView, user));
        list(rootView, R.id.rv_game, gameAdapter);
        list(rootView, R.id.rv_channel, channelAdapter);
        list(rootView, R.id.rv_user, userAdapter);
        SearchActivity searchActivity = (SearchActivity) getActivity();
        // Covers a combined result that arrived before this page was created.
        if (searchActivity != null && searchActivity.normalResult != null) {
            handleNormalResult(searchActivity.normalResult);
        }
        // Every later combined result replaces all three lists together.
        addDisposable(RxBus.getDefault().toObservable(SearchNormalResult.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleNormalResult));
        return rootView;
    }
}
