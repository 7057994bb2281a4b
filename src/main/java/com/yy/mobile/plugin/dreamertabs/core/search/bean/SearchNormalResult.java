/*
 * Wraps the combined search response, whose game, channel and user modules may each be absent.
 * SearchNormalResultFragment shows all three, and SearchChannelResultFragment takes only the
 * channel module.
 */
package com.yy.mobile.plugin.dreamertabs.core.search.bean;

import com.yy.common.util.DontProguardClass;

/**
 * 综合搜索返回的数据(其中的变量与json中的字段对应)
 */
@DontProguardClass
public class SearchNormalResult extends SearchResultBase {
    public Response response;

    @DontProguardClass
    public static class Response {
        public ResultModule<GameResult> game;
        public ResultModule<ChannelResult> channel;
        public ResultModule<UserResult> user;

    }

    @Override
    public String toString() {
        return "SearchResultConfig{" +
                "response=" + response +
                ", responseHeader=" + responseHeader +
                '}';
    }
}
