/* Stand-in for the host's title bar: one title TextView, its text from android:text in the layout. */
package com.yy.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Only a centered title is built; a layout without android:text leaves it with null text.
 */
public class NavigatorBar extends FrameLayout {
    private final TextView titleTv;

    public NavigatorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleTv = new TextView(context);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleTv.setText(a.getText(0));
        a.recycle();
        addView(titleTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public TextView getTitleTv() {
        return titleTv;
    }
}
