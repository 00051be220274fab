// Stand-in for the TopOn (AnyThink) ad SDK's ATAdStatusInfo: the state of a placement: never ready, never loading.
package com.anythink.core.api;

public class ATAdStatusInfo {
    public boolean isReady() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    public ATAdInfo getATTopAdInfo() {
        return null;
    }
}
