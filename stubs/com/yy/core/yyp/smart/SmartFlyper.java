/* Stand-in for the host's protocol service registry: hands out the channel-list server's replacement. */
package com.yy.core.yyp.smart;

import com.yy.mobile.plugin.dreamertabs.core.channel.IChannelListService;

public class SmartFlyper {
    private static final SmartFlyper INSTANCE = new SmartFlyper();
    private final ChannelListServer channelListServer = new ChannelListServer();

    public static SmartFlyper getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> cls) {
        return cls == IChannelListService.class ? (T) channelListServer : null;
    }
}
