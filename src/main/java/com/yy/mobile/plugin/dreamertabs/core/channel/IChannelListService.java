/*
 * Each call returns an Observable of one parsed response. The shown callers subscribe on the io
 * scheduler, observe on the main thread and start paging at 1.
 */
package com.yy.mobile.plugin.dreamertabs.core.channel;

import io.reactivex.Observable;

/**
 * 频道列表服务：最近、我的、收藏、热门频道与搜索页推荐频道
 */
public interface IChannelListService {

	Observable<ChannelListEntity> getRecent(int count);

	Observable<ChannelListEntity> getMine(int page, int size);

	Observable<ChannelListEntity> getChannels(int page, int size);

	Observable<TabChannelEntity> getHotChannels(int page, int size);

	Observable<RecommendListEntity> getRecommendChannels();
}
