/* Stand-in for the host app's core registry: hands out the stand-in cores of stubs/ by interface. */
package com.yymobile.core;

import com.yy.core.IPluginChannelCore;
import com.yy.core.auth.IAuthCore;
import com.yy.core.cloudgame.ICloudGameQueueCore;
import com.yy.core.focus.FocusServer;
import com.yy.core.focus.IFocusCore;

import java.util.HashMap;
import java.util.Map;

public class CoreManager {
    private static final Map<Class<?>, Object> CORES = new HashMap<>();
    private static final StatisticCore STATISTIC = new StatisticCore();

    static {
        CORES.put(IAuthCore.class, new IAuthCore.Default());
        CORES.put(IPluginChannelCore.class, new IPluginChannelCore.Default());
        CORES.put(ICloudGameQueueCore.class, new ICloudGameQueueCore.Default());
        CORES.put(IFocusCore.class, new FocusServer());
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getCore(Class<T> cls) {
        return (T) CORES.get(cls);
    }

    public static StatisticCore getStatisticCore() {
        return STATISTIC;
    }

    public static StatisticCore getHiidoStatisticCore() {
        return STATISTIC;
    }
}
