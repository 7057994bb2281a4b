/*
 * Supplies four search-result pages to a pager, in this order: general, games, channels and users.
 */
package com.yy.mobile.plugin.dreamertabs.core.search.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.yy.mobile.plugin.dreamertabs.ui.search.SearchChannelResultFragment;
import com.yy.mobile.plugin.dreamertabs.ui.search.SearchGameResultFragment;
import com.yy.mobile.plugin.dreamertabs.ui.search.SearchNormalResultFragment;
import com.yy.mobile.plugin.dreamertabs.ui.search.SearchUserResultFragment;

public class SearchResultAdapter extends FragmentPagerAdapter {

	/**
	 * Titles are matched to fragments by index, so both arrays must keep the same order and the
	 * same length.
	 */
	private String[] pageTitles = {"综合", "游戏", "房间/频道", "用户"};
	/**
	 * All four fragments are created eagerly along with the adapter, and getItem returns these
	 * same instances instead of new ones.
	 */
	private Fragment[] fragments = {
			SearchNormalResultFragment.newInstance(),
			SearchGameResultFragment.newInstance(),
			SearchChannelResultFragment.newInstance(),
			SearchUserResultFragment.newInstance(),

	};

	public SearchResultAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		return fragments[position];
	}

	@Override
	public int getCount() {
		return fragments.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return pageTitles[position];
	}
}
