/* Stand-in for the refresh layout library's listener of both, under the names the plug-in calls. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {
    /** A refresh starts. */
    void fyk(RefreshLayout refreshLayout);

    /** A load-more starts. */
    void fyb(RefreshLayout refreshLayout);
}
