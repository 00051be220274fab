package com.ixlefen;

/** The data source the ad SDK's services are set up with. */
public class ConfigSource {
}
