package com.ad.bean;

/**
 * The container an ad item is shown in.
 */
public class AdContainer {
}
