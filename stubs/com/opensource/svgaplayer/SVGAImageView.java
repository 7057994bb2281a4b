/* Stand-in for the SVGA animation view (plain): an ImageView that only keeps whether it animates. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    public boolean isAnimating;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnimation() {
        isAnimating = true;
    }

    public void startAnimation(Object range, boolean reverse) {
        isAnimating = true;
    }

    public void stopAnimation() {
        isAnimating = false;
    }
}
