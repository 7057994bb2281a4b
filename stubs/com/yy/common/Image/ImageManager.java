/* Stand-in for the host's image pipeline (plain): fetches nothing, shows the placeholder, records the url. */
package com.yy.common.Image;

import android.widget.ImageView;

/**
 * Every overload ignores the error resource, the flag and the config, so only the url and the
 * placeholder take effect.
 */
public class ImageManager {
    private static final ImageManager INSTANCE = new ImageManager();
    public String lastUrl;

    public static ImageManager instance() {
        return INSTANCE;
    }

    public static ImageManager getInstance() {
        return INSTANCE;
    }

    public void loadImage(String url, ImageView view, ImageConfig config, int placeholder) {
        lastUrl = url;
        if (view != null) {
            view.setImageResource(placeholder);
        }
    }

    public void loadImage(String url, ImageView view, ImageConfig config, int placeholder, boolean flag) {
        loadImage(url, view, config, placeholder);
    }

    public void loadImage(String url, ImageView view, int placeholder, int error, boolean flag) {
        loadImage(url, view, null, placeholder);
    }

    public void loadImageWithPlaceholders(String url, ImageView view, int placeholder, int error, boolean flag) {
        loadImage(url, view, null, placeholder);
    }

    public void loadImageWithFlag(String url, ImageView view, ImageConfig config, int placeholder, boolean flag) {
        loadImage(url, view, config, placeholder);
    }
}
