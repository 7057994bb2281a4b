/* Stand-in for the host's cloud-game queue (plain): records and logs each join request. */
package com.yy.core.cloudgame;

import com.yy.mobile.util.log.Logger;

public interface ICloudGameQueueCore {
    void joinQueue(int gameId, String gameName, int type, long topSid, long subSid, int source);

    class Default implements ICloudGameQueueCore {
        public String lastRequest;

        @Override
        public void joinQueue(int gameId, String gameName, int type, long topSid, long subSid, int source) {
            lastRequest = "joinQueue " + gameId + " " + gameName + " source=" + source;
            Logger.info("CloudGameQueueCore", lastRequest);
        }
    }
}
