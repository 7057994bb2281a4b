/*
 * Declares Retrofit calls for the four search kinds. Each @GET takes the whole request URL through
 * @Url, so the caller builds the query. The parsed body is emitted as an Observable, which needs
 * an RxJava call adapter on the Retrofit instance.
 */
package com.yy.mobile.plugin.dreamertabs.core.search.inter;

import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchChannelResult;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchGameResult;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchNormalResult;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchUserResult;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ISearchHttp {

	@GET
	Observable<SearchNormalResult> searchNormal(@Url String url);

	@GET
	Observable<SearchChannelResult> searchChannel(@Url String url);

	@GET
	Observable<SearchGameResult> searchGame(@Url String url);

	@GET
	Observable<SearchUserResult> searchUser(@Url String url);
}
