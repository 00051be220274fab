package com.talvavan.rewardnews.sdk.model;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class ConfigDataTest {

    @Test
    public void romanceCategoryGetsTheRomanceTagsProbability() {
        ConfigData config = new ConfigData(null, null,
                Arrays.asList(new NameValueBean("4", "30"), new NameValueBean("5", "70")),
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        assertEquals(30, config.getCategoryProbability("言情"));
    }
}
