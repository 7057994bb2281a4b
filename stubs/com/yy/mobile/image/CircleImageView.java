/* Stand-in for the host's round image view (plain: drawn as a RecycleImageView). */
package com.yy.mobile.image;

import android.content.Context;
import android.util.AttributeSet;

public class CircleImageView extends RecycleImageView {
    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
