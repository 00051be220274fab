/*
 * Runnable that finishes the activity held by the given ActivityHolder, skipping it when there is
 * none or it is already finishing, and printing any exception thrown on the way.
 */
package com.ixlefen;

public class ActivityFinisher implements Runnable {
    public final ActivityHolder host;

    public ActivityFinisher(ActivityHolder host) {
        this.host = host;
    }

    @Override
    public void run() {
        try {
            if (ActivityHolder.getActivity(host) != null && !ActivityHolder.getActivity(host).isFinishing()) {
                ActivityHolder.getActivity(host).finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
