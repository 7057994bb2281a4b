/* Stand-in for the host's sign-in core (plain): the user id comes from the setting dreamertabs.uid. */
package com.yy.core.auth;

public interface IAuthCore {
    long getUserId();

    class Default implements IAuthCore {
        @Override
        public long getUserId() {
            return Long.getLong("dreamertabs.uid", 10001L);
        }
    }
}
