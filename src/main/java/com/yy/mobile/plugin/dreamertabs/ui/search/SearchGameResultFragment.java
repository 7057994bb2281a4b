/*
 * Shows the game part of a search screen: a vertical list of matching games, or an empty
 * placeholder when none match. onCreateView builds the list and adapter. It then replays any
 * results the hosting SearchActivity already holds, game result first and normal result second.
 * After that it subscribes, on the main thread, to RxBus events for both result types. Both
 * handlers apply the same rule: missing or zero-count game data shows the placeholder and clears
 * the list, and otherwise the docs go to the adapter. Tapping a game asks the cloud game queue
 * core to join a queue for it.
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
import com.yy.mobile.plugin.dreamertabs.core.search.adapter.SearchGameResultAdapter;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchGameResult;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchNormalResult;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchResultBase;
import com.yy.mobile.util.log.MLog;
import com.yy.peiwan.baseui.BasePagerFragment;
import com.yymobile.core.CoreFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;

/**
 * 搜索界面，游戏
 */
public class SearchGameResultFragment extends BasePagerFragment {

    private View rootView;
    View emptyView;//数据为空
    private RecyclerView gameRecyclerView;
    /**
     * Docs of the last result whose game count was non-zero; both handlers write it before passing
     * it to addGameData.
     */
    private List<SearchResultBase.GameResult> gameList;
    private SearchGameResultAdapter gameAdapter;

    public static SearchGameResultFragment newInstance() {
        return new SearchGameResultFragment();
    }

    //处理通用搜索结果中的游戏
    private void handleNormalResult(SearchNormalResult result) {
        // Expects result.response to be non-null. A null game block and a numFound of 0 both count
        // as no games.
        if (result.response.game == null || result.response.game.numFound == 0) {
            MLog.info("SearchActivity", "SearchGameResultFragment-->showNormal");
            emptyView.setVisibility(View.VISIBLE);
            gameAdapter.setGames(Collections.emptyList());
            return;
        }
        emptyView.setVisibility(View.GONE);
        // If numFound is above 0 but docs is null or empty, the placeholder is still hidden and
        // addGameData leaves the adapter's earlier list in place.
        gameList = result.response.game.docs;
        addGameData(gameList);
    }

    //设置游戏列表
    private void handleGameResult(SearchGameResult result) {
        // Same empty rule as handleNormalResult, without the log line.
        if (result.response.game == null || result.response.game.numFound == 0) {
            emptyView.setVisibility(View.VISIBLE);
            gameAdapter.setGames(Collections.emptyList());
            return;
        }
        emptyView.setVisibility(View.GONE);
        gameList = result.response.game.docs;
        addGameData(gameList);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the layout's root are not resolved
        // against the container.
        rootView = inflater.inflate(R.layout.tabs_fragment_search_game_result, null);
        rootView.setTag(1);
        emptyView = rootView.findViewById(R.id.empty_ll);
        gameRecyclerView = rootView.findViewById(R.id.rv_number_game);
        gameRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        MLog.info("SearchActivity", "SearchGameResultFragment");
        gameAdapter = new SearchGameResultAdapter(getContext(), new SearchGameResultAdapter.OnItemClickListener() {
            @Override
            public void onGameClick(int pos, SearchResultBase.GameResult game) {
                MLog.info("xxx", "gameResult position=" + pos + " game=" + game.gameName);
                // Only the game's id and name come from the tapped item; every other argument is a
                // fixed literal.
                CoreFactory.getCore(ICloudGameQueueCore.class).joinQueue(game.gameId, game.gameName, 0, 0L, 0L, 2);
            }
        });
        gameRecyclerView.setAdapter(gameAdapter);
        // The cast assumes the host is SearchActivity. A null activity just skips the replay of
        // earlier results.
        SearchActivity searchActivity = (SearchActivity) getActivity();
        if (searchActivity != null) {
            if (searchActivity.gameResult != null) {
                handleGameResult(searchActivity.gameResult);
            }
            // Runs after the game result, so when both are present the normal result's outcome is
            // what the list ends up showing.
            if (searchActivity.normalResult != null) {
                handleNormalResult(searchActivity.normalResult);
            }
        }
        // Catches results that arrive after the view exists. observeOn moves delivery to the main
        // thread because the handlers change views.
        Disposable normalDisposable = RxBus.getDefault().toObservable(SearchNormalResult.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchNormalResult>() {
                    @Override
                    public void accept(@NonNull SearchNormalResult result) throws Exception {
                        handleNormalResult(result);
                    }
                });
        Disposable gameDisposable = RxBus.getDefault().toObservable(SearchGameResult.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchGameResult>() {
                    @Override
                    public void accept(@NonNull SearchGameResult result) throws Exception {
                        handleGameResult(result);
                    }
                });
        // Each onCreateView call creates and registers a new pair of subscriptions.
        addDisposable(normalDisposable);
        addDisposable(gameDisposable);
        return rootView;
    }

    @Override
    public void onPageShown() {

    }

    private void addGameData(List<SearchResultBase.GameResult> gameList) {
        // Returns without touching the adapter or the placeholder, so a null or empty list keeps
        // whatever was shown before.
        if (gameList == null || gameList.size() == 0) {
            return;
        }
        MLog.info("SearchActivity", "SearchGameResultFragment addGameData-->" + gameList.size());
        gameAdapter.setGames(gameList);
    }
}
