/* Stand-in for the refresh layout library's interface, under the names the plug-in calls. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Starts a refresh, unless one runs already. */
    void fmh();

    /** Enables pull-to-refresh. */
    void fkq(boolean enable);

    /** Enables load-more. */
    void fkp(boolean enable);

    /** Finishes the refresh. */
    void flw();

    /** Finishes the load-more. */
    void flv();

    /** Finishes the load-more; more may follow. */
    void flx();

    /** Finishes the load-more; nothing more follows, so load-more is not started again until a refresh. */
    void fmf();
}
