/*
 * Shows recommended channels until the first keyword is submitted, then a ViewPager of result
 * pages. search() clears the four cached results and starts the four SearchCoreImpl requests. Each
 * callback stores its result in a public field and then posts it on RxBus. Result pages read those
 * fields when created and subscribe to RxBus for later results, so a page built before or after a
 * response still gets it. Failures are logged and shown as a toast.
 */
package com.yy.mobile.plugin.dreamertabs.ui.search;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.yy.core.yyp.smart.SmartFlyper;
import com.yy.mobile.RxBus;
import com.yy.mobile.plugin.dreamertabs.R;
import com.yy.mobile.plugin.dreamertabs.core.channel.IChannelListService;
import com.yy.mobile.plugin.dreamertabs.core.search.ISearchCore;
import com.yy.mobile.plugin.dreamertabs.core.search.SearchCoreImpl;
import com.yy.mobile.plugin.dreamertabs.core.search.adapter.RecommendInfoAdapter;
import com.yy.mobile.plugin.dreamertabs.core.search.adapter.SearchResultAdapter;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchChannelResult;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchGameResult;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchNormalResult;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchUserResult;
import com.yy.mobile.plugin.dreamertabs.ui.channel.Utils;
import com.yy.mobile.util.log.Logger;
import com.yy.peiwan.baseui.BaseActivity;
import com.yy.peiwan.baseui.widget.toast.CommonToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;

/**
 * 搜索界面：搜索前显示推荐频道，提交关键字后在四个结果页中显示综合、游戏、频道、用户
 */
public class SearchActivity extends BaseActivity implements ISearchCore.OnSearchResponseListener {

	private static final String TAG = "SearchActivity";

	//结果页创建时读取，之后的结果经 RxBus 送达
	public SearchNormalResult normalResult;
	public SearchGameResult gameResult;
	public SearchChannelResult channelResult;
	public SearchUserResult userResult;

	/**
	 * The listener is set in onCreate, before any search can run.
	 */
	private final SearchCoreImpl searchCore = new SearchCoreImpl();
	private EditText keywordView;
	private RecyclerView recommendView;
	private ViewPager resultPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabs_activity_search);
		searchCore.setOnSearchResponseListener(this);
		keywordView = findViewById(R.id.et_search);
		recommendView = findViewById(R.id.rv_recommend);
		resultPager = findViewById(R.id.vp_search_result);
		// Any editor action runs a search, and returning true consumes it.
		keywordView.setOnEditorActionListener((v, actionId, event) -> {
			search(v.getText().toString());
			return true;
		});
		findViewById(R.id.tv_search).setOnClickListener(v -> search(keywordView.getText().toString()));

		RecommendInfoAdapter recommendAdapter = new RecommendInfoAdapter(this);
		recommendAdapter.setItemClickListener(entity -> {
			// Recommendations open with templateId 0. The listener is a Kotlin function, hence the
			// Unit return.
			Utils.navigator.openChannel(this, entity.getTopSid(), entity.getSubSid(), 0);
			return Unit.INSTANCE;
		});
		recommendView.setLayoutManager(new LinearLayoutManager(this));
		recommendView.setAdapter(recommendAdapter);
		addDisposable(SmartFlyper.getInstance().getService(IChannelListService.class).getRecommendChannels()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(result -> recommendAdapter.setRecommendations(result.list),
						e -> Logger.error(TAG, "getRecommendChannels error", e)));
	}

	public void search(String keyword) {
		// Null or empty keywords are ignored, and the current results stay.
		if (TextUtils.isEmpty(keyword)) {
			return;
		}
		// Cleared first so a page created while the new search runs does not show the previous
		// keyword's results.
		normalResult = null;
		gameResult = null;
		channelResult = null;
		userResult = null;
		recommendView.setVisibility(View.GONE);
		resultPager.setVisibility(View.VISIBLE);
		// The pager adapter is made on the first search only. Later searches reuse its pages,
		// which get new results through RxBus.
		if (resultPager.getAdapter() == null) {
			resultPager.setAdapter(new SearchResultAdapter(getSupportFragmentManager()));
		}
		searchCore.searchNormal(keyword);
		searchCore.searchGame(keyword);
		searchCore.searchChannel(keyword);
		searchCore.searchUser(keyword);
	}

	@Override
	public void onNormalResult(SearchNormalResult searchNormalResult, String keyword) {
		// The field is set before posting so a page created after the post still finds the result.
		normalResult = searchNormalResult;
		RxBus.getDefault().post(searchNormalResult);
	}

	@Override
	public void onGameResult(SearchGameResult searchGameResult, String keyword) {
		gameResult = searchGameResult;
		RxBus.getDefault().post(searchGameResult);
	}

	@Override
	public void onChannelResult(SearchChannelResult searchChannelResult, String keyword) {
		channelResult = searchChannelResult;
		RxBus.getDefault().post(searchChannelResult);
	}

	@Override
	public void onUserResult(SearchUserResult searchUserResult, String keyword) {
		userResult = searchUserResult;
		RxBus.getDefault().post(searchUserResult);
	}

	@Override
	public void onSearchError(Throwable throwable, String keyword) {
		Logger.error(TAG, "search " + keyword + " error", throwable);
		CommonToast.show("搜索失败，请稍后重试");
	}
}
