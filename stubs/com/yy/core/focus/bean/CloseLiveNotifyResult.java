/* Stand-in for the host's answer to turning live notifications off. */
package com.yy.core.focus.bean;

public class CloseLiveNotifyResult extends UnFocusAnchorResult {
}
