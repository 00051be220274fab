package com.ixlefen;

/**
 * An app download started from an ad.
 */
public class AdEvent {
}
