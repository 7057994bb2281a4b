/* Stand-in for the host's round-corner image view (plain: drawn as a RecycleImageView). */
package com.yy.common.Image;

import android.content.Context;
import android.util.AttributeSet;

import com.yy.mobile.image.RecycleImageView;

public class RoundCornerImageView extends RecycleImageView {
    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
