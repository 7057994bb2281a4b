/* Stand-in for the host's query builder: builds "?k=v&..." with each value URL-encoded. */
package com.yy.core.common;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Keys are appended unencoded, values are URL-encoded as UTF-8, and a null value becomes an empty
 * value.
 */
public class CommonParam {
    private final StringBuilder query = new StringBuilder();

    public static CommonParam create() {
        return new CommonParam();
    }

    public CommonParam putString(String key, String value) {
        try {
            query.append(query.length() == 0 ? '?' : '&').append(key).append('=')
                    .append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public CommonParam putInt(String key, int value) {
        return putString(key, String.valueOf(value));
    }

    public CommonParam putLong(String key, long value) {
        return putString(key, String.valueOf(value));
    }

    public String build() {
        return query.toString();
    }
}
