/*
 * Backs a two-page pager with the hot and my channel lists, titled from a fixed array. Both
 * fragments are built once in the constructor, and getItem returns those same instances for
 * positions 0 and 1.
 */
package com.yy.mobile.plugin.dreamertabs.ui.channel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.yy.mobile.plugin.dreamertabs.ui.channel.HotChannelListFragment;
import com.yy.mobile.plugin.dreamertabs.ui.channel.MyChannelListFragment;

import java.util.ArrayList;
import java.util.List;

public class ChannelFragmentAdapter extends FragmentStatePagerAdapter {
    String[] titles = new String[]{"热门","我的"};
    List<Fragment> fragments = new ArrayList<>();

    public ChannelFragmentAdapter(FragmentManager fm) {
        super(fm);
        fragments.add(new HotChannelListFragment());
        fragments.add(new MyChannelListFragment());
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from titles, so the titles array and the fragments list must stay the
        // same length or getItem fails.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(position >= 0 && position < titles.length){
            return  titles[position];
        }
        return "";
    }

}
