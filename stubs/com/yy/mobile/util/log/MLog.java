/* Stand-in for the host's second logger: the same as Logger. */
package com.yy.mobile.util.log;

public class MLog {
    public static void info(String tag, String msg) {
        Logger.info(tag, msg);
    }
}
