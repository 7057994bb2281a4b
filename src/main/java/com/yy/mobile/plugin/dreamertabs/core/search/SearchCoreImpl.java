/*
 * Runs the four search kinds over HTTP and hands each outcome to a single registered listener.
 * Each search method appends query parameters, including a type code, to the base search address.
 * It issues the request on the io scheduler and observes on the Android main thread, so listener
 * callbacks run on the main thread. A non-null response goes to the matching typed callback, while
 * a null response or a transport error goes to onSearchError. Nothing is returned to the caller,
 * and results are dropped when no listener is set.
 */
package com.yy.mobile.plugin.dreamertabs.core.search;

import com.yy.common.http.HttpManager;
import com.yy.common.http.HttpObserver;
import com.yy.core.auth.IAuthCore;
import com.yy.core.base.BaseApiImpl;
import com.yy.core.common.CommonParam;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchChannelResult;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchGameResult;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchNormalResult;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchUserResult;
import com.yy.mobile.plugin.dreamertabs.core.search.inter.Constants;
import com.yy.mobile.plugin.dreamertabs.core.search.inter.ISearchHttp;
import com.yy.mobile.util.log.Logger;
import com.yymobile.core.CoreManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchCoreImpl extends BaseApiImpl implements ISearchCore{

	private static String TAG = SearchCoreImpl.class.getSimpleName();

	/**
	 * Only one listener is held. The observers read this field when a reply arrives, not when the
	 * request starts, so replacing or clearing it also redirects or drops replies to requests
	 * already in flight.
	 */
	private OnSearchResponseListener searchListener;

	public void setOnSearchResponseListener(OnSearchResponseListener listener){
		this.searchListener = listener;
	}

	@Override
	public void searchNormal(final String keyword) {
		// Type code -1 selects the general search; the other methods pass 1 for channels, 2 for
		// games and 3 for users.
		String url = Constants.getSearchUrl() + buildSearchUrl(keyword, -1);
		Logger.info(TAG, "searchNormal --->url == " + url);
		// A fresh service proxy is created on every call and each subscription runs on its own, so
		// overlapping searches are not cancelled and their replies may arrive in any order.
		ISearchHttp searchHttp = HttpManager.getInstance().createService(ISearchHttp.class);

		searchHttp.searchNormal(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpObserver<SearchNormalResult>() {

			@Override
			public void onResponse(Object rawResponse) {
				// The raw response is cast to the subscribed type. The null branch below reports a
				// missing body as a NullPointerException through onSearchError rather than
				// throwing it.
				SearchNormalResult searchNormalResult = (SearchNormalResult) rawResponse;
				deliverNormalResult(searchNormalResult);
			}

			public void deliverNormalResult(SearchNormalResult searchNormalResult) {
				if(searchListener == null){
					return;
				}
				if(searchNormalResult != null){
					searchListener.onNormalResult(searchNormalResult, keyword);
				}else{
					searchListener.onSearchError(new NullPointerException("返回数据，SearchNormalResult=null"), keyword);
				}
			}

			@Override
			public void onError(Throwable e) {
				// The base observer's error handling runs first, then the listener, if one is set,
				// gets the throwable together with the searched keyword.
				super.onError(e);
				if(searchListener != null){
					searchListener.onSearchError(e, keyword);
				}
			}
		});
	}


	@Override
	public void searchChannel(final String keyword) {
		// Type code 1; the request and delivery path is otherwise the same as in searchNormal.
		String url = Constants.getSearchUrl() + buildSearchUrl(keyword, 1);

		Logger.info(TAG, "searchChannel --->url == " + url);

		ISearchHttp searchHttp = HttpManager.getInstance().createService(ISearchHttp.class);

		searchHttp.searchChannel(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpObserver<SearchChannelResult>() {

			@Override
			public void onResponse(Object rawResponse) {
				SearchChannelResult searchChannelResult = (SearchChannelResult) rawResponse;
				deliverChannelResult(searchChannelResult);
			}

			public void deliverChannelResult(SearchChannelResult searchChannelResult) {
				if(searchListener == null){
					return;
				}
				if(searchChannelResult != null){
					searchListener.onChannelResult(searchChannelResult, keyword);
				}else{
					searchListener.onSearchError(new NullPointerException("返回数据 SearchUserResult =null"), keyword);
				}

			}


			@Override
			public void onError(Throwable e) {
				super.onError(e);
				if(searchListener != null){
					searchListener.onSearchError(e, keyword);
				}
			}
		});
	}

	@Override
	public void searchGame(final String keyword) {
		// Type code 2; a null body is reported as an error, just as in the other searches.
		String url = Constants.getSearchUrl() + buildSearchUrl(keyword, 2);

		Logger.info(TAG, "searchGame --->url == " + url);

		ISearchHttp searchHttp = HttpManager.getInstance().createService(ISearchHttp.class);

		searchHttp.searchGame(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpObserver<SearchGameResult>() {

			@Override
			public void onResponse(Object rawResponse) {
				SearchGameResult searchGameResult = (SearchGameResult) rawResponse;
				deliverGameResult(searchGameResult);
			}

			public void deliverGameResult(SearchGameResult searchGameResult) {
				if(searchListener == null){
					return;
				}
				if(searchGameResult != null){
					searchListener.onGameResult(searchGameResult, keyword);
				}else{
					searchListener.onSearchError(new NullPointerException("返回数据 SearchUserResult =null"), keyword);
				}

			}


			@Override
			public void onError(Throwable e) {
				super.onError(e);
				if(searchListener != null){
					searchListener.onSearchError(e, keyword);
				}
			}
		});

	}

	@Override
	public void searchUser(final String keyword) {

		// Type code 3. The keyword is final so that the anonymous observer can pass it back with
		// the result.
		String url = Constants.getSearchUrl() + buildSearchUrl(keyword, 3);
		Logger.info(TAG, "searchUser --->url == " + url);

		ISearchHttp searchHttp = HttpManager.getInstance().createService(ISearchHttp.class);

		searchHttp.searchUser(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpObserver<SearchUserResult>() {

			@Override
			public void onResponse(Object rawResponse) {
				SearchUserResult searchUserResult = (SearchUserResult) rawResponse;
				deliverUserResult(searchUserResult);
			}

			public void deliverUserResult(SearchUserResult searchUserResult) {
				if(searchListener == null){
					return;
				}
				if(searchUserResult != null){
					searchListener.onUserResult(searchUserResult, keyword);
				}else{
					searchListener.onSearchError(new NullPointerException("返回数据 SearchUserResult =null"), keyword);
				}

			}


			@Override
			public void onError(Throwable e) {
				super.onError(e);
				if(searchListener != null){
					searchListener.onSearchError(e, keyword);
				}
			}
		});

	}

	/**
	 * Builds the query string through CommonParam: fixed app and v values, the type code, the
	 * current user id from the auth core, and the raw keyword as q. The result of build() is
	 * appended directly to the base search URL, and any escaping of the keyword is left to
	 * CommonParam.
	 */
	private String buildSearchUrl(String keyword, int type) {
		CommonParam commonParam = CommonParam.create();
		commonParam.putInt("app", 101);
		commonParam.putInt("typ", type);
		commonParam.putInt("v", 1);
		commonParam.putLong("uid", CoreManager.getCore(IAuthCore.class).getUserId());
		commonParam.putString("q", keyword);
		return commonParam.build();
	}

}
