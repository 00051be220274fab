package com.ixlefen;

/** The cache the ad SDK's services are set up with. */
public class ConfigCache<T> {
}
