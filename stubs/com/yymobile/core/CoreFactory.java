/* Stand-in for the host app's core factory: the same registry as CoreManager. */
package com.yymobile.core;

public class CoreFactory {
    public static <T> T getCore(Class<T> cls) {
        return CoreManager.getCore(cls);
    }
}
