/* Stand-in for the host's API bridge: hands out the host page stand-in. */
package com.yy.mobile.ylink.bridge;

import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;

public class CoreApiManager {
    private static final CoreApiManager INSTANCE = new CoreApiManager();
    private final NavigationUtilApi navigation = new NavigationUtilApi();

    public static CoreApiManager getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T getApi(Class<T> cls) {
        return cls == NavigationUtilApi.class ? (T) navigation : null;
    }
}
