package com.ixlefen;

/** The provider the ad SDK's services are set up with. */
public class ConfigProvider {
}
