package com.ixlefen;

/**
 * Base of the Tanx SDK's loader factory: the version it reports. The ad SDK isn't part of this
 * build, so it reports "0".
 */
public abstract class ImageFactoryBase implements SdkProvider {

    @Override
    public String getSDKVersion() {
        return "0";
    }
}
