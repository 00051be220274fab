package com.zalroro.ad.yzz.network.result;

/**
 * The action data of an ad network result.
 */
public class ActionData {
}
