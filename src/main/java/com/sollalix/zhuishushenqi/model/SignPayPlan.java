/*
 * Pairs a day string with an activity id; the constructor sets both, the setters may replace them
 * later, and neither value is checked.
 */
package com.sollalix.zhuishushenqi.model;

public class SignPayPlan {
    private String activityId;
    private String day;

    public SignPayPlan(String day, String activityId) {
        this.day = day;
        this.activityId = activityId;
    }

    public String getActivityId() {
        return this.activityId;
    }

    public String getDay() {
        return this.day;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
