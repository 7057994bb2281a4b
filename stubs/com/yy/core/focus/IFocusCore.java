/* Stand-in for the host's follow core: the follow server's calls, answered by FocusServer. */
package com.yy.core.focus;

import com.yy.core.focus.bean.CloseLiveNotifyResult;
import com.yy.core.focus.bean.OpenLiveNotifyResult;
import com.yy.core.focus.bean.QueryMyFocusListResult;
import com.yy.core.focus.bean.UnFocusAnchorResult;

import io.reactivex.Observable;

/**
 * Every call returns an Observable; with FocusServer, nothing runs until it is subscribed.
 */
public interface IFocusCore {
    Observable<QueryMyFocusListResult> queryMyFocusList(String appkey, int page, int size);

    Observable<UnFocusAnchorResult> unFocusAnchor(long uid, String appkey);

    Observable<OpenLiveNotifyResult> openLiveNotify(long uid, String appkey);

    Observable<CloseLiveNotifyResult> closeLiveNotify(long uid, String appkey);
}
