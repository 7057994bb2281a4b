/*
 * Holds a parsed channel search reply: response wraps a ResultModule of ChannelResult items, and
 * toString prints it with the responseHeader inherited from SearchResultBase.
 */
package com.yy.mobile.plugin.dreamertabs.core.search.bean;

import com.yy.common.util.DontProguardClass;

/**
 * 搜索频道返回的数据(其中的变量与json中的字段对应)
 */
@DontProguardClass
public class SearchChannelResult extends SearchResultBase {
    public Response response;
    @DontProguardClass
    public class Response{
        public ResultModule<ChannelResult> channel;

    }
    @Override
    public String toString() {
        return "SearchResultConfig{" +
                "response=" + response +
                ", responseHeader=" + responseHeader +
                '}';
    }
}
