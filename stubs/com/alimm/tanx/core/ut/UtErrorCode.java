// Stand-in for the Tanx ad SDK's UtErrorCode: the error codes the app reports.
package com.alimm.tanx.core.ut;

public enum UtErrorCode {
    CRASH_ERROR;

    public int getIntCode() {
        return ordinal();
    }
}
