/*
 * Handles the reply to the compliance check that HomeActivity sends once its window first has
 * focus. A failed call, a null result or a result that is not ok does nothing. When the server's
 * version is newer than the stored one, the new version is stored. If FeatureSwitch is not yet
 * initialized, an event is also tracked and the reader presenter's dialog is shown.
 */
package com.sollalix.zhuishushenqi.ui.home;

import com.sollalix.zhuishushenqi.model.ComplianceResult;
import com.ixlefen.ApiError;
import com.ixlefen.SensorsEventTracker;
import com.ixlefen.FeatureSwitch;
import com.ixlefen.ReaderPresenter;
import com.ixlefen.ResponseCallback;

public class ComplianceCallback implements ResponseCallback<ComplianceResult> {
    public final HomeActivity homeActivity;

    public ComplianceCallback(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onFailure(final ApiError error) {
    }

    @Override
    public void onSuccess(final ComplianceResult result) {
        if (result == null || !result.isOk()) {
            return;
        }
        int updateVersion = result.getAppVersion();
        int currentVersion = FeatureSwitch.getUpdateProtocolVersion();
        // Example: stored 2 and server 3 stores 3. A later reply of 3 is then not newer, so each
        // version is acted on once.
        if (currentVersion < updateVersion) {
            // Both branches store the new version; only the uninitialized branch tracks and shows
            // the dialog, whose action does nothing.
            if (FeatureSwitch.initialized) {
                FeatureSwitch.setUpdateProtocolVersion(updateVersion);
            } else {
                FeatureSwitch.setUpdateProtocolVersion(updateVersion);
                SensorsEventTracker.getInstance().track("书架");
                ReaderPresenter.getInstance().showDialog(homeActivity, new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        }
    }
}
