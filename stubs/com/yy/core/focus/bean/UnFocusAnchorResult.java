/* Stand-in for the host's answer to an unfollow: result 0 on success, else msg tells why. */
package com.yy.core.focus.bean;

public class UnFocusAnchorResult {
    public int result;
    public String msg;
}
