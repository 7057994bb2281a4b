/* Stand-in for the host's event: the user unfollowed the anchor uid. */
package com.yy.core.channel.eventargs;

public class ChannelUnFocusUserEventArgs {
    private final long uid;

    public ChannelUnFocusUserEventArgs(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
