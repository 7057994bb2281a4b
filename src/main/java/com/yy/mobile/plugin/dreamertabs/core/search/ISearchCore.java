/*
 * Declares four keyword searches, each paired with its own typed callback on
 * OnSearchResponseListener; any of the searches can also end in onSearchError.
 */
package com.yy.mobile.plugin.dreamertabs.core.search;

import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchChannelResult;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchGameResult;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchNormalResult;
import com.yy.mobile.plugin.dreamertabs.core.search.bean.SearchUserResult;

public interface ISearchCore {

	void searchNormal(String keyword);

	void searchUser(String keyword);

	void searchChannel(String keyword);

	void searchGame(String keyword);


	/**
	 * Every callback receives the keyword of the request that produced it, so a receiver can tell
	 * a late result of an older search from the current one.
	 */
	public interface OnSearchResponseListener {

		void onUserResult(SearchUserResult searchUserResult, String keyword);

		void onChannelResult(SearchChannelResult searchChannelResult, String keyword);

		void onNormalResult(SearchNormalResult searchNormalResult, String keyword);

		void onGameResult(SearchGameResult searchGameResult, String keyword);

		void onSearchError(Throwable throwable, String keyword);
	}
}
