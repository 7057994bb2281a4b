/* Stand-in for the host's menu entry: a label and what a tap on it runs. */
package com.yy.peiwan.baseui.widget.dialog;

public class ButtonItem {
    public final String text;
    public final OnClickListener listener;

    public ButtonItem(String text, OnClickListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick();
    }
}
