// Stand-in for the Alipay SDK auth task: no Alipay here; only the cancel hook the app calls.
package com.alipay.sdk.app;

public class AuthTask {

    /** Cancels the task's loading state; nothing is loading here. */
    public static void d(AuthTask task) {
    }
}
