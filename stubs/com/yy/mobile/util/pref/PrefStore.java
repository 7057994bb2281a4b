/* Stand-in for the host's preference store: keeps each value in memory for the life of the process. */
package com.yy.mobile.util.pref;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PrefStore {
    private static final PrefStore INSTANCE = new PrefStore();
    private final Map<String, String> values = new ConcurrentHashMap<>();

    public static PrefStore instance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return values.get(key);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }
}
