/*
 * Describes one app-promotion task: the app's icon, name and nested DownLoadApk, the phase to
 * reach and its time limit, claim counters, a DownLoadReward, a DownLoadStatus and a separate
 * localStatus string. The length and finished counters sit on the same object, so download
 * tracking can update it in place. File names are derived from name rather than stored, and the
 * icon path is resolved against ApiService.staticsBase. The class is Serializable, so Java
 * serialization also needs DownLoadReward to be Serializable whenever reward is set.
 */
package com.sollalix.zhuishushenqi.model.apppromote;

import com.sollalix.zhuishushenqi.api.ApiService;

import java.io.Serializable;

public class DownLoadAppModel implements Serializable {
    /**
     * Both counters are stored as given, and nothing here checks finished against length.
     */
    private long length;
    private long finished;
    /**
     * Read only by toString; getFileName builds its value from name instead.
     */
    private String fileName;
    private String _id;
    private String icon;
    private String name;
    private DownLoadApk apk;
    private String targetPhase;
    /**
     * Kept as a long here, while DownLoadStatus holds its own finishTimeLimit as a String. The two
     * fields are independent.
     */
    private long finishTimeLimit;
    private String intro;
    private boolean hasIntroPage;
    private String introPageUrl;
    private int count;
    private int getCount;
    private int lockCount;
    private DownLoadReward reward;
    private String startTime;
    private String endTime;
    private DownLoadStatus status;
    private boolean hasOutOfDate;
    /**
     * A free-form string kept apart from the status object; nothing here keeps the two in step.
     */
    private String localStatus;


    public DownLoadApk getApk() {
        return apk;
    }

    public int getCount() {
        return count;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Derived from name: "Reader" gives "Reader.apk". Through string concatenation, a null name
     * gives "null.apk".
     */
    public String getFileName() {
        return name + ".apk";
    }

    public long getFinishTimeLimit() {
        return finishTimeLimit;
    }

    public long getFinished() {
        return finished;
    }

    /**
     * Unlike DownLoadApk.getUrl, this prefixes ApiService.staticsBase without checking whether
     * icon is already a network URL.
     */
    public String getFullIcon() {
        return ApiService.staticsBase + icon;
    }

    public int getGetCount() {
        return getCount;
    }

    public String getIcon() {
        return icon;
    }

    public String getIntro() {
        return intro;
    }

    public String getIntroPageUrl() {
        return introPageUrl;
    }

    public long getLength() {
        return length;
    }

    public String getLocalStatus() {
        return localStatus;
    }

    public int getLockCount() {
        return lockCount;
    }

    public String getName() {
        return name;
    }

    public DownLoadReward getReward() {
        return reward;
    }

    public String getStartTime() {
        return startTime;
    }

    public DownLoadStatus getStatus() {
        return status;
    }

    public String getTargetPhase() {
        return targetPhase;
    }

    /**
     * Same base name as getFileName with a ".tmp" ending, so "Reader" gives "Reader.tmp". The two
     * names differ only by extension.
     */
    public String getTempFileName() {
        return name + ".tmp";
    }

    public String get_id() {
        return _id;
    }

    /**
     * Reads the same lockCount field as getLockCount. setlockCount likewise writes the field that
     * setLockCount writes, so each pair sees the other's changes.
     */
    public int getlockCount() {
        return lockCount;
    }

    public boolean isHasIntroPage() {
        return hasIntroPage;
    }

    public boolean isHasOutOfDate() {
        return hasOutOfDate;
    }

    public void setApk(DownLoadApk apk) {
        this.apk = apk;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFinishTimeLimit(long finishTimeLimit) {
        this.finishTimeLimit = finishTimeLimit;
    }

    public void setFinished(long finished) {
        this.finished = finished;
    }

    public void setGetCount(int getCount) {
        this.getCount = getCount;
    }

    public void setHasIntroPage(boolean hasIntroPage) {
        this.hasIntroPage = hasIntroPage;
    }

    public void setHasOutOfDate(boolean hasOutOfDate) {
        this.hasOutOfDate = hasOutOfDate;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIntroPageUrl(String introPageUrl) {
        this.introPageUrl = introPageUrl;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setLocalStatus(String localStatus) {
        this.localStatus = localStatus;
    }

    public void setLockCount(int lockCount) {
        this.lockCount = lockCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReward(DownLoadReward reward) {
        this.reward = reward;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(DownLoadStatus status) {
        this.status = status;
    }

    public void setTargetPhase(String targetPhase) {
        this.targetPhase = targetPhase;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setlockCount(int lockCount) {
        this.lockCount = lockCount;
    }

    @Override
    public String toString() {
        // Lists the stored fileName field rather than getFileName's derived value, and leaves out
        // hasOutOfDate.
        return "DownLoadAppModel{" +
                "length=" + length +
                ", finished=" + finished +
                ", fileName='" + fileName + '\'' +
                ", _id='" + _id + '\'' +
                ", icon='" + icon + '\'' +
                ", name='" + name + '\'' +
                ", apk=" + apk +
                ", targetPhase='" + targetPhase + '\'' +
                ", finishTimeLimit=" + finishTimeLimit +
                ", intro='" + intro + '\'' +
                ", hasIntroPage=" + hasIntroPage +
                ", introPageUrl='" + introPageUrl + '\'' +
                ", count=" + count +
                ", getCount=" + getCount +
                ", lockCount=" + lockCount +
                ", reward=" + reward +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", status=" + status +
                ", localStatus='" + localStatus + '\'' +
                '}';
    }
}
