/* Stand-in for the host image pipeline's load options (plain: carries nothing). */
package com.yy.common.Image;

public class ImageConfig {
    private static final ImageConfig CONFIG = new ImageConfig();

    public static ImageConfig thumbConfig() {
        return CONFIG;
    }

    public static ImageConfig portraitConfig() {
        return CONFIG;
    }

    public static ImageConfig defaultImageConfig() {
        return CONFIG;
    }

    public static ImageConfig defaultConfig() {
        return CONFIG;
    }
}
