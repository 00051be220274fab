package com.ixlefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sollalix.zhuishushenqi.adcenter.bean.AdListBean.DataBean.AdvertsBean.Advertiser;

import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class AdvertiserUtilsTest {

    private static Advertiser advertiser(String name, int priority, int rate) {
        Advertiser advertiser = new Advertiser();
        advertiser.advertiserName = name;
        advertiser.priority = priority;
        advertiser.showAdRate = rate;
        return advertiser;
    }

    @Test
    public void advertisersComeBestPriorityFirstEachOnceAndRateZeroNever() {
        List<List<Advertiser>> groups = AdvertiserUtils.groupAdvertisers(Arrays.asList(
                advertiser("c", 2, 10), advertiser("a", 1, 10), advertiser("off", 1, 0), advertiser("b", 1, 5)));
        assertEquals("a", AdvertiserUtils.getFirstAdvertiser(groups).advertiserName);
        assertEquals("b", AdvertiserUtils.getFirstAdvertiser(groups).advertiserName);
        assertEquals("c", AdvertiserUtils.getFirstAdvertiser(groups).advertiserName);
        assertNull(AdvertiserUtils.getFirstAdvertiser(groups));
    }
}
