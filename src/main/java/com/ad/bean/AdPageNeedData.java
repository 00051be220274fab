package com.ad.bean;

/**
 * What an ad page needs to be shown.
 */
public class AdPageNeedData {
}
