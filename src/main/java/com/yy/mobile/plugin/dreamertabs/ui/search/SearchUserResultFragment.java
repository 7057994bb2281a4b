/*
 * Shows the user part of a search in a list, with an empty-state view when nothing was found.
 * onCreateView inflates the layout and wires the adapter, whose row taps open the user's page
 * through NavigationUtilApi. It then fills the list from the results the host SearchActivity
 * already holds, and subscribes to RxBus for later SearchNormalResult and SearchUserResult events.
 * Every path ends in handleUsers, which shows or hides emptyView and replaces the adapter's users.
 * handleUsers touches emptyView and userAdapter, so it only works once onCreateView has assigned
 * them.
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
import com.yy.mobile.plugin.dreamertabs.core.search.adapter.SearchUserResultAdapter;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchNormalResult;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchResultBase;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchUserResult;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.yy.peiwan.baseui.BasePagerFragment;

import java.util.Collections;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 搜索界面，用户
 */
public class SearchUserResultFragment extends BasePagerFragment {

    /**
     * Assigned in onCreateView and only toggled by handleUsers; it stays null until the view
     * exists.
     */
    View emptyView;//数据为空
    private SearchUserResultAdapter userAdapter;

    public static SearchUserResultFragment newInstance() {
        return new SearchUserResultFragment();
    }

    //设置用户列表，通用搜索结果中的用户也由此显示
    private void handleUsers(SearchResultBase.ResultModule<SearchResultBase.UserResult> users) {
        // The check uses numFound, not the size of docs: a module with numFound 2 shows its docs
        // as they are. A null module or numFound 0 shows the empty view and clears earlier rows,
        // so a new search never leaves stale users behind.
        if (users == null || users.numFound == 0) {
            emptyView.setVisibility(View.VISIBLE);
            userAdapter.setUsers(Collections.emptyList());
            return;
        }
        emptyView.setVisibility(View.GONE);
        userAdapter.setUsers(users.docs);
    }

    /**
     * The view only supplies the Context for navigation; user.uid is the only field of the user
     * that is read.
     */
    static void openUserPage(View view, SearchResultBase.UserResult user) {
        CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toUserPage(view.getContext(), user.uid);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tabs_fragment_search_result, container, false);
        emptyView = rootView.findViewById(R.id.empty_ll);
        RecyclerView userRecyclerView = rootView.findViewById(R.id.rv_result);
        userRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The row position given to the callback is ignored; rootView is captured only to reach a
        // Context when the row is tapped.
        userAdapter = new SearchUserResultAdapter(getContext(), (pos, user) -> openUserPage(rootView, user));
        userRecyclerView.setAdapter(userAdapter);
        // The host must be a SearchActivity or the cast throws; getActivity is null when the
        // fragment is detached, and the replay is then skipped.
        SearchActivity searchActivity = (SearchActivity) getActivity();
        if (searchActivity != null) {
            // The user result is applied first and the normal result second, so when both are
            // held, the user module of the normal result is the one left showing.
            if (searchActivity.userResult != null) {
                handleUsers(searchActivity.userResult.response.user);
            }
            if (searchActivity.normalResult != null) {
                handleUsers(searchActivity.normalResult.response.user);
            }
        }
        // Results are moved to the main thread because handleUsers changes views; each event
        // replaces the whole list rather than appending to it.
        addDisposable(RxBus.getDefault().toObservable(SearchNormalResult.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleUsers(result.response.user)));
        addDisposable(RxBus.getDefault().toObservable(SearchUserResult.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleUsers(result.response.user)));
        return rootView;
    }
}
