/* Stand-in for the host's statistics services (plain): records and logs each event it is sent. */
package com.yymobile.core;

import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StatisticCore {
    public final List<String> events = new ArrayList<>();

    private synchronized void record(String event) {
        events.add(event);
        Logger.info("Statistic", event);
    }

    public void reportEvent(String id, String label) {
        record(id + "/" + label);
    }

    public void reportEvent(String id, String label, Map<String, String> props) {
        record(id + "/" + label + " " + props);
    }

    public void reportEvent(long uid, String id, String label, Property property) {
        record(id + "/" + label + " " + property);
    }

    public void sendEventStatistic(long uid, String id, String label, Property property) {
        record(id + "/" + label + " " + property);
    }
}
