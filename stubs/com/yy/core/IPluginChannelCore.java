/* Stand-in for the host's live room (plain): records and logs each request to open a channel. */
package com.yy.core;

import android.content.Context;

import com.yy.mobile.util.log.Logger;

/**
 * Default opens no channel: each call only writes its name and ids into lastRequest and logs that,
 * and the Context is ignored.
 */
public interface IPluginChannelCore {
    void toChannel(Context context, long topSid, long subSid);

    void toChannelByType(Context context, long topSid, long subSid, int type);

    void joinChannel(Context context, long topSid, long subSid);

    void joinChannel(Context context, long topSid, long subSid, int type);

    void joinChannelWithType(Context context, long topSid, long subSid, int type);

    class Default implements IPluginChannelCore {
        public String lastRequest;

        private void record(String request) {
            lastRequest = request;
            Logger.info("PluginChannelCore", request);
        }

        @Override
        public void toChannel(Context context, long topSid, long subSid) {
            record("toChannel " + topSid + " " + subSid);
        }

        @Override
        public void toChannelByType(Context context, long topSid, long subSid, int type) {
            record("toChannelByType " + topSid + " " + subSid + " " + type);
        }

        @Override
        public void joinChannel(Context context, long topSid, long subSid) {
            record("joinChannel " + topSid + " " + subSid);
        }

        @Override
        public void joinChannel(Context context, long topSid, long subSid, int type) {
            record("joinChannel " + topSid + " " + subSid + " " + type);
        }

        @Override
        public void joinChannelWithType(Context context, long topSid, long subSid, int type) {
            record("joinChannelWithType " + topSid + " " + subSid + " " + type);
        }
    }
}
