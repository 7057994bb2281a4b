/*
 * Defines the parts shared by search responses: a status header, a generic ResultModule of
 * numFound plus docs, and the channel, game and user rows those modules contain.
 */
package com.yy.mobile.plugin.dreamertabs.core.search.bean;

import com.yy.common.util.DontProguardClass;

import java.util.List;

/**
 * 搜索返回数据的公共部分(其中的变量与json中的字段对应)
 */
@DontProguardClass
public class SearchResultBase {
    public ResponseHeader responseHeader;

    @DontProguardClass
    public static class ResponseHeader {
        public int status;

        @Override
        public String toString() {
            return "ResponseHeader{status=" + status + "}";
        }
    }

    @DontProguardClass
    public static class ResultModule<T> {
        /**
         * SearchChannelResultFragment decides emptiness from numFound, not from the size of docs.
         */
        public int numFound;
        public List<T> docs;

        @Override
        public String toString() {
            return "ResultModule{numFound=" + numFound + ", docs=" + docs + "}";
        }
    }

    @DontProguardClass
    public static class ChannelResult {
        /**
         * Opening a channel result passes sid as both topSid and subSid.
         */
        public long sid;
        /** 短号，为空时显示 sid */
        public String asid;
        public String name;
        public String thumb;
        /** 在线人数，-1 为不显示 */
        public int onLine;
        public String gameName;
    }

    @DontProguardClass
    public static class GameResult {
        /**
         * A tap on a combined-result game hands gameId and gameName to the cloud-game queue.
         */
        public int gameId;
        public String gameName;
        public String gameLogo;
    }

    @DontProguardClass
    public static class UserResult {
        public long uid;
        public long yyid;
        public String nick;
        public String hdlogo;
    }
}
