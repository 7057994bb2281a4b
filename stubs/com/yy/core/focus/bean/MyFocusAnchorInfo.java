/* Stand-in for the host's bean of one followed anchor. */
package com.yy.core.focus.bean;

public class MyFocusAnchorInfo {
    public long uid;
    public String nick;
    public String avatar;
    /** 1 male, anything else female. */
    public int gender;
    /** 1 live now, 0 not live. */
    public int liveStatus;
    public String appkey;
    public long topSid;
    public long subSid;
    public boolean acceptNotify;
}
