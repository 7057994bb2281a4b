/* Stand-in for the host's answer to turning live notifications on. */
package com.yy.core.focus.bean;

public class OpenLiveNotifyResult extends UnFocusAnchorResult {
}
