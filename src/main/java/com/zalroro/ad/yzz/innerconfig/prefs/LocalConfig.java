/*
 * Keeps a user type and an rp version in memory, alongside three key strings fixed by the
 * constructor. getUserType and getRpVersion take no Context, while the load, save, clear and state
 * methods all take one. Every method forwards to the dispatcher: int results come back through a
 * different entry from void calls.
 */
package com.zalroro.ad.yzz.innerconfig.prefs;

import android.content.Context;

import com.baidu.protect.sdk.Abeea493da710e86f057a62a687a9b222071bade0;

// Method bodies run in the protected native implementation, selected by id.
public final class LocalConfig {
    public   int    rpVersion;
    /**
     * Starts at -1 rather than 0, unlike rpVersion, which keeps the int default of 0.
     */
    public   int    userType  = -1;
    public   final String userTypeKey;
    public   final String rpKey;
    public   final String myeKey;

    /**
     * The three keys are assigned here rather than inline; being final, they cannot change after
     * construction, so every instance uses the same literals.
     */
    public LocalConfig() {
        userTypeKey = "wbl_user_type";
        rpKey = "WBL_LOCAL_RP_KEY";
        myeKey = "WBL_LOCAL_Mye_KEY";
    }

    public   final int   getUserType()  {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-12385, this, null);
    }

    public   final void setUserType(int userType)    {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12388, this, userType);
    }

    public   final void  loadUserType(Context context) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12387, this, context);
    }

    public   final void  saveUserType(Context context, int userType) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12414, this, context, userType);
    }

    public    final int   getRpVersion() {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-12413, this, null);
    }

    public    final void  clearRpVersion(Context context)    {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12416, this, context);
    }

    public    final void  saveRpVersion(Context context, int version) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12415, this, context, version);
    }

    /**
     * Unlike getRpVersion, this takes a Context, and there is no field for this version, so its
     * value is not held on the instance.
     */
    public   final int getMyeVersion(Context context) {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-12410, this, context);
    }

    public   final void saveMyeVersion(Context context, int version) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12409, this, context, version);
    }

    public   final int   getRpState(Context context) {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-12412, this, context);
    }

    public   final int   getMyeState(Context context) {
        return Abeea493da710e86f057a62a687a9b222071bade0.i(-12411, this, context);
    }

    public    final void  clearUserType(Context context) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12406, this, context);
    }

    /**
     * Takes only a Context; which stored values it clears is decided by the dispatcher under its
     * own id.
     */
    public   final void clearAll(Context context) {
        Abeea493da710e86f057a62a687a9b222071bade0.v(-12405, this, context);
    }
}
