/*
 * Small working replacement of the channel-list server behind SmartFlyper's IChannelListService: answers
 * from the JSON file named by the setting dreamertabs.channel.data (default stubs/data/channels.json),
 * cutting pages and counts for real.
 */
package com.yy.core.yyp.smart;

import com.google.gson.Gson;
import com.yy.mobile.plugin.dreamertabs.core.channel.ChannelListEntity;
import com.yy.mobile.plugin.dreamertabs.core.channel.IChannelListService;
import com.yy.mobile.plugin.dreamertabs.core.channel.RecommendListEntity;
import com.yy.mobile.plugin.dreamertabs.core.channel.TabChannelEntity;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class ChannelListServer implements IChannelListService {
    static class Data {
        List<ChannelListEntity.ListEntity> recent, mine, collected;
        List<TabChannelEntity.ChannelEntity> hot;
        List<RecommendListEntity.RecommendEntity> recommend;
    }

    private Data data() throws IOException {
        try (Reader reader = new FileReader(System.getProperty("dreamertabs.channel.data", "stubs/data/channels.json"))) {
            return new Gson().fromJson(reader, Data.class);
        }
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static ChannelListEntity channels(List<ChannelListEntity.ListEntity> list) {
        ChannelListEntity entity = new ChannelListEntity();
        entity.channelList = list;
        return entity;
    }

    @Override
    public Observable<ChannelListEntity> getRecent(int count) {
        return Observable.fromCallable(() -> channels(page(data().recent, 1, count)));
    }

    @Override
    public Observable<ChannelListEntity> getMine(int page, int size) {
        return Observable.fromCallable(() -> channels(page(data().mine, page, size)));
    }

    @Override
    public Observable<ChannelListEntity> getChannels(int page, int size) {
        return Observable.fromCallable(() -> channels(page(data().collected, page, size)));
    }

    @Override
    public Observable<TabChannelEntity> getHotChannels(int page, int size) {
        return Observable.fromCallable(() -> {
            TabChannelEntity entity = new TabChannelEntity();
            entity.list = page(data().hot, page, size);
            return entity;
        });
    }

    @Override
    public Observable<RecommendListEntity> getRecommendChannels() {
        return Observable.fromCallable(() -> {
            RecommendListEntity entity = new RecommendListEntity();
            entity.list = data().recommend;
            return entity;
        });
    }
}
