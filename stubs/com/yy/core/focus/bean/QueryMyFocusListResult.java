/* Stand-in for the host's bean of one page of followed anchors. */
package com.yy.core.focus.bean;

import java.util.List;

public class QueryMyFocusListResult {
    public int result;
    public String msg;
    public List<MyFocusAnchorInfo> users;
    public boolean hasMore;
}
