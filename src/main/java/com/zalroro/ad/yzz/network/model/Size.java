package com.zalroro.ad.yzz.network.model;

/**
 * A size of an ad material.
 */
public class Size {
}
