/*
 * Carries the outcome of an update check: whether an update exists, and its UpdateMessage.
 * setResult swaps the message but leaves hasUpdate unchanged.
 */
package com.ixlefen;

import com.sollalix.zhuishushenqi.model.UpdateMessage;

/**
 * Version check result
 */
public class UpdateCheckResult {

    public UpdateMessage updateMessage;
    public boolean hasUpdate;

    public UpdateCheckResult(boolean hasUpdate,UpdateMessage updateMessage) {
        this.hasUpdate = hasUpdate;
        this.updateMessage = updateMessage;
    }

    public UpdateMessage getUpdateMessage() {
        return updateMessage;
    }

    public boolean getHasUpdate() {
        return hasUpdate;
    }

    public void setResult(UpdateMessage update) {
        this.updateMessage = update;
    }
}
