/* Stand-in for the host's game-center bean: a new game as the host hands it to the plug-in. */
package com.yy.core.cloudgame.bean;

import java.io.Serializable;

public class GameCenterNewGameBean implements Serializable {
    public int id;
    public String name;
    /** JSON object of the game's images, e.g. {"bannerIcon": url}. */
    public String image;
    public String intro;
    /** Shelf time in seconds. */
    public long appUpTime;
}
