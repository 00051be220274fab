/*
 * Holds settings for users on the day of first install, and answers whether a given ad position
 * code falls in the protected set.
 */
package com.sollalix.zhuishushenqi.adcenter.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class AdDay1UserBean implements Serializable {
    /**
     * 新增用户【首次安装当日】的配置项
     */

    private static final long serialVersionUID = 4042297317687166800L;
    public boolean day1Exposure;
    public int day1IntervalDays;
    public int day1ProtectionDays;
    public String day1ProtectionPosition;//禁止广告资源的类别
    public int day1ReadMinutes;//用户阅读超N分钟后，禁止任何广告资源


    /**
     * Returns false when either string is null or empty; otherwise it does a plain substring test
     * on the whole setting, so a setting of "a1,b2" matches the code "b2".
     */
    public boolean isProtectionPosition(String adPositionCode) {
        boolean is = false;
        if (!TextUtils.isEmpty(day1ProtectionPosition) && !TextUtils.isEmpty(adPositionCode)) {
            is = day1ProtectionPosition.contains(adPositionCode);
        }
        return is;

    }
}
