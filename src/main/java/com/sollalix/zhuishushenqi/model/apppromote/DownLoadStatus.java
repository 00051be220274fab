/*
 * Carries the progress of one promotion task: the phase reached, whether it is finished and
 * whether its reward was taken, the deadline and finish time as strings, an overdue flag and a
 * remaining count. It has no logic of its own: every value goes in through a setter and comes out
 * unchanged. Both IntegralResultStatus and DownLoadAppModel embed it.
 */
package com.sollalix.zhuishushenqi.model.apppromote;

import java.io.Serializable;

public class DownLoadStatus implements Serializable {
    private String _id;
    private String currentPhase;
    private boolean hasFinish;
    private boolean hasGetReward;
    private String finishTimeLimit;
    private String finishTime;
    /**
     * Under JavaBeans accessor naming, isOverdue()/setOverdue() expose a property called
     * "overdue". Reflection on fields sees the name "isOverdue" instead.
     */
    private boolean isOverdue;
    private long remaining;

    public String getCurrentPhase() {
        return currentPhase;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public String getFinishTimeLimit() {
        return finishTimeLimit;
    }

    public long getRemaining() {
        return remaining;
    }

    public String get_id() {
        return _id;
    }

    public boolean isHasFinish() {
        return hasFinish;
    }

    public boolean isHasGetReward() {
        return hasGetReward;
    }

    public boolean isOverdue() {
        return isOverdue;
    }

    public void setCurrentPhase(String currentPhase) {
        this.currentPhase = currentPhase;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setFinishTimeLimit(String finishTimeLimit) {
        this.finishTimeLimit = finishTimeLimit;
    }

    public void setHasFinish(boolean hasFinish) {
        this.hasFinish = hasFinish;
    }

    public void setHasGetReward(boolean hasGetReward) {
        this.hasGetReward = hasGetReward;
    }

    public void setOverdue(boolean overdue) {
        isOverdue = overdue;
    }

    public void setRemaining(long remaining) {
        this.remaining = remaining;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        return "DownLoadStatus{" +
                "_id='" + _id + '\'' +
                ", currentPhase='" + currentPhase + '\'' +
                ", hasFinish=" + hasFinish +
                ", hasGetReward=" + hasGetReward +
                ", finishTimeLimit='" + finishTimeLimit + '\'' +
                ", finishTime='" + finishTime + '\'' +
                ", isOverdue=" + isOverdue +
                ", remaining=" + remaining +
                '}';
    }
}
