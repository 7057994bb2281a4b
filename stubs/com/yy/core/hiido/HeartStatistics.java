/* Stand-in for the host's heartbeat statistics (plain): keeps the last channel entry value. */
package com.yy.core.hiido;

public class HeartStatistics {
    private static final HeartStatistics INSTANCE = new HeartStatistics();
    public int chnEnt;

    public static HeartStatistics instance() {
        return INSTANCE;
    }

    public void setChnEnt(int chnEnt) {
        this.chnEnt = chnEnt;
    }
}
