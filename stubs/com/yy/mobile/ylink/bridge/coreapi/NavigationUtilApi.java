/* Stand-in for the host's page navigation (plain): records and logs each user page asked for. */
package com.yy.mobile.ylink.bridge.coreapi;

import android.content.Context;

import com.yy.mobile.util.log.Logger;

public class NavigationUtilApi {
    public long lastUserPage;

    public void toUserPage(Context context, long uid) {
        lastUserPage = uid;
        Logger.info("NavigationUtilApi", "toUserPage " + uid);
    }
}
