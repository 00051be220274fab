/*
 * Plain holder for one ad's show count and show time, built either empty or all at once through
 * the second constructor.
 */
package com.sollalix.zhuishushenqi.adcenter.bean;

public class AdShowBean
{
    public String advertId;  // 广告id
    public String showTime;  // 展示时间
    public int showNum;  // 展示次数

    public AdShowBean()
    {
    }

    public AdShowBean(String advertId, String showTime, int showNum) {
        this.advertId = advertId;
        this.showTime = showTime;
        this.showNum = showNum;
    }
}
