/* Stand-in for the host's bus between plug-ins: an RxBus of its own. */
package com.yy.mobile;

public class PluginBus extends RxBus {
    private static final PluginBus INSTANCE = new PluginBus();

    public static PluginBus instance() {
        return INSTANCE;
    }
}
