package com.ad.bean;

/**
 * The kinds of ad slot a response keys its lists and configs by.
 */
public enum AdSlotType {
}
